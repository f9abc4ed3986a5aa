package com.jalrolix.xcode;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The device's media store: one row per photo path (in the order given); files handed to it get a content Uri. */
public class Media extends ContentProvider {
    public static final List<String> paths = new ArrayList<>();
    public static boolean refuse;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (refuse) {
            throw new SecurityException("Permission Denial: reading the media store");
        }
        MatrixCursor c = new MatrixCursor(projection);
        for (String p : paths) {
            c.addRow(new Object[]{p});
        }
        return c;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + (paths.size() + 1)));
        return out;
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
