/*
 * Volley error callback for the invite request: it turns off the invite activity's progress
 * indicator, then shows the generic error string as a centered toast on the host activity.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class InviteAvatarErrorResponseListener implements Response.ErrorListener
{
  @Override
  public void onErrorResponse(VolleyError error)
  {
    activity.showProgress(false, "");
    AppUtils.showCenteredToast(
        activity.hostActivity,
        activity.getResources().getString(R.string.error));
  }

  InviteAvatarErrorResponseListener(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
