package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import unnamed.ChoiceDialog;

/**
 * Shows a two-entry context menu for one contact when its row is long-pressed.
 */
final class SearchContactLongClickListener implements View.OnLongClickListener {

    // current contact
    private final ContactObject contact;

    // outer owner
    final SearchContactAdapter owner;

    // constructor
    SearchContactLongClickListener(SearchContactAdapter adapter, ContactObject contact) {
        owner = adapter;
        this.contact = contact;
    }

    // on contact long click
    @Override
    public final boolean onLongClick(final View view) {

        // dialog title and data
        String title = contact.getName();
        // Entry 0 is the call action and entry 1 the SMS action; the menu listener gets this same
        // dialog and contact.
        String[] data = new String[2];
        data[0] = owner.context.getResources().getString(R.string.contact_call);
        data[1] = owner.context.getResources().getString(R.string.contact_sms);

        // dialog appearance
        ChoiceDialog dialog = new ChoiceDialog(owner.context, title, data);
        dialog.setOnItemClickListener(new ContactMenuClickListener(this, dialog, contact));
        dialog.show();

        // Returning true consumes the long press, so releasing the finger does not fire the row
        // click.
        return true;
    }
}
