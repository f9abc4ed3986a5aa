/*
 * Volley request that POSTs an invite for one phone number together with the activity's avatarId
 * and the stored login token. getParams runs when Volley builds the body, so the token and
 * avatarId are read at send time rather than when the request is created.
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

final class InviteAvatarPostRequest extends StringRequest
{
  // always sent as POST, the method argument is ignored
  InviteAvatarPostRequest(InviteAvatarActivity a,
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

  @Override
  protected Map<String, String> getParams()
  {
    //map will hold the params needed to be passed to server
    Map<String, String> params = new HashMap<String, String>();
    try
    {
      //token
      SharedPreferences mainPref = activity.hostActivity
          .getSharedPreferences(
              activity.hostActivity.getResources().getString(R.string.login_share_private),
              Context.MODE_PRIVATE);
      // A missing token is sent as an empty string.
      String token = mainPref.getString("token", "");

      params.put("token", token);
    }
    catch (Exception ex)
    {
    }
    // These two entries are put outside the try, so phone and IdAvatar are still sent if reading
    // the token throws. In that case the body has no token entry.
    params.put("phone", phone);
    params.put("IdAvatar", activity.avatarId);
    return params;
  }

  private final InviteAvatarActivity activity;
  private final String phone;
}
