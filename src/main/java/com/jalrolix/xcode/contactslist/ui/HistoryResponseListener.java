/*
 * Handles the status response: on errorCode "0" it replaces historyItemsCache with the parsed
 * items and clears loadFailed, and otherwise it sets loadFailed. Either way it then starts the
 * merge task.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.jalrolix.xcode.model.ContactStatus;

import org.json.JSONArray;
import org.json.JSONObject;

final class HistoryResponseListener implements Response.Listener {
    final ContactHistoryFragment fragment;

    HistoryResponseListener(ContactHistoryFragment contactHistoryFragment) {
        fragment = contactHistoryFragment;
    }

    @Override
    public final void onResponse(Object response) {
        String _temp = (String) response;
        try {
            // An empty body does nothing: no merge is started and loadFailed stays as it was.
            if (_temp.compareTo("") != 0) {
                JSONObject jsonObject = new JSONObject(_temp);
                if (jsonObject.getString("errorCode").equals("0")) {
                    fragment.loadFailed = false;
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("items");
                    // The cache is cleared only on success, so after a non-zero code the merge
                    // works on the previous statuses.
                    fragment.historyItemsCache.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        fragment.historyItemsCache.add(new ContactStatus(jsonArray.getJSONObject(i)));
                    }
                } else {
                    fragment.loadFailed = true;
                }
                ContactHistoryFragment.startMergeTask(fragment);
            }
        } catch(Exception ex){
            fragment.loadFailed = true;
            ContactHistoryFragment.startMergeTask(fragment);
        }
    }
}
