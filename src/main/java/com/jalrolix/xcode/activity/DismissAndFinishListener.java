/*
 * Click handler that closes the given message dialog and then finishes the game activity.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.MessageDialog;

final class DismissAndFinishListener implements View.OnClickListener {
  private final MessageDialog dialog;
  final DemoGameEmoticonActivity activity;

  DismissAndFinishListener(DemoGameEmoticonActivity activity, MessageDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The dialog is dismissed first so it is not still showing on the window of a finishing
    // activity.
    dialog.dismiss();
    activity.finish();
  }
}
