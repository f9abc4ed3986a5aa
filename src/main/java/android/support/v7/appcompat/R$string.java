/*
 * Maps string resource names to integer IDs, one public static final constant each. The constants
 * are inlined into classes that use them, so a changed value needs those classes rebuilt.
 */
package android.support.v7.appcompat;

public final class R$string {
    /**
     * Declaration order does not follow value order: this entry is 0x7f09002d, while
     * abc_action_mode_done below is 0x7f09002c.
     */
    public static final int abc_action_bar_home_description = 0x7f09002d;
    /**
     * Each _format entry is its own ID, separate from its base entry: 0x7f090031 here versus
     * 0x7f09002d above.
     */
    public static final int abc_action_bar_home_description_format = 0x7f090031;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f090032;
    public static final int abc_action_bar_up_description = 0x7f09002e;
    public static final int abc_action_menu_overflow_description = 0x7f09002f;
    public static final int abc_action_mode_done = 0x7f09002c;
    public static final int abc_activity_chooser_view_see_all = 0x7f09003a;
    public static final int abc_activitychooserview_choose_application = 0x7f090039;
    public static final int abc_search_hint = 0x7f090034;
    public static final int abc_searchview_description_clear = 0x7f090036;
    public static final int abc_searchview_description_query = 0x7f090035;
    public static final int abc_searchview_description_search = 0x7f090033;
    public static final int abc_searchview_description_submit = 0x7f090037;
    public static final int abc_searchview_description_voice = 0x7f090038;
    public static final int abc_shareactionprovider_share_with = 0x7f09003c;
    public static final int abc_shareactionprovider_share_with_application = 0x7f09003b;
    public static final int abc_toolbar_collapse_description = 0x7f090030;
}
