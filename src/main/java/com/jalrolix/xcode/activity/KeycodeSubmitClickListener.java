/*
 * Submit button handler on the key-code screen: it reads the static key-code input field into the
 * activity and, unless the input is blank, sends it through KeycodeActivity.sendKeycode.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.xcode.R;

final class KeycodeSubmitClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View view)
  {
    activity.keycode = KeycodeActivity.keycodeInput.getText().toString();

    // Blank or whitespace-only input such as "   " shows the not_enter_keycode toast. Otherwise
    // the untrimmed text is stored and sent.
    if (activity.keycode == null
        || activity.keycode.trim().equalsIgnoreCase(""))
    {
      Toast.makeText(activity.context,
          activity.context.getResources().getString(R.string.not_enter_keycode),
          Toast.LENGTH_SHORT).show();
    }
    else
    {
      //execute task with keycode
      KeycodeActivity.sendKeycode(activity, activity.keycode);
    }
  }

  KeycodeSubmitClickListener(KeycodeActivity a)
  {
    activity = a;
  }

  final KeycodeActivity activity;
}
