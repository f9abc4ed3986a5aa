package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Status request that posts the saved token and the given phone string.
 */
final class HistoryStatusRequest extends StringRequest {
    final ContactHistoryFragment fragment;
    private final String phoneNumbers;

    HistoryStatusRequest(ContactHistoryFragment contactHistoryFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String numbers) {
        // Volley method 1 is POST, so every request of this class is sent as POST.
        super(Request.Method.POST, url, listener, errorListener);
        fragment = contactHistoryFragment;
        phoneNumbers = numbers;
    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();
        try {
            SharedPreferences preferences = fragment.activity.getSharedPreferences(fragment.activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            // The token defaults to empty. If the preferences cannot be read, only "phone" is
            // sent.
            params.put("token", preferences.getString("token", ""));
        } catch (Exception ex) {

        }
        params.put("phone", phoneNumbers);
        return params;
    }
}
