/*
 * Button handler for the login screen's update dialog: it dismisses the dialog, then action 0
 * opens the next screen and any other action finishes the activity.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

final class LoginDialogClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View v)
  {
    activity.updateDialog.dismiss();

    if (action == 0)
    {
      // open next screen
      activity.openNextScreen();
    }
    else
    {
      activity.finish();
    }
  }

  LoginDialogClickListener(LoginActivity a, int i)
  {
    activity = a;
    action = i;
  }

  private final LoginActivity activity;
  private final int action;
}
