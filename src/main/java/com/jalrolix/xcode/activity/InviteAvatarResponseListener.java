/*
 * Success callback for the invite request: it turns off the progress indicator and passes the raw
 * response to InviteAvatarActivity.handleSendInviteResponse together with the activity.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

final class InviteAvatarResponseListener implements Response.Listener
{
  @Override
  public void onResponse(Object o)
  {
    String response = (String) o;
    activity.showProgress(false, "");
    InviteAvatarActivity.handleSendInviteResponse(activity, response);
  }

  InviteAvatarResponseListener(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
