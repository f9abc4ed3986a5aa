package com.jalrolix.xcode.create;

import static com.jalrolix.xcode.create.Steps.count;
import static com.jalrolix.xcode.create.Steps.left;
import static com.jalrolix.xcode.create.Steps.shown;
import static com.jalrolix.xcode.create.Steps.tapTheme;
import static com.jalrolix.xcode.create.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.Media;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.CreateStaticAvatarActivity;
import com.jalrolix.xcode.activity.FinishCreateAvatarActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.SelectImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateStaticAvatarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private CreateStaticAvatarActivity open() {
        return Host.start(CreateStaticAvatarActivity.class, new Intent(app, CreateStaticAvatarActivity.class));
    }

    /** Sea (3 themes) is the first category of the server's data. */
    private CreateStaticAvatarActivity openWithThemes() throws Exception {
        Host.signedIn(app);
        CreateStaticAvatarActivity a = open();
        assertTrue("themes", Host.await(() -> count(a, R.id.lvItem) == 3 && shown(a, R.id.lvItem), 10000));
        return a;
    }

    private void fillFrame(CreateStaticAvatarActivity a) throws Exception {
        Steps.touch(a.findViewById(R.id.imgIndicator));
        Steps.pickRow(1);
        Steps.galleryAndCrop(a, Steps.photo("me.jpg", 800, 600, 0xFFCC6633));
    }

    /** The text labels placed on the frame. */
    private static List<View> labels(Activity a) {
        ViewGroup frame = a.findViewById(R.id.layoutRoot);
        List<View> r = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).findViewById(R.id.txtContent) != null) {
                r.add(frame.getChildAt(i));
            }
        }
        return r;
    }

    @Test
    public void categoriesLoadAndAChosenCategoryShowsItsThemes() throws Exception {
        CreateStaticAvatarActivity a = openWithThemes();
        assertTrue(shown(a, R.id.layoutBottom));
        AdapterView<?> categories = a.findViewById(R.id.categoryView);
        assertEquals(2, categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 1); // Hearts: 2 themes
        assertTrue(Host.await(() -> count(a, R.id.lvItem) == 2 && shown(a, R.id.lvItem), 10000));
    }

    @Test
    public void loadErrorsShowTheirTextAndRetry() throws Exception {
        Host.signedIn(app);
        Steps.offline();
        CreateStaticAvatarActivity a = open();
        assertEquals(a.getString(R.string.no_connection_has_retry), text(a, R.id.txtErrorTheme));
        assertFalse(shown(a, R.id.layoutBottom));
        Steps.online();
        a.findViewById(R.id.txtErrorTheme).performClick();
        assertTrue(Host.await(() -> count(a, R.id.lvItem) == 3 && shown(a, R.id.lvItem), 10000));
        assertFalse(shown(a, R.id.txtErrorTheme));

        // a category chosen offline: its retry loads that category's themes
        Steps.offline();
        ((AdapterView<?>) a.findViewById(R.id.categoryView)).performItemClick(null, 1, 1);
        assertEquals(a.getString(R.string.no_connection_has_retry), text(a, R.id.txtErrorTheme));
        Steps.online();
        a.findViewById(R.id.txtErrorTheme).performClick();
        assertTrue(Host.await(() -> count(a, R.id.lvItem) == 2 && shown(a, R.id.lvItem), 10000));

        Steps.token("expired");
        CreateStaticAvatarActivity b = open();
        assertTrue(Host.await(() -> text(b, R.id.txtErrorTheme).equals(b.getString(R.string.un_authenticated_has_retry)), 10000));
        b.findViewById(R.id.txtErrorTheme).performClick();
        Intent home = shadowOf(b).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXIT", false));
    }

    @Test
    public void photoPickedFromGalleryIsCroppedIntoTheFrame() throws Exception {
        CreateStaticAvatarActivity a = openWithThemes();
        Steps.touch(a.findViewById(R.id.imgIndicator));
        Steps.pickRow(1);
        assertEquals(SelectImageActivity.class.getName(),
                shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        Steps.galleryAndCrop(a, new File(Environment.getExternalStorageDirectory(), "gone.jpg").getAbsolutePath());
        assertEquals(a.getString(R.string.image_format_error), ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) a.findViewById(R.id.imgAvatar)).getDrawable());

        fillFrame(a);
        assertTrue(((ImageView) a.findViewById(R.id.imgAvatar)).getDrawable() instanceof BitmapDrawable);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "tem_preview_item.jpg").exists());
    }

    @Test
    public void photoTakenWithTheCameraIsCroppedIntoTheFrame() throws Exception {
        Media.paths.clear();
        Media.refuse = false;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        CreateStaticAvatarActivity a = openWithThemes();
        Steps.touch(a.findViewById(R.id.imgIndicator));
        Steps.pickRow(0);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "tem_camera_item.jpg").exists());
        Steps.photo("tem_camera_item.jpg", 1280, 960, 0xFF884422); // the camera app writes the photo there
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Steps.crop(a);
        assertTrue(((ImageView) a.findViewById(R.id.imgAvatar)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void themeGoesOverTheFrameTheFirstTileRemovesItAndSwipesMoveTheBar() throws Exception {
        CreateStaticAvatarActivity a = openWithThemes();
        int frameWidth = a.findViewById(R.id.layoutRoot).getLayoutParams().height * 4 / 3;
        int half = (int) (25 * a.getResources().getDisplayMetrics().density);
        tapTheme(a, 2); // Sea 3 at (180, 120)
        assertTrue(shown(a, R.id.imgTheme));
        assertEquals(180 * frameWidth / 400 - half, left(a, R.id.imgIndicator), 2);
        tapTheme(a, 0);
        assertFalse(shown(a, R.id.imgTheme));
        assertEquals(0, left(a, R.id.imgIndicator));

        Steps.swipe(a, 120, 40); // up: the category bar goes
        assertFalse(shown(a, R.id.layoutBottom));
        Steps.swipe(a, 40, 120);
        assertTrue(shown(a, R.id.layoutBottom));
    }

    @Test
    public void textItemsAreAddedSelectedAndDeleted() throws Exception {
        CreateStaticAvatarActivity a = openWithThemes();
        a.findViewById(R.id.menuAddText).performClick();
        assertTrue(shown(a, R.id.layoutAddText));
        assertFalse(shown(a, R.id.lvItem));
        a.findViewById(R.id.imgAcceptText).performClick();
        assertEquals(a.getString(R.string.ca_enter_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, labels(a).size());

        EditText input = a.findViewById(R.id.popup_edit_edittext);
        input.setText(" Hi ");
        a.findViewById(R.id.imgAcceptText).performClick();
        input.setText("there");
        a.findViewById(R.id.imgAcceptText).performClick();
        List<View> labels = labels(a);
        assertEquals(2, labels.size());
        assertEquals("Hi", ((TextView) labels.get(0).findViewById(R.id.txtContent)).getText().toString());

        // both sit at the frame's corner: a drag there moves and marks only the top one
        View frame = a.findViewById(R.id.layoutRoot);
        assertTrue(Host.await(() -> labels.get(0).getWidth() > 0, 3000)); // laid out
        int start = ((ViewGroup.MarginLayoutParams) labels.get(0).getLayoutParams()).leftMargin;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        for (int step = 10; step <= 40; step += 10) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, step, MotionEvent.ACTION_MOVE, 2 + step, 2 + step, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 42, 42, 0));
        assertEquals(View.VISIBLE, labels.get(1).findViewById(R.id.imgDelete).getVisibility());
        assertEquals(40, ((ViewGroup.MarginLayoutParams) labels.get(1).getLayoutParams()).leftMargin);
        assertEquals(start, ((ViewGroup.MarginLayoutParams) labels.get(0).getLayoutParams()).leftMargin);

        View delete = labels.get(0).findViewById(R.id.imgDelete);
        assertEquals(View.GONE, delete.getVisibility());
        Steps.touch(labels.get(0));
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(1, labels(a).size());
        assertEquals("there", ((TextView) labels(a).get(0).findViewById(R.id.txtContent)).getText().toString());
    }

    @Test
    public void saveUploadsTheFrameAndOpensTheFinishScreen() throws Exception {
        CreateStaticAvatarActivity a = openWithThemes();
        String token = Steps.token();
        fillFrame(a);
        tapTheme(a, 1);
        ((CheckBox) a.findViewById(R.id.cbPublic)).setChecked(true);
        assertEquals(a.getString(R.string.ca_cb_public_alert), ShadowToast.getTextOfLatestToast());
        shadowOf(a).clickMenuItem(R.id.menu_create_avatar);
        Intent[] next = new Intent[1];
        assertTrue(Host.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 20000));
        assertEquals(FinishCreateAvatarActivity.class.getName(), next[0].getComponent().getClassName());
        JSONObject info = Host.post("getAvatarInformation", "token", token, "avatarId",
                "" + next[0].getIntExtra("avatarId", 0)).getJSONObject("data");
        assertEquals(next[0].getStringExtra("avatar_url"), info.getJSONObject("avatar").getString("avatar_url"));
        assertEquals(0, info.getJSONObject("avatar").getInt("is_private"));
        assertEquals(1, info.getJSONObject("avatar").getInt("topic_id"));
        assertEquals(1, new JSONObject(next[0].getStringExtra("emoticon")).getJSONArray("objects")
                .getJSONObject(0).getJSONObject("main_frame").getInt("number_frame"));

        shadowOf(a).receiveResult(next[0], Activity.RESULT_OK, new Intent().putExtra("type", 7));
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveRefusesNoPhotoOfflineAndExpiredSessions() throws Exception {
        CreateStaticAvatarActivity a = openWithThemes();
        shadowOf(a).clickMenuItem(R.id.menu_create_avatar);
        assertEquals(a.getString(R.string.ca_error_no_frame), Steps.dialogText());

        fillFrame(a);
        Steps.token("expired");
        shadowOf(a).clickMenuItem(R.id.menu_create_avatar);
        assertTrue(Host.await(() -> a.getString(R.string.un_authenticated_has_retry).equals(Steps.dialogText()), 20000));
        assertNull(shadowOf(a).getNextStartedActivity());

        Steps.offline();
        shadowOf(a).clickMenuItem(R.id.menu_create_avatar);
        assertEquals(a.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceInTwoSecondsLeaves() throws Exception {
        CreateStaticAvatarActivity a = openWithThemes();
        a.onBackPressed();
        assertEquals(a.getString(R.string.mes_exit_activity), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aTouchBesideTheTextFieldHidesTheKeyboard() throws Exception {
        CreateStaticAvatarActivity a = openWithThemes();
        a.findViewById(R.id.menuAddText).performClick();
        View field = a.findViewById(R.id.popup_edit_edittext);
        Host.openKeyboard(field);
        Steps.touch(a.findViewById(R.id.layoutAddText)); // the text panel around the field
        assertFalse(Host.keyboardOpen());
        Host.openKeyboard(field);
        Steps.touchBesideFrame(a);
        assertFalse(Host.keyboardOpen());
    }
}
