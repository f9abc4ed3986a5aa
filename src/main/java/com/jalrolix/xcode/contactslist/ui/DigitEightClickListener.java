/*
 * Appends the digit 8 to the text already in ContactCallFragment's search field each time its
 * dialpad key is clicked.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class DigitEightClickListener implements View.OnClickListener {

    final ContactCallFragment dialpadHolder;

    DigitEightClickListener(ContactCallFragment contactCallFragment) {
        dialpadHolder = contactCallFragment;
    }

    @Override
    public final void onClick(View view) {
        String s = dialpadHolder.searchEditText.getText().toString();
        dialpadHolder.searchEditText.setText(s.concat("8"));
    }
}
