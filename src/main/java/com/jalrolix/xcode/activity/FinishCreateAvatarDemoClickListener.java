/*
 * Opens DemoEmoticonActivity with the activity's current emoticon in the "emoticon" extra. It
 * sends no request, and this screen stays open.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

final class FinishCreateAvatarDemoClickListener implements View.OnClickListener {
    final FinishCreateAvatarActivity activity;

    FinishCreateAvatarDemoClickListener(FinishCreateAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, DemoEmoticonActivity.class);
        intent.putExtra("emoticon", activity.emoticon);
        activity.startActivity(intent);
    }
}
