/*
 * Appends "0" to the fragment's search field on each click by rebuilding the whole text, so "091"
 * becomes "0910".
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class Digit0ClickListener implements View.OnClickListener {
	final ContactCallFragment owner;

	Digit0ClickListener(ContactCallFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String previousStr = owner.searchEditText.getText().toString();
		owner.searchEditText.setText(previousStr + "0");
	}
}
