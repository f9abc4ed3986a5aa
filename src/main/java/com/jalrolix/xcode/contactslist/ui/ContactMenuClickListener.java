package com.jalrolix.xcode.contactslist.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.contactslist.util.ContactObject;
import unnamed.ChoiceDialog;

/**
 * Handles a choice in the long-press menu of a search row: entry 0 calls the contact, entry 1
 * opens an SMS to it, as the buttons of ContactDetailActivity do.
 */
final class ContactMenuClickListener implements AdapterView.OnItemClickListener {
    final SearchContactLongClickListener owner;
    private final ChoiceDialog dialog;
    private final ContactObject contact;

    ContactMenuClickListener(SearchContactLongClickListener owner, ChoiceDialog dialog, ContactObject contact) {
        this.owner = owner;
        this.dialog = dialog;
        this.contact = contact;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        String number = contact.getSanitizedNumber();
        // ACTION_CALL needs the CALL_PHONE permission; a refusal is caught.
        try {
            if (position == 0) {
                owner.owner.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
            } else if (position == 1) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + number));
                intent.putExtra("sms_body", "");
                owner.owner.context.startActivity(intent);
            }
        } catch (SecurityException e) {
            // Without the permission, open the dialer with the number filled in instead.
            try {
                owner.owner.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
