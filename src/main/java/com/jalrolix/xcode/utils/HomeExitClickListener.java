/*
 * Closes its MessageDialog, then starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes
 * the activities above an existing HomeActivity in the task, and passes the boolean extra "EXIT"
 * set to true. showRetryDialog installs it.
 */
package com.jalrolix.xcode.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

import unnamed.MessageDialog;

final class HomeExitClickListener implements View.OnClickListener {
    private final MessageDialog dialog;
    private final Context context;

    HomeExitClickListener(MessageDialog dialog, Context context){
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        context.startActivity(intent);
    }
}
