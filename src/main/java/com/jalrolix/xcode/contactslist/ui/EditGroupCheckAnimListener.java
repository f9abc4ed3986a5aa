/*
 * Toggles a group member's starred flag on click and counts selections in
 * GroupContactListAdapter.instanceCount, swapping EditGroupActivity's buttons. The first selection
 * hides the insert-members button and slides in the delete-phones button. Clearing the last
 * selection reverses this and slides the insert-members button back in. There is no blocked check
 * here, and the list is redrawn on every click.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.EditGroupActivity;
import com.jalrolix.xcode.contactslist.util.ContactObject;

final class EditGroupCheckAnimListener implements View.OnClickListener {
	private final ContactObject contact;
	final GroupContactListAdapter adapter;

	EditGroupCheckAnimListener(GroupContactListAdapter contactListAdapter,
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

				EditGroupActivity.deletePhonesButton.startAnimation(AnimationUtils
						.loadAnimation(adapter.context, R.anim.slide_in_bottom));
			}

		} else {
			this.contact.setStarred(Boolean.valueOf(false));
			if (GroupContactListAdapter.instanceCount > 0){
				GroupContactListAdapter.instanceCount--;
				// For example, with two selected, one uncheck gives 1 and the delete button stays;
				// the next gives 0 and the buttons swap back.
				if(GroupContactListAdapter.instanceCount == 0){
					if(EditGroupActivity.deletePhonesButton!= null){
						EditGroupActivity.deletePhonesButton.setVisibility(View.GONE);
						EditGroupActivity.insertMembersButton.setVisibility(View.VISIBLE);

						EditGroupActivity.insertMembersButton.startAnimation(AnimationUtils
								.loadAnimation(adapter.context, R.anim.slide_in_bottom));
					}
				}
			}		
		}
		this.adapter.notifyDataSetChanged();
	}
}
