/*
 * Integer resource IDs held as compile-time constants, inlined into each class that reads them.
 */
package android.support.v7.appcompat;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0c0002;
    public static final int abc_config_activityShortDur = 0x7f0c0001;
    public static final int abc_max_action_buttons = 0x7f0c0003;
}
