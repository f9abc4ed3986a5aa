/*
 * Handles a failed Volley request for SearchContactAdapter. It first hides the adapter's progress
 * indicator through its static hideProgress helper, then shows a centered error toast built from
 * the adapter's context.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class ContactErrorListener implements com.android.volley.Response.ErrorListener {

    // outer owner
    final SearchContactAdapter owner;

    // constructor
    ContactErrorListener(SearchContactAdapter adapter) {
        owner = adapter;
    }

    // on error response
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        SearchContactAdapter.hideProgress(owner, false, "");
        AppUtils.showCenteredToast(owner.context, owner.context.getResources().getString(R.string.error));
    }
}
