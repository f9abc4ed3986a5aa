package com.jalrolix.xcode.contactslist.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;

/**
 * Toggles selection only for a contact with position 0, an empty subtitle and priority 1. In
 * filterMode "2" it keeps activeCount in step. The invite button slides in on the first selection
 * and hides when the count returns to zero.
 */
final class InviteContactRowClickListener implements View.OnClickListener {
    final ContactListAdapter owner;
    private final ContactObject contact;

    InviteContactRowClickListener(ContactListAdapter owner, ContactObject paramContactObject) {
        this.owner = owner;
        contact = paramContactObject;
    }

    @Override
    public final void onClick(View paramView) {
        if (contact.getPosition() == 0) {
            if (contact.getSubtitle().equalsIgnoreCase("")) {
                if (contact.getPriority() == 1) {
                    if (contact.getStarred() == false) {
                        contact.setStarred(true);
                        if (owner.filterMode.equals("2")) {
                            ContactListAdapter.activeCount++;
                            if (InviteContactFragment.inviteButton.getVisibility() == View.GONE) {
                                InviteContactFragment.inviteButton.setVisibility(View.VISIBLE);
                                InviteContactFragment.inviteButton.startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.slide_in_bottom));
                            }
                        }
                    } else {
                        contact.setStarred(false);
                        if (owner.filterMode.equals("2")) {
                            // The count never drops below zero.
                            if (ContactListAdapter.activeCount > 0) {
                                ContactListAdapter.activeCount--;
                                if (ContactListAdapter.activeCount == 0 && InviteContactFragment.inviteButton != null) {
                                    InviteContactFragment.inviteButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
            // Redraws for every position-0 row, even when nothing toggled.
            owner.notifyDataSetChanged();
        }

    }
}
