package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.chathead.AvatarDrawable;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.CircleImageView;

import java.util.Collections;
import java.util.List;

import unnamed.ContactNameComparator;
import unnamed.SectionIndexer;

/**
 * Adapter for a selectable contact list. Each row shows a blocked, starred or unstarred icon. The
 * static selectedCount is shared by every instance.
 */
public final class InsertContactListAdapter extends ArrayAdapter {

	Context context;

	private List contacts;
	private int layoutId = R.layout.contact_list_item;

	private boolean sectionsEnabled = false;
	private SectionIndexer sectionIndexer = null;
	public static int selectedCount = 0;
	String mode = "";
	private View currentView;

	public InsertContactListAdapter(Context context2, int layoutid, List contacts2) {
		super(context2, R.layout.contact_list_item, contacts2);
		this.context = context2;
		this.contacts = contacts2;

		// mode is still empty during construction, so the list is sorted by name before the
		// section index is built over it. The sort reorders the caller's list in place.
		if (this.contacts != null && this.contacts.size() > 0) {
			if (mode.equals("3")) {
				Collections.sort(contacts2, new ContactNameComparator());
				SectionIndexer sectionIndexer = new SectionIndexer(contacts2,
						this.mode);
				this.sectionIndexer = sectionIndexer;
			} else {
				Collections.sort(contacts2, new ContactNameComparator());
				SectionIndexer sectionIndexer = new SectionIndexer(contacts2,
						this.mode);
				this.sectionIndexer = sectionIndexer;
			}
		}
	}

	public final void updateContacts(final Context context, final List contacts,
			final String mode) {
		this.context = context;
		this.mode = mode;
		this.contacts = contacts;

		// A null or empty list leaves the previous section index in place.
		if (this.contacts != null && this.contacts.size() > 0) {
			// Modes ending in "3" keep the caller's order. Any other mode sorts by name first,
			// because the index follows the list as ordered.
			if (this.mode.endsWith("3")) {
				SectionIndexer sectionIndexer = new SectionIndexer(this.contacts,
						this.mode);
				this.sectionIndexer = sectionIndexer;
			} else {
				Collections.sort(this.contacts, new ContactNameComparator());
				SectionIndexer sectionIndexer = new SectionIndexer(this.contacts,
						this.mode);
				this.sectionIndexer = sectionIndexer;
			}
		}
	}

	public final void setSectionsEnabled(final boolean sectionsEnabled) {
		this.sectionsEnabled = sectionsEnabled;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows are shown.
		return this.contacts == null ? 0 : this.contacts.size();
	}

	@Override
	public final Object getItem(final int position) {
		return (ContactObject) this.contacts.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return (long) position;
	}

	@Override
	@SuppressLint("CutPasteId")
	public final View getView(final int position, final View view, ViewGroup viewGroup) {
		// The row is held in a field, so it always refers to the row most recently bound.
		this.currentView = view;
		InsertContactViewHolder holder;
		// A recycled row already carries its holder as a tag. Only a fresh row is inflated and
		// wired up.
		if (this.currentView == null) {
			LayoutInflater inflater = ((Activity) this.context)
					.getLayoutInflater();
			this.currentView = inflater.inflate(this.layoutId, null);
			LinearLayout info_row_container1 = (LinearLayout) this.currentView
					.findViewById(R.id.contact_list_item1);
			info_row_container1.setBackgroundColor(this.context
					.getResources().getColor(android.R.color.white));

			holder = new InsertContactViewHolder((byte) 0);

			holder.avatar = this.currentView.findViewById(R.id.contact_list_item_contact_img);
			holder.name = this.currentView.findViewById(R.id.contact_list_item_contact_name);
			holder.phone = this.currentView.findViewById(R.id.contact_phonenumber);
			holder.checkbox = this.currentView.findViewById(R.id.contact_checkbox);
			holder.infoRow = this.currentView.findViewById(R.id.contact_list_item1);
			this.currentView.setTag(holder);
		} else {
			holder = (InsertContactViewHolder) this.currentView.getTag();
		}
		// Any failure while binding is caught and logged. The row keeps whatever was set before
		// the failure.
		try {

			ContactObject contact = (ContactObject) contacts.get(position);
			// Blocked takes precedence over starred when choosing the icon.
			if (contact.getBlocked()) {
				holder.checkbox.setImageResource(R.drawable.ico_installed);
			} else if (!contact.getStarred()) {
				holder.checkbox.setImageResource(R.drawable.checkbox_normal);
			} else {
				holder.checkbox.setImageResource(R.drawable.checkbox_checked);
			}

			TextView sectionHeader = this.currentView.findViewById(R.id.sectionTextView);
			// A header shows only on the first row of a section, and only while sectionsEnabled is
			// false.
			if (sectionsEnabled || !this.sectionIndexer.isSectionStart(position)) {
				sectionHeader.setVisibility(View.GONE);
			} else {
				sectionHeader.setText(this.sectionIndexer.getSectionTitle(contact
						.getContactName()));
				sectionHeader.setVisibility(View.VISIBLE);
			}

			holder.name.setText(contact.getName());
			holder.phone.setText(contact.getSanitizedNumber());

			// Listeners are created anew on each bind, so a recycled row acts on the contact it
			// now shows.
			holder.infoRow.setOnClickListener(new ContactItemClickListener(
					this, contact));
			holder.checkbox
					.setOnClickListener(new ContactCheckboxClickListener(this,
							contact));

			// Set contact photo
			if (contact.getPhotoUri() == null) {
				holder.avatar.setImageResource(R.drawable.ic_avatar_default);
			} else {
				holder.avatar.setImageURI(contact.getPhotoUri());
				if (holder.avatar.getDrawable() == null) holder.avatar.setImageResource(R.drawable.ic_avatar_default);

				int size = this.context.getResources().getDimensionPixelSize(
						R.dimen.avatar_size);
				// The loaded photo's bitmap is scaled to an avatar_size square, unfiltered, and
				// wrapped in AvatarDrawable.
				AvatarDrawable drawable = new AvatarDrawable(
						Bitmap.createScaledBitmap(
								((BitmapDrawable) holder.avatar.getDrawable())
										.getBitmap(), size, size, false));
				holder.avatar.setImageDrawable(drawable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return currentView;
	}
}
