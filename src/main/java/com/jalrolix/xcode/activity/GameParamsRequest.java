/*
 * Volley string request that posts the login token, avatar id and demo flag of the game activity
 * as form parameters.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

class GameParamsRequest extends StringRequest {
  final DemoGameEmoticonActivity activity;

  GameParamsRequest(DemoGameEmoticonActivity activity,
                    int method, String url,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
    // The method argument is ignored; the request is always sent as POST.
    super(Method.POST, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  protected Map<String, String> getParams() {
    HashMap<String, String> params = new HashMap<String, String>();
    // A missing token becomes an empty string, and any failure while reading preferences is
    // swallowed, so the request still goes out with avatarId and is_demo only.
    try {
      SharedPreferences prefs = activity.getSharedPreferences(
          activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
      params.put("token", prefs.getString("token", ""));
    } catch (Exception e) {
    }
    params.put("avatarId", Integer.toString(activity.avatarId));
    params.put("is_demo", Integer.toString(activity.demoMode));
    return params;
  }
}
