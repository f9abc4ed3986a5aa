package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Local store with two tables: the ids of avatars checked for a group install, and the JSON of
 * the default avatars whose images are cached (one row per avatar id).
 */
public final class AvatarDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "avatar.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_GROUP = "group_avatar";
    private static final String TABLE_DEFAULT = "default_avatar";

    public AvatarDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GROUP + " (avatar_id TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DEFAULT + " (avatar_id INTEGER PRIMARY KEY, data TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GROUP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEFAULT);
        onCreate(db);
    }

    // Ids of the avatars checked for the group install

    public final boolean containsAvatar(String avatarId) {
        Cursor cursor = getReadableDatabase().query(TABLE_GROUP, new String[]{"avatar_id"}, "avatar_id = ?",
                new String[]{avatarId}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public final boolean contains(String avatarId) {
        return containsAvatar(avatarId);
    }

    public final void addAvatar(String avatarId) {
        ContentValues values = new ContentValues();
        values.put("avatar_id", avatarId);
        getWritableDatabase().insertWithOnConflict(TABLE_GROUP, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public final void insert(String avatarId) {
        addAvatar(avatarId);
    }

    public final void removeAvatar(String avatarId) {
        getWritableDatabase().delete(TABLE_GROUP, "avatar_id = ?", new String[]{avatarId});
    }

    public final ArrayList<String> loadAll() {
        ArrayList<String> ids = new ArrayList<String>();
        Cursor cursor = getReadableDatabase().query(TABLE_GROUP, new String[]{"avatar_id"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    // Default avatars: the JSON of each item, keyed by its avatarId

    public final ArrayList<String> getCachedAvatars() {
        ArrayList<String> items = new ArrayList<String>();
        Cursor cursor = getReadableDatabase().query(TABLE_DEFAULT, new String[]{"data"}, null, null, null, null, "avatar_id");
        try {
            while (cursor.moveToNext()) {
                items.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public final ArrayList<String> getAvatars() {
        return getCachedAvatars();
    }

    public final boolean hasAvatar(int avatarId) {
        Cursor cursor = getReadableDatabase().query(TABLE_DEFAULT, new String[]{"avatar_id"}, "avatar_id = ?",
                new String[]{String.valueOf(avatarId)}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public final void insertAvatar(int avatarId, String json) {
        ContentValues values = new ContentValues();
        values.put("avatar_id", avatarId);
        values.put("data", json);
        getWritableDatabase().insert(TABLE_DEFAULT, null, values);
    }

    public final void clearAll() {
        getWritableDatabase().delete(TABLE_DEFAULT, null, null);
    }
}
