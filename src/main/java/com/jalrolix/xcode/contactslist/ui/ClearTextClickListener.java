/*
 * Empties the invite fragment's search field on click, through the fragment class's static
 * searchEdit rather than the stored fragment reference.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final InviteContactFragment activity;

    ClearTextClickListener(InviteContactFragment activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
		InviteContactFragment.searchEdit.getText().clear();
    }
}
