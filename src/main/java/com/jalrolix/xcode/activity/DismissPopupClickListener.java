/*
 * Closes the given message popup when the view it is attached to is clicked, and does nothing
 * else.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

import unnamed.MessageDialog;

final class DismissPopupClickListener implements OnClickListener {

    final CreateStaticAvatarActivity activity;
    /**
     * The popup to close, supplied by whoever builds this listener.
     */
    private final MessageDialog      popup;

    DismissPopupClickListener(final CreateStaticAvatarActivity activity,
            final MessageDialog popup) {

        super();
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(final View arg0) {
        popup.dismiss();
    }
}
