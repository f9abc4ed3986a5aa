/*
 * Success callback for the key-code request: it turns off the progress indicator and passes the
 * raw response to KeycodeActivity.handleKeycodeResponse.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

final class KeycodeResponseListener implements Response.Listener
{
  @Override
  public void onResponse(Object o)
  {
    String response = (String) o;
    activity.showProgress(false, "");
    KeycodeActivity.handleKeycodeResponse(activity, response);
  }

  KeycodeResponseListener(KeycodeActivity a)
  {
    activity = a;
  }

  final KeycodeActivity activity;
}
