/*
 * Ends the avatar screen with RESULT_OK and a result Intent that carries type 7 for the caller.
 */
package com.jalrolix.xcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class FinishCreateAvatarDoneClickListener implements View.OnClickListener {
    final FinishCreateAvatarActivity activity;

    FinishCreateAvatarDoneClickListener(FinishCreateAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("type", 7);
        // setResult must come before finish, or the caller would not receive this result.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
