/*
 * Reacts to a choice in the fragment's suggestion spinner by indexing matchedContacts with the
 * selected position. Position 0 keeps the editable search field and hides the contact card. Any
 * other position puts the chosen number into the search field. It then replaces the field,
 * spinner, count and dropdown icon with the contact's avatar, name and number.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;

final class SearchSuggestionSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final ContactCallFragment owner;
	
	SearchSuggestionSelectedListener(ContactCallFragment owner) {
		this.owner= owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {

		// Any exception, such as a position past the end of matchedContacts, is swallowed, leaving
		// the views as far as the failing step got.
		try {
			ContactObject object = (ContactObject) owner.matchedContacts.get(position);
			// previousQuery takes the chosen number before the branch, so position 0 updates it
			// too.
			owner.previousQuery = object.getSanitizedNumber();
				
			owner.suggestCountText.setText(Integer.toString(owner.matchedContacts.size()));
			owner.suggestCountText.setVisibility(View.VISIBLE);
			owner.dropdownIcon.setVisibility(View.VISIBLE);
				
				
			if(position != 0) {
				// The flag is raised before setText, so it is already set when the field's text
				// changes.
				owner.skipNextChange = true;
					
				owner.searchEditText.setVisibility(View.GONE);
				owner.searchEditText.setText(owner.previousQuery);
				owner.avatarView.setImageURI(object.getPhotoUri());
				// A null or unloadable URI leaves no drawable, so the default avatar is used
				// instead.
				if(owner.avatarView.getDrawable() == null) {
					owner.avatarView.setImageResource(R.drawable.ic_avatar_default);
				}
				owner.avatarView.setVisibility(View.VISIBLE);
				owner.nameText.setText(object.getName());
				owner.nameText.setVisibility(View.VISIBLE);
				owner.phoneText.setText(object.getSanitizedNumber());
				owner.phoneText.setVisibility(View.VISIBLE);
				
				owner.suggestSpinner.setVisibility(View.GONE);
				owner.suggestCountText.setVisibility(View.GONE);
				owner.dropdownIcon.setVisibility(View.GONE);					
			} else {
				owner.avatarView.setVisibility(View.GONE);
				owner.nameText.setVisibility(View.GONE);
				owner.phoneText.setVisibility(View.GONE);
				
				owner.searchEditText.setVisibility(View.VISIBLE);
			}
		} catch(Exception e) {
			
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
