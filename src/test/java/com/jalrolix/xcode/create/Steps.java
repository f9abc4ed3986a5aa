package com.jalrolix.xcode.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Steps the avatar editors' tests share: network off, a photo on the card, touches, the pick-and-crop round. */
final class Steps {
    private Steps() {
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Puts token into the app's prefs as sign-in does. */
    static void token(String token) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.login_share_private), Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
    }

    static String token() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.login_share_private), Context.MODE_PRIVATE)
                .getString("token", "");
    }

    /** A w x h JPEG photo on the external storage; returns its path. */
    static String photo(String name, int w, int h, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /** A finger down on v (views that don't take the press get no more of the gesture). */
    static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** A finger down on the editor's background, in the margin left of the frame. */
    static void touchBesideFrame(Activity a) {
        View frame = a.findViewById(R.id.layoutRoot);
        a.findViewById(R.id.layoutMain).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                frame.getLeft() / 2f, frame.getTop() + frame.getHeight() / 2f, 0));
    }

    /** Taps row `row` of the open pick dialog (0 camera, 1 gallery). */
    static void pickRow(int row) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_list);
        list.performItemClick(null, row, row);
    }

    /** The gallery answers request 2 with path; the crop screen runs and its answer goes back. */
    static void galleryAndCrop(Activity editor, String path) {
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("gallery not started", gallery);
        assertEquals(2, gallery.requestCode);
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("image_url", path));
        crop(editor);
    }

    /** The crop screen the editor started runs and its answer goes back. */
    static void crop(Activity editor) {
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // the screens started for results are also in the plain list: drop them
        }
    }

    static int count(Activity a, int id) {
        AdapterView<?> v = a.findViewById(id);
        return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the newest message dialog. */
    static String dialogText() {
        TextView t = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_text);
        return t == null ? null : t.getText().toString();
    }

    /** Taps theme tile `pos` of the grid the way a finger does (down, up). */
    static void tapTheme(Activity a, int pos) {
        GridView grid = a.findViewById(R.id.lvItem);
        View tile = grid.getChildAt(pos - grid.getFirstVisiblePosition());
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drawn up (to < from) or down the theme grid. */
    static void swipe(Activity a, float from, float to) {
        View grid = a.findViewById(R.id.lvItem);
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, from, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_MOVE, 20, to, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 20, to, 0));
    }

    static int left(Activity a, int id) {
        return ((FrameLayout.LayoutParams) a.findViewById(id).getLayoutParams()).leftMargin;
    }
}
