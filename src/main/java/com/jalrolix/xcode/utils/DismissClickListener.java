/*
 * Button listener that closes the MessageDialog it was built with; showDialog installs it.
 */
package com.jalrolix.xcode.utils;

import android.view.View;

import unnamed.MessageDialog;

final class DismissClickListener implements View.OnClickListener {
    private final MessageDialog dialog;

    DismissClickListener(MessageDialog dialog){
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        dialog.dismiss();
    }
}
