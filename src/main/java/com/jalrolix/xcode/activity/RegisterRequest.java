/*
 * Volley request that posts the registration form, with getParams supplying the phone and password
 * as form fields.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

//Volley request register
final class RegisterRequest extends StringRequest {

	final RegisterActivity activity;
	private final String phone;
	private final String password;

	RegisterRequest(RegisterActivity activity1, int i, String s, Response.Listener listener, Response.ErrorListener errorlistener, String s1, String s2) {
		// The int argument is not used; the method is always POST, so Volley sends the getParams
		// map as the body.
		super(Request.Method.POST, s, listener, errorlistener);
		activity = activity1;
		phone = s1;
		password = s2;
	}

	protected final Map getParams() {
		Map map = new HashMap();
		map.put("phone", phone);
		map.put("password", password);
		return map;
	}

}
