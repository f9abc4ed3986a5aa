/*
 * Applies the same selection toggle as EditGroupCheckAnimListener, without animations. Each click
 * flips the member's starred flag and moves the shared instanceCount up or down by one. On the
 * first selection, the delete-phones button replaces the insert-members button in
 * EditGroupActivity. When the count returns to zero, the insert-members button comes back.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.activity.EditGroupActivity;
import com.jalrolix.xcode.contactslist.util.ContactObject;

final class EditGroupCheckListener implements View.OnClickListener {
	private final ContactObject contact;
	final GroupContactListAdapter adapter;

	EditGroupCheckListener(GroupContactListAdapter contactListAdapter,
			ContactObject contact) {
		this.adapter = contactListAdapter;
		this.contact = contact;
	}

	@Override
	public final void onClick(final View view) {
		if (!this.contact.getStarred()) {
			this.contact.setStarred(Boolean.valueOf(true));
			GroupContactListAdapter.instanceCount++;
			if(EditGroupActivity.deletePhonesButton.getVisibility() == View.GONE){
				EditGroupActivity.deletePhonesButton.setVisibility(View.VISIBLE);
				EditGroupActivity.insertMembersButton.setVisibility(View.GONE);					
			}

		} else {
			this.contact.setStarred(Boolean.valueOf(false));
			// The count is decremented only while it is positive, so it never goes below zero.
			if (GroupContactListAdapter.instanceCount > 0){
				GroupContactListAdapter.instanceCount--;
				if(GroupContactListAdapter.instanceCount == 0){
					if(EditGroupActivity.deletePhonesButton!= null){
						EditGroupActivity.deletePhonesButton.setVisibility(View.GONE);
						EditGroupActivity.insertMembersButton.setVisibility(View.VISIBLE);
					}
				}				
			}		
		}
		this.adapter.notifyDataSetChanged();
	}
}
