/*
 * Handles a tap on a contact row's checkbox image. For a contact whose getPosition() is 0, it
 * toggles the starred flag, keeps the shared ContactsAdapter.selectedCount in step and slides the
 * fragment's invite button in or out. For any other value, it looks the number up on the server
 * through an InviteRequest, and that request's response and error listeners close the progress
 * dialog opened here.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

final class ContactCheckListener implements View.OnClickListener {
    private final ContactObject contact;
    final ContactsAdapter adapter;

    ContactCheckListener(ContactsAdapter adapter, ContactObject contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        ContactObject current = this.contact;
        if(current.getPosition() == 0) {
            // Only a contact with an empty subtitle and priority 1 is selectable; a tap on any
            // other position-0 contact just refreshes the list.
            if(current.getSubtitle().equalsIgnoreCase("") && current.getPriority() == 1) {
                if(!current.getStarred().booleanValue()) {
                    current.setStarred(Boolean.valueOf(true));
                    ++ContactsAdapter.selectedCount;
                    // 8 is View.GONE, so the button is revealed and animated only when the first
                    // contact is starred.
                    if(ContactHistoryFragment.inviteButton.getVisibility() == 8) {
                        ContactHistoryFragment.inviteButton.setVisibility(View.VISIBLE);
                        ContactHistoryFragment.inviteButton.startAnimation(AnimationUtils.loadAnimation(this.adapter.context, R.anim.slide_in_bottom));
                    }
                } else {
                    current.setStarred(Boolean.valueOf(false));
                    // The guard keeps the count from going negative, and the button hides only
                    // when the last star is removed.
                    if(ContactsAdapter.selectedCount > 0) {
                        --ContactsAdapter.selectedCount;
                        if(ContactsAdapter.selectedCount == 0 && ContactHistoryFragment.inviteButton != null) {
                            ContactHistoryFragment.inviteButton.setVisibility(View.GONE);
                            ContactHistoryFragment.inviteButton.startAnimation(AnimationUtils.loadAnimation(this.adapter.context, R.anim.slide_out_bottom));
                        }
                    }
                }
            }

            this.adapter.notifyDataSetChanged();
        } else if(!AppUtils.isNetworkAvailable(this.adapter.context)) {
            AppUtils.showCenteredToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.no_connection));
        } else {
            String phone = current.getSanitizedNumber();
            if(phone == null || phone.length() == 0) {
                AppUtils.showCenteredToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.error));
            } else {
                // Convert the international prefix to the local form.
                if(phone.startsWith("+84")) {
                    // Example: +84912345678 drops three characters and becomes 0912345678; at the
                    // next branch 84912345678 drops two and gives the same number.
                    phone = "0" + phone.substring(3);
                } else if(phone.startsWith("84")) {
                    phone = "0" + phone.substring(2);
                }

                this.adapter.showProgress(true, this.adapter.context.getResources().getString(R.string.contact_please_wait));
                InviteRequest request = new InviteRequest(this.adapter, Request.Method.POST, ApiEndpoints.userDetailUrl, new InviteResponseListener(this.adapter), new InviteErrorListener(this.adapter), phone);
                // Volley gives each attempt a 5000 ms timeout and retries once with a backoff
                // multiplier of 1.0, so both attempts get 5000 ms.
                DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0F);
                request.setRetryPolicy(retryPolicy);
                ContactHistoryFragment.requestQueue.add(request);
            }
        }

    }
}
