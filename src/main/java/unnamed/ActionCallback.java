package unnamed;

/**
 * Lets a page ask its host for an action, given as a code (2 opens the third tab).
 */
public interface ActionCallback {
    void onAction(int action);
}
