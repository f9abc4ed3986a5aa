package com.jalrolix.xcode.contactslist.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.utils.CircleImageView;

/**
 * Plain holder for the views of one list row; it has no logic.
 */
final class SearchContactViewHolder {

    // avatar view
    CircleImageView avatarView;
    // icon view
    ImageView iconView;
    // name text view
    TextView nameView;
    // detail text view
    TextView detailView;
    // item layout
    LinearLayout layout;
}
