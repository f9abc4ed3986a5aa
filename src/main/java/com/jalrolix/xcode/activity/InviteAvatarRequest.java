package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that POSTs an invite for a phone number with the activity's avatarId and the
 * user's stored token. The token, phone and IdAvatar are gathered in getParams, which Volley calls
 * when it builds the body, so they reflect the activity's state at send time.
 */
final class InviteAvatarRequest extends StringRequest
{
  @Override
  protected Map<String, String> getParams()
  {
    //map will hold the params needed to be passed to server
    Map<String, String> params = new HashMap<String, String>();

    try
    {
      // get user token
      SharedPreferences mainPref = activity.hostActivity
          .getSharedPreferences(
              activity.getResources().getString(R.string.login_share_private),
              Context.MODE_PRIVATE);
      // Defaults to an empty string when no token has been saved.
      String token = mainPref.getString("token", "");

      //add key
      params.put("token", token);
    }
    catch (Exception ex)
    {
    }

    // Put after the try block, so these two entries are sent even if the token lookup throws and
    // no token entry was added.
    params.put("phone", phone);
    params.put("IdAvatar", activity.avatarId);
    return params;
  }

  // always sent as POST, the method argument is ignored
  InviteAvatarRequest(
      InviteAvatarActivity a,
      int method,
      String serverAddress,
      Response.Listener<String> responseListener,
      Response.ErrorListener errorListener,
      String phone)
  {
    super(Request.Method.POST, serverAddress, responseListener, errorListener);
    activity = a;
    this.phone = phone;
  }

  final InviteAvatarActivity activity;
  private final String phone;
}
