/*
 * Closes the confirmation dialog when tapped and does nothing else; the install prompt uses it as
 * its second button listener.
 */
package unnamed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final GroupAvatarFragment fragment;
    private final ConfirmDialog dialog;

    DismissClickListener(GroupAvatarFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
