/*
 * Volley error callback for the key-code request: it turns off the key-code activity's progress
 * indicator and shows the generic error string as a centered toast.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class KeycodeErrorResponseListener implements Response.ErrorListener
{
  @Override
  public void onErrorResponse(VolleyError error)
  {
    activity.showProgress(false, "");
    AppUtils.showCenteredToast(
        activity.context,
        activity.getResources().getString(R.string.error));
  }

  KeycodeErrorResponseListener(KeycodeActivity a)
  {
    activity = a;
  }

  final KeycodeActivity activity;
}
