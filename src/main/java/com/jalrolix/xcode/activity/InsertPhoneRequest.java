/*
 * Volley request that POSTs a phone number and the logged-in user's token, read from the login
 * shared preferences, to the address the caller gives. Volley calls getParams when it builds the
 * body, so the token and the activity's type and groupId are read at send time, not at
 * construction.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class InsertPhoneRequest extends StringRequest
{
  // always sent as POST, the method argument is ignored
  InsertPhoneRequest(
      InsertPhoneContactActivity a,
      int method,
      String serverAddress,
      Response.Listener<String> responseListener,
      Response.ErrorListener errorListener,
      String phoneNumber)
  {
    super(Request.Method.POST, serverAddress, responseListener, errorListener);
    activity = a;
    this.phoneNumber = phoneNumber;
  }

  @Override
  protected Map<String, String> getParams()
  {
    //map will hold the params needed to be passed to server
    Map<String, String> params = new HashMap<String, String>();
    try
    {
      // get user token
      SharedPreferences mainPref = activity.context.getSharedPreferences(
          activity.getResources().getString(R.string.login_share_private),
          Context.MODE_PRIVATE);
      // A missing token is sent as an empty string rather than being left out.
      String token = mainPref.getString("token", "");

      params.put("token", token);
      // Spaces are stripped, so "0912 345 678" is sent as "0912345678".
      params.put("phone_number", phoneNumber.replace(" ", ""));
      // group insert also sends the group id
      if (activity.type == 1)
      {
        params.put("group_id", activity.groupId);
      }
    }
    catch (Exception ex)
    {
      // If building the params throws, the progress indicator is turned off and whatever entries
      // were already put are still returned.
      activity.showProgress(false, "");
    }

    return params;
  }

  private final InsertPhoneContactActivity activity;
  private final String phoneNumber;
}
