/*
 * Keeps the row views that ContactListAdapter.getView finds once and stores as the row's tag, so
 * recycled rows skip findViewById.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.utils.CircleImageView;

final class ContactViewHolder {
    CircleImageView avatarView;
    TextView nameView;
    TextView phoneView;
    ImageView checkBox;
    LinearLayout rowContainer;

    private ContactViewHolder() {
    }

    ContactViewHolder(byte unused) {
        this();
    }
}
