/*
 * Reads device contacts that have phone numbers and returns them as ContactObjects.
 * readPhoneEntries makes one ContactInfo per phone row, with the contact id in its name field.
 * loadContacts joins each id's numbers into a ';'-separated string in the avatarUri field, then
 * matches ids against readContactProfiles, which gives name and photo per contact. Each matched
 * contact yields its profile object carrying the first number, plus one extra object for each
 * other number. The result is null when nothing matches or any step throws.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ContactsLoader {
	public ContactsLoader() {
		super();
	}

	/**
	 * Returns a raw List of ContactObject, or null on an empty result or an exception.
	 */
	public static List loadContacts(Context ctx) {
		List entries = readPhoneEntries(ctx);
		// Join all numbers that belong to the same contact, separated by ';'
		for(int entryIndex = 0; entryIndex < entries.size(); ++entryIndex) {
			String name = ((ContactInfo)entries.get(entryIndex)).getName();
			StringBuffer phones = new StringBuffer();
			for(int otherIndex = 0; otherIndex < entries.size(); ++otherIndex) {
				if(name.equalsIgnoreCase(((ContactInfo)entries.get(otherIndex)).getName())) {
					phones.append(((ContactInfo)entries.get(otherIndex)).getPhone());
					phones.append(";");
				}
			}

			// Never empty, because each entry matches its own id; the trailing ';' is cut off.
			if(phones.length() > 0) {
				phones.deleteCharAt(phones.length() - 1);
				((ContactInfo)entries.get(entryIndex)).setAvatarUri(phones.toString());
			}
		}

		List profiles = readContactProfiles(ctx);
		HashMap profilesByKey = new HashMap();
		HashMap entriesByName = new HashMap();
		Iterator iterator = profiles.iterator();
		while(iterator.hasNext()) {
			Object profile = iterator.next();
			profilesByKey.put(((ContactObject)profile).getKey(), profile);
		}

		iterator = entries.iterator();
		while(iterator.hasNext()) {
			Object entry = iterator.next();
			// Keeps only the first row seen for each id, and its phone becomes the contact's main
			// number.
			if(!entriesByName.containsKey(((ContactInfo)entry).getName())) {
				entriesByName.put(((ContactInfo)entry).getName(), entry);
			}
		}

		ArrayList contacts = new ArrayList();

		try {
			// HashMap order is unspecified, so the output is not sorted by contact id.
			Iterator entryIterator = entriesByName.entrySet().iterator();
			while(true) {
				if(!entryIterator.hasNext()) {
					break;
				}

				Map.Entry entry = (Map.Entry) entryIterator.next();
				String key = (String) entry.getKey();
				// Ids that have phone rows but no matching profile are dropped.
				if(!profilesByKey.containsKey(key)) {
					continue;
				}

				ContactObject contact = (ContactObject) profilesByKey.get(key);
				String phone = ((ContactInfo)entry.getValue()).getPhone();
				String allPhones = ((ContactInfo)entry.getValue()).getAvatarUri();
				contact.setSanitizedNumber(phone);
	            contacts.add(contact);
				if(allPhones == null || allPhones.length() <= 0) {
					continue;
				}

				// Every further number of the contact becomes an entry of its own
				String[] phones = allPhones.split(";");
				int index = 0;
	        	while(index < phones.length) {
	        		if(!phone.equalsIgnoreCase(phones[index])) {
	        			ContactObject extra = new ContactObject();
	        			extra.setSanitizedNumber(phones[index]);
	        			extra.setPhotoUri(contact.getPhotoUri());
	        			extra.setName(contact.getName());
	        			contacts.add(extra);
	        		}

	        		++index;
	        	}
			}
		} catch (Exception e) {
			// Any exception discards the contacts gathered so far.
			return null;
		}

		if (contacts.size() == 0)
			return null;

		return contacts;
	}

	/**
	 * Returns one ContactObject per contact flagged as having a phone, ordered by _id; the list is
	 * empty when the cursor is null or empty, and holds the rows read so far if an exception is
	 * swallowed.
	 */
	private static List readContactProfiles(Context context) {
		Uri contactUri;
		Cursor cursor;
		ArrayList profiles = new ArrayList();
		try {
			String[] projection = new String[] { "_id",
					ContactsContract.Contacts.DISPLAY_NAME, "photo_id",
					ContactsContract.Contacts.HAS_PHONE_NUMBER };
			cursor = context.getContentResolver().query(
					ContactsContract.Contacts.CONTENT_URI, projection,
					"has_phone_number = 1", null, "_id");
			if ((cursor == null) || (cursor.getCount() <= 0)) {
				if (cursor != null) {
					cursor.close();
				}
				return profiles;
			}

			while (cursor.moveToNext()) {
				ContactObject contact = new ContactObject();
				String id = cursor.getString(cursor.getColumnIndex("_id"));
				contact.setKey(id);
				contact.setName(cursor.getString(cursor.getColumnIndex("display_name")));
				// A photo_id of 0 means no photo; otherwise the URI is the contact's URI with its
				// id and "photo" appended.
				if (cursor.getInt(cursor.getColumnIndex("photo_id")) == 0) {
					contact.setPhotoUri((Uri) null);
				} else {
					long contactId = Long.parseLong(id);
					contactUri = ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI, contactId);
					contact.setPhotoUri(Uri.withAppendedPath(contactUri, "photo"));
				}

				profiles.add(contact);
			}

			cursor.close();
		} catch (Exception e) {
		}

		return profiles;
	}

	/**
	 * Queries every phone row as number (data1) plus contact_id, ordered by contact_id; on an
	 * exception the cursor is closed and the rows read so far are returned.
	 */
	private static ArrayList readPhoneEntries(Context context) {
		ContentResolver resolver;
		Cursor cursor = null;
		ArrayList entries = new ArrayList();
		try {
			resolver = context.getContentResolver();
			String[] projection = new String[] { "data1", "contact_id" };
			cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "contact_id");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ContactInfo entry = new ContactInfo();
					String number = cursor.getString(cursor.getColumnIndex("data1"));
					// The contact id goes into the name field, and it is the key later matched
					// against profile _id values.
					entry.setName(cursor.getString(cursor.getColumnIndex("contact_id")));
					// Numbers of nine characters or fewer are dropped, counting spaces and dashes.
					// A null number is skipped.
					if (number != null && number.length() > 9) {
						entry.setPhone(number);
						entries.add(entry);
					}
				}
			}

			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		}

		return entries;
	}

}
