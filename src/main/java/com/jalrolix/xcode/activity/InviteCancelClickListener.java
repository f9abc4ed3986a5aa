package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

/**
 * Closes the confirm dialog and does nothing else, so no invite is sent.
 */
final class InviteCancelClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View v)
  {
    dialog.dismiss();
  }

  InviteCancelClickListener(
      InviteAvatarActivity a, ConfirmDialog dialog)
  {
    activity = a;
    this.dialog = dialog;
  }

  final private InviteAvatarActivity activity;
  final private ConfirmDialog dialog;
}
