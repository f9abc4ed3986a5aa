/*
 * Volley POST request that sends the stored login token and one phone value as form parameters,
 * for the owner fragment's server calls.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class PhoneParamsRequest extends StringRequest {
    final ContactHistoryFragment owner;
    private final String phone;

    PhoneParamsRequest(ContactHistoryFragment owner, int paramInt, String paramString,
                       Response.Listener<String> paramListener, Response.ErrorListener paramErrorListener, String phone) {
        // Always sent as POST; the method argument is not used.
        super(Request.Method.POST, paramString, paramListener, paramErrorListener);
        this.owner = owner;
        this.phone = phone;
    }

    /**
     * Volley calls this when building the request body. The token comes from the login
     * preferences, or "" when absent. If reading the preferences throws, the token key is left
     * out, but phone is still added.
     */
    protected final Map<String, String> getParams() {
        HashMap localHashMap = new HashMap();
        try {
            SharedPreferences localSharedPreferences = owner.activity
                    .getSharedPreferences(
                            owner.getResources().getString(R.string.login_share_private),
                            Context.MODE_PRIVATE);
            localHashMap.put("token", localSharedPreferences.getString("token", ""));
        } catch (Exception localException) {
        }
        localHashMap.put("phone", this.phone);
        return localHashMap;
    }
}
