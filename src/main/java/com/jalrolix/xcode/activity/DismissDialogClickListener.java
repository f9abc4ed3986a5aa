/*
 * Closes the given confirmation dialog when the view it is attached to is clicked, and does
 * nothing else.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

import unnamed.ConfirmDialog;

final class DismissDialogClickListener implements OnClickListener {

    final CreateStaticAvatarActivity activity;
    /**
     * The dialog to close, supplied by whoever builds this listener.
     */
    private final ConfirmDialog dialog;

    DismissDialogClickListener(final CreateStaticAvatarActivity activity,
            final ConfirmDialog dialog) {
        
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
