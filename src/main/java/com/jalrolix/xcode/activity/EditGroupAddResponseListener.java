package com.jalrolix.xcode.activity;

import com.android.volley.Response;

import unnamed.LoadingDialog;

/**
 * On a server reply to the add-phone request, closes the loading dialog first, then hands the raw
 * body to handleInsertMemberResponse.
 */
final class EditGroupAddResponseListener implements Response.Listener<String> {
    private final LoadingDialog dialog;
    final EditGroupActivity activity;

    EditGroupAddResponseListener(EditGroupActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(String response) {
        dialog.dismiss();
        EditGroupActivity.handleInsertMemberResponse(activity, response);
    }
}
