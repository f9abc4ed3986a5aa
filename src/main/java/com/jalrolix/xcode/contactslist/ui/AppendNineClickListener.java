/*
 * Appends the digit 9 to the call fragment's search field on each click, reading the current text
 * and setting it back extended.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class AppendNineClickListener implements View.OnClickListener {
    final ContactCallFragment activity;

    AppendNineClickListener(ContactCallFragment activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        String oldText = activity.searchEditText.getText().toString();
        activity.searchEditText.setText(oldText + "9");
    }
}
