package com.jalrolix.xcode.contactslist.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.utils.CircleImageView;

final class InsertContactViewHolder {
	
	CircleImageView avatar;
	TextView name;
	TextView phone;
	ImageView checkbox;
	LinearLayout infoRow;

	private InsertContactViewHolder() {}

	/**
	 * The byte argument is ignored. It only lets package code reach the private constructor.
	 */
	InsertContactViewHolder(byte ignored) {
		this();
	}
}
