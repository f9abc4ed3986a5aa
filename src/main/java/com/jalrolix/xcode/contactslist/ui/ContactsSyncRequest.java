/*
 * Posts the sync form to the server: the phone string joined by the caller, plus a token read from
 * the login preferences.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class ContactsSyncRequest extends StringRequest {
	final ContactsListFragment fragment;
	private final String phone;
	ContactsSyncRequest(ContactsListFragment contactsListFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String phoneNumbers) {
		super(Method.POST, url, listener, errorListener);
		this.fragment = contactsListFragment;
		this.phone = phoneNumbers;
	}
	/**
	 * Volley calls this to build the POST body. A missing token is sent as an empty string; if
	 * reading the preferences throws, the token is left out and only phone is sent.
	 */
	@Override
	protected final Map getParams() {
		HashMap params = new HashMap();
		try {
			SharedPreferences prefs = this.fragment.activity.getSharedPreferences(this.fragment.activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
			String tk = prefs.getString("token", "");
			params.put("token", tk);
		} catch (Exception e) {}
		params.put("phone", this.phone);
		return params;
	}
}
