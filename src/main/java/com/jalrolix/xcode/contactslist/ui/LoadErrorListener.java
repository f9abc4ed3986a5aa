/*
 * Handles a failed group list request. It hides the loading bar, marks the load as failed and
 * calls updateView, which uses the noConnection and unauthenticated values set in loadGroups to
 * choose the error shown.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoadErrorListener implements Response.ErrorListener {
    final GroupsFragment fragment;

    LoadErrorListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onErrorResponse(VolleyError error) {
        fragment.loadingBar.setVisibility(View.GONE);
        GroupsFragment.markLoadFailed(fragment, true);
        fragment.updateView();
    }
}
