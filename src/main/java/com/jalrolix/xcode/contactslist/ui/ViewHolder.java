/*
 * Holds the child views of one contact row, so ContactsAdapter.getView finds them once per
 * inflation and reuses them when the row is recycled.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.utils.CircleImageView;

final class ViewHolder {
    TextView nameText;
    TextView phoneText;
    CircleImageView avatar;
    ImageView checkBox;
    LinearLayout infoRow;
}
