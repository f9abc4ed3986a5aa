package com.jalrolix.xcode.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard on every touch of the view this is attached to.
 */
final class LoginTouchListener implements View.OnTouchListener
{
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent)
  {
    LoginActivity.hideKeyboard(activity);

    //dont return true, otherwise other elements ll not function
    return false;
  }

  LoginTouchListener(LoginActivity a)
  {
    activity = a;
  }

  final LoginActivity activity;
}
