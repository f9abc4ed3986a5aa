/*
 * Applies the server's reply to a remove-members request. On errorCode "0" it removes each contact
 * from the adapter, from the activity's contact list and from its normalized number list. It then
 * refreshes the list and shows the empty-group text when no members are left. Code "401" opens the
 * re-login message dialog, any other code shows the server message, and an empty or unparsable
 * body shows the generic error.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.android.volley.Response;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.ui.GroupContactListAdapter;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

final class EditGroupRemoveResponseListener implements Response.Listener<String> {
    private final ArrayList contacts;
    final EditGroupActivity activity;

    EditGroupRemoveResponseListener(EditGroupActivity activity, ArrayList contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public final void onResponse(String result) {
        try {
            if (result.compareTo("") != 0) {
                JSONObject jsonObject = new JSONObject(result);
                // A body that is not JSON or lacks errorCode or message throws, and the catch
                // shows the generic error toast.
                String errorCode = jsonObject.getString("errorCode");
                String message = jsonObject.getString("message");
                if (errorCode.equals("0")) {
                    AppUtils.showCenteredToast(activity, message);
                    for (int i = 0; i < contacts.size(); i++) {
                        activity.membersAdapter.remove(((ContactObject) contacts.get(i)));
                        activity.contactObjects.remove(contacts.get(i));
                        // allPhoneNumbers holds normalized numbers, so the sanitized number is
                        // normalized the same way for remove to find a match.
                        activity.allPhoneNumbers.remove(AppUtils.normalizePhoneNumber(((ContactObject) contacts.get(i)).getSanitizedNumber()));
                    }
                    // Resets the adapter's static counter before the list is redrawn.
                    GroupContactListAdapter.instanceCount = 0;
                    activity.membersAdapter.notifyDataSetChanged();
                    // The add button is shown again once members are removed.
                    EditGroupActivity.insertMembersButton.setVisibility(View.VISIBLE);
                    if (activity.contactObjects.size() == 0) {
                        activity.errorText.setText(activity.context.getResources().getString(R.string.no_member_group));
                        activity.errorText.setVisibility(View.VISIBLE);
                    }
                } else if (errorCode.equals("401")) {
                    activity.showMessageDialog(activity.getResources().getString(R.string.un_authenticated_has_retry));
                } else {
                    AppUtils.showCenteredToast(activity, message);
                }
            } else {
                AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
            }
        } catch (Exception ignored) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
        } finally {
            // Runs on every path, so the progress and the delete button are hidden even when the
            // removal failed.
            activity.showProgress(false, "");
            EditGroupActivity.deletePhonesButton.setVisibility(View.GONE);
        }
    }
}
