package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that posts the saved login token and this group id as form parameters.
 */
final class RemoveGroupRequest extends StringRequest {
    private final String groupId;
    final GroupsFragment fragment;

    // The method argument is ignored; the request is always sent as POST.
    RemoveGroupRequest(GroupsFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener responseErrorListener, String groupId) {
        super(Request.Method.POST, url, listener, responseErrorListener);
        this.fragment = fragment;
        this.groupId = groupId;
    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();

        try {
            // Mode 0 is Context.MODE_PRIVATE. A missing token is sent as an empty string.
            SharedPreferences prefs = this.fragment.appContext.getSharedPreferences(this.fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            String token = prefs.getString("token", "");
            params.put("token", token);
            params.put("group_id", this.groupId);
        } catch (Exception e) {
            AppUtils.showCenteredMessage(this.fragment.appContext, this.fragment.appContext.getResources().getString(R.string.error));
            throw new IllegalStateException(e);
        }

        return params;
    }
}
