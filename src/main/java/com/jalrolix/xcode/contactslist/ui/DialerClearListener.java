/*
 * Empties the fragment's search field on a long press. Returning false leaves the event
 * unconsumed, so the view can still report a normal click.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class DialerClearListener implements View.OnLongClickListener {
	
	final ContactCallFragment owner;
	
	DialerClearListener(ContactCallFragment owner) {
		this.owner= owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.searchEditText.getText().clear();
		return false;
	}

}
