/*
 * Long-press handler for a contact row. It opens a ChoiceDialog titled with the contact's name and
 * offering call and SMS options. It hands the dialog and the contact to a ContactOptionListener,
 * which acts on the picked item.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import unnamed.ChoiceDialog;

final class ContactLongClickListener implements View.OnLongClickListener {
    final ContactsAdapter adapter;
    private final ContactObject contact;

    ContactLongClickListener(ContactsAdapter adapter, ContactObject contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final boolean onLongClick(View view) {
        String title = this.contact.getName();
        String[] options = new String[]{this.adapter.context.getResources().getString(R.string.contact_call), this.adapter.context.getResources().getString(R.string.contact_sms)};
        ChoiceDialog dialog = new ChoiceDialog(this.adapter.context, title, options);
        dialog.setOnItemClickListener(new ContactOptionListener(this, dialog, this.contact));
        dialog.show();
        // Returning true consumes the long press, so releasing the finger does not fire
        // the row click.
        return true;
    }
}
