/*
 * Backs a list of search results made of ContactObject rows, sorted by name and grouped under
 * section headers from a SectionIndexer. Rows whose position value is 1 show an installed icon
 * and, through SearchContactClickListener, fetch that contact's details. handleDetailResponse
 * turns the server reply into ContactDetailActivity or an error toast. showProgress drives a
 * non-cancelable progress dialog around that request. updateContacts swaps in a new list and
 * search text, then re-sorts and re-indexes it.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.ContactDetail;
import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.CircleImageView;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import unnamed.ContactNameComparator;
import unnamed.SectionIndexer;

public final class SearchContactAdapter extends ArrayAdapter {

	/**
	 * The click listeners also use this for toasts, resources and the progress dialog;
	 * updateContacts replaces it.
	 */
	Context context;

	private List contacts;
	/**
	 * Holds the row view being bound in getView and is overwritten on every call.
	 */
	private View cachedView;
	private int layoutId = R.layout.contact_list_item;

	private boolean sectionsEnabled = false;
	/**
	 * Stays null until a non-empty list arrives, since the constructor and updateContacts build it
	 * only then.
	 */
	private SectionIndexer sectionIndexer = null;
	private String searchText = "";
	private ProgressDialog progressDialog;

	public SearchContactAdapter(FragmentActivity context2, int layoutid,
			List contacts2) {

		super(context2, R.layout.contact_list_item, contacts2);

		this.context = context2;
		this.contacts = contacts2;

		if (this.contacts != null && this.contacts.size() > 0) {
			// Collections.sort reorders the caller's list in place, so the caller sees the sorted
			// order too. The indexer is then built from that sorted list.
			Collections.sort(contacts2, new ContactNameComparator());
			SectionIndexer sectionIndexer = new SectionIndexer(contacts2,
					searchText);
			this.sectionIndexer = sectionIndexer;
		}
	}

	/**
	 * Parses the detail reply. errorCode "0" opens ContactDetailActivity with the parsed data
	 * under the "name" extra, "401" shows the retry dialog, and any other code shows the server's
	 * message.
	 */
	static void handleDetailResponse(SearchContactAdapter adapter, String response) {
		try {
			// An empty reply, a missing key or bad JSON all end in the generic error toast,
			// because getString throws when a key is absent.
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				String errorCode = object.getString("errorCode");
				String message = object.getString("message");
				if (errorCode.equals("0")) {
					JSONObject data = object.getJSONObject("data");
					ContactDetail detail = new ContactDetail(data);
					Intent intent = new Intent(adapter.context, ContactDetailActivity.class);
					intent.putExtra("name", detail);
					adapter.context.startActivity(intent);
					((Activity) adapter.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
				} else if (errorCode.equals("401")) {
					AppUtils.showRetryDialog(adapter.context);
				} else {
					AppUtils.showCenteredToast(adapter.context, message);
				}
			} else {
				AppUtils.showCenteredToast(adapter.context, adapter.context.getResources().getString(R.string.error));
			}
		} catch (Exception e) {
			AppUtils.showCenteredToast(adapter.context, adapter.context.getResources().getString(R.string.error));
		}
	}

	// Always hides the dialog, whatever the flag says
	static void hideProgress(SearchContactAdapter adapter, boolean visible, String text) {
		adapter.showProgress(false, text);
	}

	/**
	 * Shows or dismisses one reused dialog. It is created on the first show and set
	 * non-cancelable, so back presses do not close it.
	 */
	final void showProgress(final boolean visible, final String text) {
		if (visible) {
			if (this.progressDialog == null) {
				this.progressDialog = new ProgressDialog(context);
			}

			// A null text keeps whatever message the dialog showed last.
			if (text != null) {
				this.progressDialog.setMessage(text);
			}
			this.progressDialog.setCancelable(false);
			this.progressDialog.show();
		} else if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	/**
	 * Replaces the context, search text and list; a non-empty list is sorted in place and indexed
	 * with the new search text.
	 */
	public final void updateContacts(final Context context, final List contacts,
			final String searchText) {
		this.context = context;
		this.searchText = searchText;
		this.contacts = contacts;

		if (this.contacts != null && this.contacts.size() > 0) {
			Collections.sort(this.contacts, new ContactNameComparator());
			SectionIndexer sectionIndexer = new SectionIndexer(this.contacts,
					this.searchText);
			this.sectionIndexer = sectionIndexer;
		}
	}

	public final void setSectionsEnabled(final boolean sectionsEnabled) {
		this.sectionsEnabled = sectionsEnabled;
	}

	@Override
	public final int getCount() {
		return this.contacts == null ? 0 : this.contacts.size();
	}

	@Override
	public final Object getItem(final int position) {
		return (ContactObject) this.contacts.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// The row position doubles as the item id, so ids shift when the list changes.
		return (long) position;
	}

	@Override
	@SuppressLint("CutPasteId")
	public final View getView(final int position, final View view, final ViewGroup viewGroup) {
		this.cachedView = view;
		SearchContactViewHolder holder;
		// A recycled row carries in its tag the holder set when it was inflated, so the
		// findViewById lookups run only for new rows.
		if (this.cachedView == null) {
			this.cachedView = ((Activity) this.context).getLayoutInflater()
					.inflate(this.layoutId, null);

			holder = new SearchContactViewHolder();

			holder.avatarView = (CircleImageView) this.cachedView
					.findViewById(R.id.contact_list_item_contact_img);
			holder.nameView = (TextView) this.cachedView
					.findViewById(R.id.contact_list_item_contact_name);
			holder.detailView = (TextView) this.cachedView
					.findViewById(R.id.contact_phonenumber);
			holder.iconView = (ImageView) this.cachedView
					.findViewById(R.id.contact_checkbox);
			holder.layout = (LinearLayout) this.cachedView
					.findViewById(R.id.infoRowContainer);

			this.cachedView.setTag(holder);
		} else {
			holder = (SearchContactViewHolder) this.cachedView.getTag();
		}

		try {
			final ContactObject contact = (ContactObject) this.contacts
					.get(position);
			// A position value of 1 earns the installed icon, and the same value is what makes
			// SearchContactClickListener act on a tap.
			if (contact.getPosition() == 1) {
				holder.iconView.setImageResource(R.drawable.ico_installed);
				holder.iconView.setVisibility(View.VISIBLE);
			} else {
				holder.iconView.setVisibility(View.GONE);
			}

			holder.nameView.setTextColor(this.context.getResources().getColor(R.color.text_name_contact_viettel));
			holder.detailView.setTextColor(this.context.getResources().getColor(R.color.text_phone_contact_viettel));

			TextView sectionHeader = (TextView) this.cachedView
					.findViewById(R.id.sectionTextView);
			// A header appears only when sectionsEnabled is false and the indexer marks this
			// position as a section start; its title comes from the contact's name.
			if (sectionsEnabled || !this.sectionIndexer.isSectionStart(position)) {
				sectionHeader.setVisibility(View.GONE);
			} else {
				sectionHeader.setText(sectionIndexer.getSectionTitle(contact.getContactName()));
				sectionHeader.setVisibility(View.VISIBLE);
			} 

			holder.nameView.setText(contact.getName());
			holder.detailView.setText(contact.getSanitizedNumber());

			// New listeners are attached on every bind, so a recycled row always acts on the
			// contact it currently shows.
			holder.layout.setOnClickListener(new SearchContactClickListener(
					this, contact));
			holder.layout
			.setOnLongClickListener(new SearchContactLongClickListener(
					this, contact));

			// The default avatar is set explicitly so that a recycled row does not keep the
			// previous contact's picture.
			if (contact.getPhotoUri() == null) {
				holder.avatarView.setImageResource(R.drawable.ico_avatar);
			} else {
				holder.avatarView.setImageURI(contact.getPhotoUri());
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}

		return cachedView;
	}
}
