/*
 * Confirm button of the invite dialog: it dismisses the dialog, then sends the invite for the
 * phone number captured at construction through InviteAvatarActivity.sendInvite.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

final class InviteConfirmClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View v)
  {
    dialog.dismiss();
    InviteAvatarActivity.sendInvite(activity, phoneNumber);
  }

  InviteConfirmClickListener(
      InviteAvatarActivity a, ConfirmDialog dialog, String phoneNumber)
  {
    activity = a;
    this.dialog = dialog;
    this.phoneNumber = phoneNumber;
  }

  final private InviteAvatarActivity activity;
  final private ConfirmDialog dialog;
  final private String phoneNumber;
}
