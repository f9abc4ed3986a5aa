/*
 * Closes the delete confirmation dialog and sends nothing, so the long-pressed avatar stays in the
 * list and on the server.
 */
package unnamed;

import android.view.View;

final class CancelDeleteClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final DesignAvatarFragment fragment;
    CancelDeleteClickListener(DesignAvatarFragment f, ConfirmDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
