/*
 * Volley error callback for the invite request. On any error, from a timeout to a server failure,
 * it closes the adapter's progress dialog and shows the generic error toast.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class InviteErrorListener implements Response.ErrorListener {
    final ContactsAdapter adapter;

    InviteErrorListener(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.adapter.showProgress(false, "");
        AppUtils.showCenteredToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.error));
    }
}
