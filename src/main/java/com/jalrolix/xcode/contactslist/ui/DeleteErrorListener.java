/*
 * Handles a failed group-removal request by closing the wait dialog and the delete dialog and
 * showing a generic error. The group stays in the list because only handleDeleteResponse removes
 * it from the adapter.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import unnamed.LoadingDialog;

final class DeleteErrorListener implements Response.ErrorListener {
    final GroupsFragment fragment;
    private final LoadingDialog dialog;

    DeleteErrorListener(GroupsFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    final public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        fragment.deleteDialog.dismiss();
        String message = fragment.appContext.getResources().getString(R.string.error);
        AppUtils.showCenteredMessage(fragment.appContext, message);
    }
}
