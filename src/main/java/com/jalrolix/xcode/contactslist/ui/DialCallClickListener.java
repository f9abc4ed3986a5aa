package com.jalrolix.xcode.contactslist.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Call button of the dial pad: calls the number in the search field, which also holds the number
 * of a contact picked from the suggestions.
 */
final class DialCallClickListener implements View.OnClickListener {
	final ContactCallFragment owner;

	DialCallClickListener(ContactCallFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		String number = owner.searchEditText.getText().toString().trim();
		if (number.length() > 0) {
			// ACTION_CALL needs the CALL_PHONE permission; a refusal is caught.
			try {
				owner.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
			} catch (SecurityException e) {
				// Without the permission, open the dialer with the number filled in instead.
				try {
					owner.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
