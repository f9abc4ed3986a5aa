/*
 * Builds the POST request that creates or renames a group. Volley calls getParams to fill the form
 * body, which holds the saved login token plus the fields that the fragment's actionMode asks for.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.LoadingDialog;

final class GroupRequest extends StringRequest {
    final GroupsFragment fragment;
    private final LoadingDialog dialog;
    private final String groupName;

    GroupRequest(GroupsFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                 LoadingDialog dialog, String groupName) {
        super(TokenRequest.Method.POST, url, listener, errorListener);
        this.fragment = fragment;
        this.dialog = dialog;
        this.groupName = groupName;
    }

    @Override
    final protected Map getParams() {
        Map localMap = new HashMap();
        try {
            SharedPreferences sp = fragment.appContext.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private),
                    Context.MODE_PRIVATE);
            // The token comes from private shared preferences whose file name is a string
            // resource; a missing token is sent as an empty string.
            localMap.put("token", sp.getString("token", ""));
        }
        catch (Exception e) {
            // If reading the token throws, the wait dialog closes, an error shows and the
            // request is not sent.
            dialog.dismiss();
            AppUtils.showCenteredMessage(fragment.appContext, fragment.appContext.getResources().getString(R.string.error));
            throw new IllegalStateException(e);
        }
        // actionMode 1 sends only the new name, for example group_name=Family. Mode 2 also sends
        // the id of the group being renamed. Any other value sends just the token.
        if (fragment.actionMode == 1)
        {
            localMap.put("group_name", groupName);
        }
        else if (fragment.actionMode == 2)
        {
            localMap.put("group_id", fragment.selectedGroupId);
            localMap.put("group_name", groupName);
        }
        return localMap;
    }
}
