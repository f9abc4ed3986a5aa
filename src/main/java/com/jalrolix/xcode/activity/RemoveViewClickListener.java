/*
 * On click, removes a view fixed when the listener is built from the activity's root layout. The
 * clicked view itself is ignored.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class RemoveViewClickListener implements OnClickListener {

    final CreateStaticAvatarActivity activity;
    private final View view;

    RemoveViewClickListener(
            final CreateStaticAvatarActivity activity,
            final View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(final View arg0) {
        activity.rootLayout.removeView(view);
    }
}
