package com.jalrolix.xcode.detail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's address book as the contacts provider serves it: the people (Contacts) and their numbers
 * (CommonDataKinds.Phone). Robolectric has no contacts provider, so the test installs this one.
 */
public class PhoneBook extends ContentProvider {
    private static final List<String[]> PEOPLE = new ArrayList<>(); // {id, name, number}

    /** Puts the given people (name, number, name, number, ...) into a fresh address book. */
    static void install(String... nameNumber) {
        PEOPLE.clear();
        for (int i = 0; i + 1 < nameNumber.length; i += 2) {
            PEOPLE.add(new String[]{String.valueOf(i / 2 + 1), nameNumber[i], nameNumber[i + 1]});
        }
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] p : PEOPLE) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case "_id":
                    case "contact_id":
                        row[c] = p[0];
                        break;
                    case "display_name":
                        row[c] = p[1];
                        break;
                    case "data1":
                        row[c] = p[2];
                        break;
                    case "has_phone_number":
                        row[c] = 1;
                        break;
                    default:
                        row[c] = 0;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
