package com.jalrolix.xcode.contactslist.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.utils.CircleImageView;

final class ContactViewHolder2 {
	
	CircleImageView avatar;
	TextView name;
	TextView phone;
	ImageView checkbox;
	LinearLayout infoRow;

	private ContactViewHolder2() {}

	/**
	 * The byte argument is ignored. It only lets package code reach the private constructor.
	 */
	ContactViewHolder2(byte ignored) {
		this();
	}
}
