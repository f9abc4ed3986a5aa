/*
 * Handles a failed create-or-rename group request by closing the wait dialog, hiding the
 * fragment's loading bar and showing a generic error message. The dialog passed in is the same one
 * the request and the success listener hold, so whichever path ends the request can close it.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import unnamed.LoadingDialog;

final class ChangeNameErrorListener implements Response.ErrorListener {
    final GroupsFragment fragment;
    private final LoadingDialog dialog;

    ChangeNameErrorListener(GroupsFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    final public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        fragment.loadingBar.setVisibility(View.GONE);
        String message = fragment.appContext.getResources().getString(R.string.error);
        AppUtils.showCenteredMessage(fragment.appContext, message);
    }
}
