/*
 * Volley string request for login whose getParams supplies the username, the password, the app's
 * version name and a fixed app_type of 0 as POST form fields.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

//Volley request login
final class LoginRequest extends StringRequest {

	final LoginActivity activity;
	private final String username;
	private final String password;

	LoginRequest(LoginActivity activity1, int i, String s, Response.Listener listener, Response.ErrorListener errorlistener, String s1, String s2) {
		// The int argument is not used; the method is always POST, and Volley sends the getParams
		// map as the form body only for POST or PUT.
		super(Request.Method.POST, s, listener, errorlistener);
		activity = activity1;
		username = s1;
		password = s2;
	}

	protected final Map getParams() {
		Map map = new HashMap();
		map.put("username", username);
		map.put("password", password);
		//Get version name
		map.put("app_version", AppUtils.getAppVersionName(activity.getApplicationContext()));
		map.put("app_type", "0");
		return map;
	}

}
