/*
 * Volley request that POSTs a key code together with the phone number and password held in
 * RegisterActivity's static fields.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class KeycodeRequest extends StringRequest
{
  // always sent as POST, the method argument is ignored
  KeycodeRequest(KeycodeActivity a,
                 int method,
                 String url,
                 Response.Listener<String> listener,
                 Response.ErrorListener errorListener,
                 String keyCode)
  {
    super(Request.Method.POST, url, listener, errorListener);
    activity = a;
    this.keyCode = keyCode;
  }

  @Override
  protected Map<String, String> getParams()
  {
    //map will hold the params needed to be passed to server
    Map<String, String> params = new HashMap<String, String>();
    // RegisterActivity's static phoneNumber and password are read when Volley builds the body, so
    // both must be non-null by then or trim throws. All three values are trimmed, so " 1234 " is
    // sent as "1234".
    params.put("phone", RegisterActivity.phoneNumber.trim());
    params.put("password", RegisterActivity.password.trim());
    params.put("key_code", keyCode.trim());
    return params;
  }

  final private KeycodeActivity activity;
  private final String keyCode;
}
