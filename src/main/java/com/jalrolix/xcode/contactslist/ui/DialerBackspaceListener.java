/*
 * Deletes the last character of the owning fragment's search field on each click, so "0912"
 * becomes "091". An empty field is left as it is.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class DialerBackspaceListener implements View.OnClickListener {
	
	final ContactCallFragment owner;
	
	DialerBackspaceListener(ContactCallFragment owner) {
		this.owner= owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.searchEditText.getText().length() > 0)
			owner.searchEditText.getText().delete(owner.searchEditText.getText().length()-1, owner.searchEditText.getText().length());
		
	}

}
