/*
 * Turns the invite screen's JSON reply into SpreadFragment state. On errorCode "0" it rebuilds the
 * invited-contacts list and fills in the descriptions, the user's own code, the share text and a
 * highlighted invited-count line, then shows the content. Failures branch on needsExit: after a
 * pull-to-refresh they only show a message or a retry dialog, while on the first load they hide
 * the content and show the retry text. The finally block stops the refresh spinner on every path.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.android.volley.Response;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.InvitedUser;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class InvitedDataResponseListener implements Response.Listener {
    final SpreadFragment fragment;

    InvitedDataResponseListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String resp = (String) response;
        try {
            if (resp.compareTo("") != 0) {
                JSONObject jSONObject = new JSONObject(resp);
                String errorCode = jSONObject.getString("errorCode");
                if (errorCode.equals("0")) {
                    // Cleared before refilling so that a refresh replaces the list instead of
                    // appending to it.
                    this.fragment.invitedContacts.clear();
                    JSONObject tmpObj = jSONObject.getJSONObject("data");
                    JSONArray tmpArray = tmpObj.getJSONArray("invited_contacts");
                    int i = 0;
                    // Each array entry becomes an InvitedUser; InvitedUsersClickListener later
                    // hands this list to the detail screen.
                    while (i < tmpArray.length()) {
                        JSONObject tmpObject = tmpArray.getJSONObject(i);
                        InvitedUser tmpUser = new InvitedUser(tmpObject);
                        this.fragment.invitedContacts.add(tmpUser);
                        i++;
                    }
                    this.fragment.confirmDesText.setText(tmpObj.getString("verification_content"));
                    this.fragment.inviteDesText.setText(tmpObj.getString("invitation_content"));
                    this.fragment.myCodeText.setText(tmpObj.getString("code"));
                    // Kept as plain text on the fragment; no view here displays it.
                    this.fragment.shareContent = tmpObj.getString("share_content");
                    // Appends the count after the label with one space, so a label "Invited:" with
                    // count 5 gives "Invited: 5".
                    String invitedText = this.fragment.context.getResources().getString(R.string.str_spread_invited_ok) + " " + tmpObj.getString("num_invite");
                    SpannableString ss = new SpannableString(invitedText);
                    // Highlight the count after the last colon
                    i = invitedText.lastIndexOf(":");
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#ff6f64"));
                    if (i >= 0) {
                        ss.setSpan(fcs, i + 1, invitedText.length(), 0);
                    }
                    this.fragment.invitedOkText.setText(ss);
                    // Only the success path makes the content visible; first-load failures hide it
                    // and refresh failures leave it as it was.
                    this.fragment.refreshLayout.setVisibility(View.VISIBLE);
                    this.fragment.loadingBar.setVisibility(View.GONE);
                    this.fragment.errorText.setVisibility(View.GONE);
                    return;
                } else if (errorCode.equals("401")) {
                    // During a refresh the current content stays and a retry dialog opens. On the
                    // first load the retry text appears and refreshing is set, so the next tap on
                    // it goes to HomeActivity instead of retrying.
                    if (this.fragment.needsExit) {
                        AppUtils.showRetryDialog(this.fragment.context);
                    } else {
                        this.fragment.refreshLayout.setVisibility(View.GONE);
                        this.fragment.errorText.setText(this.fragment.getResources().getString(R.string.un_authenticated_has_retry));
                        this.fragment.loadingBar.setVisibility(View.GONE);
                        this.fragment.errorText.setVisibility(View.VISIBLE);
                        this.fragment.refreshing = true;
                    }
                } else if (this.fragment.needsExit) {
                    AppUtils.showCenteredMessage(this.fragment.context, this.fragment.getResources().getString(R.string.error));
                } else {
                    this.fragment.refreshLayout.setVisibility(View.GONE);
                    this.fragment.errorText.setText(this.fragment.getResources().getString(R.string.error_has_retry));
                    this.fragment.loadingBar.setVisibility(View.GONE);
                    this.fragment.errorText.setVisibility(View.VISIBLE);
                }
            } else if (this.fragment.needsExit) {
                AppUtils.showCenteredMessage(this.fragment.context, this.fragment.getResources().getString(R.string.error));
            } else {
                this.fragment.refreshLayout.setVisibility(View.GONE);
                fragment.errorText.setText(this.fragment.getResources().getString(R.string.error_has_retry));
                this.fragment.loadingBar.setVisibility(View.GONE);
                this.fragment.errorText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            if (this.fragment.needsExit) {
                AppUtils.showCenteredMessage(this.fragment.context, this.fragment.getResources().getString(R.string.error));
            } else {
                this.fragment.refreshLayout.setVisibility(View.GONE);
                this.fragment.errorText.setText(this.fragment.getResources().getString(R.string.error_has_retry));
                this.fragment.loadingBar.setVisibility(View.GONE);
                this.fragment.errorText.setVisibility(View.VISIBLE);
            }
        } finally {
            // Runs on every path, including the early return on success, so the pull-to-refresh
            // spinner always stops.
            this.fragment.refreshLayout.setRefreshing(false);
        }
    }
}
