/*
 * Volley success callback for SearchContactAdapter. It hides the progress indicator first, then
 * passes the raw response string to the adapter's static handleDetailResponse.
 */
package com.jalrolix.xcode.contactslist.ui;

final class ContactResponseListener implements com.android.volley.Response.Listener<String> {

    // outer owner
    final SearchContactAdapter owner;

    // constructor
    ContactResponseListener(SearchContactAdapter adapter) {
        owner = adapter;
    }

    // on response
    @Override
    public final void onResponse(String responseMessage) {
        SearchContactAdapter.hideProgress(owner, false, "");
        SearchContactAdapter.handleDetailResponse(owner, responseMessage);
    }
}
