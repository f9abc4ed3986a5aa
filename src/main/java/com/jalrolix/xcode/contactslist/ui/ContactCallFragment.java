/*
 * Runs a dial-pad search screen where the search field's text is matched against contacts' phone
 * numbers and the matches fill a suggestion spinner. onCreateView binds the views, registers
 * listeners on the ten digit buttons plus call and back, and starts CallLoadContactsTask.
 * loadContactsWithPhones joins rows from the contacts table with rows from the phone table by
 * contact id. onTextChanged reads allContacts and rebuilds matchedContacts and suggestItems
 * together on each change, unless skipNextChange asks it to skip one.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("DefaultLocale")
public final class ContactCallFragment extends Fragment implements TextWatcher {
	private Context context;
	private View rootView;
	List allContacts;
	/**
	 * Filled only by onTextChanged, in the same order as suggestItems, so spinner position i
	 * refers to matchedContacts.get(i).
	 */
	List matchedContacts;
	private String searchText;
	/**
	 * True while the trimmed query is non-empty; decides whether onTextChanged hides every result
	 * view.
	 */
	boolean searching = false;
	/**
	 * Only read in this class: with a non-empty previous query shorter than the new one, a search
	 * with no matches also hides the contact card.
	 */
	String previousQuery = "";
	EditText searchEditText;
	private Button dialButton0, dialButton1, dialButton2, dialButton3, dialButton4, dialButton5, dialButton6, dialButton7, dialButton8, dialButton9;
	private Button dialCallButton;
	private Button dialBackButton;
	TextView suggestCountText;
	Spinner suggestSpinner;
	CircleImageView avatarView;
	TextView nameText;
	TextView phoneText;
	ImageView dropdownIcon;
	private RelativeLayout contactLayout;
	private DisplayMetrics displayMetrics;
	/**
	 * Coloured name-and-number labels shown by the spinner adapter, cleared and refilled together
	 * with matchedContacts.
	 */
	private List suggestItems = new ArrayList();
	/**
	 * When true, the next onTextChanged resets it and returns at once, so one text change leaves
	 * the matches, spinner and card as they were.
	 */
	boolean skipNextChange = false;
	public static ContactCallFragment newInstance() {
		return new ContactCallFragment();
	}
	/**
	 * Every view field and both contact lists are assigned before CallLoadContactsTask is started
	 * at the end; the avatar starts GONE and the spinner, count and dropdown start INVISIBLE until
	 * a search has results.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(com.jalrolix.xcode.R.layout.contact_call_layout, container, false);
		this.context = getActivity();
		contactLayout = this.rootView.findViewById(com.jalrolix.xcode.R.id.contact_layout_id);
		// Applied to the whole contact layout tree, so every non-EditText view under it gets a
		// HideKeyboardOnTouchListener.
		setupHideKeyboard(contactLayout);
		// dial fragment
		dialButton0 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_0);
		dialButton1 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_1);
		dialButton2 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_2);
		dialButton3 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_3);
		dialButton4 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_4);
		dialButton5 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_5);
		dialButton6 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_6);
		dialButton7 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_7);
		dialButton8 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_8);
		dialButton9 = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_9);
		dialCallButton = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_call);
		dialBackButton = this.rootView.findViewById(com.jalrolix.xcode.R.id.dial_pad_back);
		// call fragment
		avatarView = this.rootView.findViewById(com.jalrolix.xcode.R.id.contact_call_avatar);
		// GONE rather than INVISIBLE, so the avatar takes no layout space until a contact is
		// shown.
		avatarView.setVisibility(View.GONE);
		nameText = this.rootView.findViewById(com.jalrolix.xcode.R.id.contact_call_textname_full);
		phoneText = this.rootView.findViewById(com.jalrolix.xcode.R.id.contact_call_phone_full);
		this.allContacts = new ArrayList();
		this.matchedContacts = new ArrayList();
		searchEditText = rootView.findViewById(com.jalrolix.xcode.R.id.contact_layout_editxt_search_call);
		searchEditText.requestFocus();
		searchEditText.addTextChangedListener(this);
		suggestSpinner = this.rootView.findViewById(com.jalrolix.xcode.R.id.contact_callfragment_spinner_suggest);
		suggestSpinner.setVisibility(View.INVISIBLE);
		suggestCountText = this.rootView.findViewById(com.jalrolix.xcode.R.id.contact_textview_num_suggest);
		suggestCountText.setVisibility(View.INVISIBLE);
		dropdownIcon = this.rootView.findViewById(com.jalrolix.xcode.R.id.contact_callFragment_icon_dropdown);
		dropdownIcon.setVisibility(View.INVISIBLE);
		this.displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		dialButton0.setOnClickListener(new Digit0ClickListener(this));
		dialButton1.setOnClickListener(new Digit1ClickListener(this));
		dialButton2.setOnClickListener(new Digit2ClickListener(this));
		dialButton3.setOnClickListener(new Digit3ClickListener(this));
		dialButton4.setOnClickListener(new Digit4ClickListener(this));
		dialButton5.setOnClickListener(new Digit5ClickListener(this));
		dialButton6.setOnClickListener(new Digit6ClickListener(this));
		dialButton7.setOnClickListener(new Digit7ClickListener(this));
		dialButton8.setOnClickListener(new DigitEightClickListener(this));
		dialButton9.setOnClickListener(new AppendNineClickListener(this));
		dialCallButton.setOnClickListener(new DialCallClickListener(this));
		dialBackButton.setOnClickListener(new DialerBackspaceListener(this));
		dialBackButton.setOnLongClickListener(new DialerClearListener(this));
		suggestSpinner.setOnItemSelectedListener(new SearchSuggestionSelectedListener(this));
		new CallLoadContactsTask(this).execute();
		return this.rootView;
	}
	/**
	 * Walks the view tree depth first: each view that is not an EditText gets a new
	 * HideKeyboardOnTouchListener, and each ViewGroup, the root included, then has its children
	 * visited the same way.
	 */
	private void setupHideKeyboard(View view) {
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new HideKeyboardOnTouchListener(this));
		}

		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupHideKeyboard(innerView);
			}
		}
	}
	/**
	 * Hides the soft keyboard for the focused view's window; a view in the activity must hold
	 * focus, because the result of getCurrentFocus is used directly.
	 */
	static public void hideKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}
	/**
	 * Reads contacts whose HAS_PHONE_NUMBER is 1, ordered by _ID, into ContactObjects keyed by
	 * their _ID string. A failure at any point stops reading and returns the rows gathered so far;
	 * the result is never null, and the cursor is closed in every case.
	 */
	final List loadContacts() {
		List contactList = new ArrayList();
		Cursor c = null;
		try {
			ContentResolver cr = context.getContentResolver();
			String[] projection = new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID, ContactsContract.Contacts.HAS_PHONE_NUMBER };
			c = cr.query(ContactsContract.Contacts.CONTENT_URI, projection, ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1", null, ContactsContract.Contacts._ID);
			if (c != null && c.getCount() > 0) {
				while (c.moveToNext()) {
					ContactObject co = new ContactObject();
					String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
					co.setKey(id);
					String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					co.setName(name);
					int photo_id = c.getInt(c.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
					if (photo_id != 0) {
						long contactId = Long.parseLong(id);
						Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
						Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
						co.setPhotoUri(photoUri);
					} else {
						co.setPhotoUri(null);
					}
					contactList.add(co);
				}
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return contactList;
	}
	/**
	 * Reads every phone row, ordered by CONTACT_ID, into ContactInfo objects; as in loadContacts,
	 * a failure returns what was read so far and never null.
	 */
	final ArrayList loadPhoneNumbers() {
		ArrayList sContacts = new ArrayList();
		Cursor cur = null;
		try {
			ContentResolver cr = context.getContentResolver();
			String[] projection = new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID };
			cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
			if (cur != null) {
				while (cur.moveToNext()) {
					ContactInfo objContact = new ContactInfo();
					String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					String contactId = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
					// The contact id goes into the name field; loadContactsWithPhones reads it
					// back with getName as the join key.
					objContact.setName(contactId);
					// Keeps numbers of at least 10 characters, counting spaces and symbols:
					// 0912345678 passes, 12345 is dropped, and so is any null number.
					if (number != null && number.length() > 9) {
						objContact.setPhone(number);
						sContacts.add(objContact);
					}
				}
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return sContacts;
	}
	// Joins each contact with the first phone number found for it; null when nothing matches.
	final List loadContactsWithPhones() {
		List phoneList = loadPhoneNumbers();
		List contactList = loadContacts();
		if (phoneList != null && contactList != null) {
			HashMap contactsById = new HashMap();
			HashMap phonesById = new HashMap();
			// Indexes contacts by their id key; with a repeated id the later contact replaces the
			// earlier.
			for (Iterator it = contactList.iterator(); it.hasNext();) {
				ContactObject co = (ContactObject) it.next();
				contactsById.put(co.getKey(), co);
			}
			for (Iterator it = phoneList.iterator(); it.hasNext();) {
				ContactInfo info = (ContactInfo) it.next();
				// Keeps the first qualifying phone row the query returned for each contact id: if
				// contact 7 has 0900000001 then 0900000002, only the first is used.
				if (!phonesById.containsKey(info.getName())) {
					phonesById.put(info.getName(), info);
				}
			}
			ArrayList mergedList = new ArrayList();
			// HashMap iteration order is unspecified, so mergedList is not in id order; phones
			// whose id has no contact row, and contacts with no qualifying phone, are left out.
			Set entries = phonesById.entrySet();
			for (Iterator it = entries.iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				if (contactsById.containsKey(key)) {
					ContactObject co = (ContactObject) contactsById.get(key);
					// The number is stored exactly as read from the phone table; onTextChanged
					// matches against and displays this value.
					co.setSanitizedNumber(((ContactInfo) entry.getValue()).getPhone());
					mergedList.add(co);
				}
			}
			return mergedList.size() == 0 ? null : mergedList;
		}
		return null;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (skipNextChange) {
			skipNextChange = false;
			return;
		}
		String newText = searchEditText.getText().toString().trim();
		searchText = newText.toUpperCase();
		matchedContacts.clear();
		suggestItems.clear();
		searching = (searchText.length() > 0);
		try {
			if (allContacts != null && allContacts.size() > 0) {
				for (Iterator it = allContacts.iterator(); it.hasNext();) {
					ContactObject sco = (ContactObject) it.next();
					// Every contact needs a non-null sanitized number and name here; a null
					// throws, the catch below runs, the matches found so far stay and the views
					// are not updated.
					String phoneStr = sco.getSanitizedNumber().toUpperCase();
					if (phoneStr.indexOf(searchText) >= 0) {
						matchedContacts.add(sco);
						String cName = sco.getName();
						// Names longer than 17 characters become their first 17 plus three dots,
						// so a 25-character name shows as 20 characters.
						if (cName.length() > 17) {
							cName = cName.substring(0, 17) + "...";
						}
						String itemText = cName + " " + sco.getSanitizedNumber();
						Spannable sb = new SpannableString(itemText);
						ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(com.jalrolix.xcode.R.color.border_edittext_fragment_call_suggest));
						// Colours the name, then the number from one past the name to the end,
						// skipping the space: for Ann 0912345678 the spans cover 0 to 3 and 4 to
						// 14.
						sb.setSpan(fcs1, 0, cName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(com.jalrolix.xcode.R.color.actionbar_background));
						sb.setSpan(fcs, cName.length() + 1, itemText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						suggestItems.add(sb);
					}
				}
			}
			// An empty query hides the spinner, count, dropdown and the whole contact card.
			if (!searching) {
				suggestSpinner.setVisibility(View.INVISIBLE);
				suggestCountText.setVisibility(View.INVISIBLE);
				avatarView.setVisibility(View.GONE);
				nameText.setVisibility(View.GONE);
				phoneText.setVisibility(View.GONE);
				dropdownIcon.setVisibility(View.INVISIBLE);
			} else {
				if (matchedContacts.size() == 0) {
					// The spinner still holds the count and selection of the cleared suggestItems; an
					// adapter over the empty list resets them.
					suggestSpinner.setAdapter(new ArrayAdapter<SpannableString>(context, com.jalrolix.xcode.R.layout.spinner_item, suggestItems));
					suggestSpinner.setVisibility(View.INVISIBLE);
					suggestCountText.setVisibility(View.INVISIBLE);
					dropdownIcon.setVisibility(View.INVISIBLE);
					//nếu matchedContacts =0 ko show Spinner, text và avatar
					if ((previousQuery.length() > 0) && (searchText.length() > previousQuery.length())) {
						avatarView.setVisibility(View.GONE);
						nameText.setVisibility(View.GONE);
						phoneText.setVisibility(View.GONE);
						searchEditText.setVisibility(View.VISIBLE);
					}
				} else {
					// With matches only the spinner is shown; the count text and dropdown icon
					// keep whatever visibility they already had.
					ArrayAdapter<SpannableString> adp = new ArrayAdapter<SpannableString>(context, com.jalrolix.xcode.R.layout.spinner_item, suggestItems);
					suggestSpinner.setAdapter(adp);
					suggestSpinner.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Both remaining TextWatcher callbacks are empty; all filtering happens in onTextChanged.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
}
