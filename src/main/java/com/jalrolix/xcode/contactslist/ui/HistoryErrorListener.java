/*
 * Treats a failed status request as a failed load: loadFailed makes the next showing retry, and
 * the merge still runs on the last cached statuses.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class HistoryErrorListener implements Response.ErrorListener {
    final ContactHistoryFragment fragment;

    HistoryErrorListener(ContactHistoryFragment contactHistoryFragment) {
        fragment = contactHistoryFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.loadFailed = true;
        ContactHistoryFragment.startMergeTask(fragment);
    }
}
