package com.jalrolix.xcode.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalrolix.xcode.create.Steps.count;
import static com.jalrolix.xcode.create.Steps.left;
import static com.jalrolix.xcode.create.Steps.shown;
import static com.jalrolix.xcode.create.Steps.tapTheme;
import static com.jalrolix.xcode.create.Steps.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.CreateDynamicAvatarActivity;
import com.jalrolix.xcode.activity.DemoEmoticonActivity;
import com.jalrolix.xcode.activity.FinishCreateAvatarActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.SelectImageActivity;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateDynamicAvatarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private CreateDynamicAvatarActivity open() {
        return Host.start(CreateDynamicAvatarActivity.class, new Intent(app, CreateDynamicAvatarActivity.class));
    }

    /** Sea (3 themes) is the first category of the server's data. */
    private CreateDynamicAvatarActivity openWithThemes() throws Exception {
        Host.signedIn(app);
        CreateDynamicAvatarActivity a = open();
        assertTrue("themes", Host.await(() -> count(a, R.id.lvItem) == 3 && shown(a, R.id.lvItem), 10000));
        return a;
    }

    private void fillFrame(CreateDynamicAvatarActivity a, int indicator, String photo) throws Exception {
        Steps.touch(a.findViewById(indicator));
        Steps.pickRow(1);
        Steps.galleryAndCrop(a, Steps.photo(photo, 640, 480, 0xFF3366CC));
    }

    @Test
    public void categoriesLoadAndAChosenCategoryShowsItsThemes() throws Exception {
        CreateDynamicAvatarActivity a = openWithThemes();
        assertTrue(shown(a, R.id.layoutBottom));
        AdapterView<?> categories = a.findViewById(R.id.categoryView);
        assertEquals(2, categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 1); // Hearts: 2 themes
        assertTrue(Host.await(() -> count(a, R.id.lvItem) == 2 && shown(a, R.id.lvItem), 10000));
        assertFalse(shown(a, R.id.txtErrorTheme));
    }

    @Test
    public void loadErrorsShowTheirTextAndRetry() throws Exception {
        Host.signedIn(app);
        Steps.offline();
        CreateDynamicAvatarActivity a = open();
        assertEquals(a.getString(R.string.no_connection_has_retry), text(a, R.id.txtErrorTheme));
        assertTrue(shown(a, R.id.txtErrorTheme));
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

        // a session the server no longer knows: 401 text; the retry goes back to the home screen to sign in
        Steps.token("expired");
        CreateDynamicAvatarActivity b = open();
        assertTrue(Host.await(() -> text(b, R.id.txtErrorTheme).equals(b.getString(R.string.un_authenticated_has_retry)), 10000));
        b.findViewById(R.id.txtErrorTheme).performClick();
        Intent home = shadowOf(b).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXIT", false));
    }

    @Test
    public void photoPickedFromGalleryIsCroppedIntoItsFrame() throws Exception {
        CreateDynamicAvatarActivity a = openWithThemes();
        // frame 2 before frame 1: refused
        Steps.touch(a.findViewById(R.id.imgIndicator2));
        assertEquals(a.getString(R.string.ca_invalid_position),
                Steps.dialogText());
        assertNull(shadowOf(a).getNextStartedActivity());

        Steps.touch(a.findViewById(R.id.imgIndicator1));
        Steps.pickRow(1);
        assertEquals(SelectImageActivity.class.getName(),
                shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        Steps.galleryAndCrop(a, Steps.photo("beach.jpg", 640, 480, 0xFF3366CC));
        ImageView frame = a.findViewById(R.id.imgAvatar1);
        assertTrue(frame.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth() > 0);
        assertTrue(shown(a, R.id.imgPreview));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "tem_preview_item.jpg").exists());

        // frame 2 is open now; a photo the crop can't read gives the format error
        Steps.touch(a.findViewById(R.id.imgIndicator2));
        Steps.pickRow(1);
        Steps.galleryAndCrop(a, new File(Environment.getExternalStorageDirectory(), "gone.jpg").getAbsolutePath());
        assertEquals(a.getString(R.string.image_format_error), ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) a.findViewById(R.id.imgAvatar2)).getDrawable());
    }

    @Test
    public void themesGoOnAllFramesOrOnTheBorderedOnesAndSwipesMoveTheBar() throws Exception {
        CreateDynamicAvatarActivity a = openWithThemes();
        int previewWidth = a.findViewById(R.id.layoutRoot1).getLayoutParams().height * 4 / 3;
        int half = (int) (15 * a.getResources().getDisplayMetrics().density);
        tapTheme(a, 1); // Sea 2 at (120, 80): on all four frames
        for (int id : new int[]{R.id.imgTheme1, R.id.imgTheme2, R.id.imgTheme3, R.id.imgTheme4}) {
            assertTrue(shown(a, id));
        }
        assertEquals(120 * previewWidth / 400 - half, left(a, R.id.imgIndicator1), 2);
        assertEquals(120 * previewWidth / 400 - half, left(a, R.id.imgIndicator4), 2);

        // a touch on frame 1's theme borders it; the next theme goes there only
        Steps.touch(a.findViewById(R.id.imgTheme1));
        assertNotNull(((ImageView) a.findViewById(R.id.imgSelected1)).getBackground());
        tapTheme(a, 2); // Sea 3 at (180, 120)
        assertEquals(180 * previewWidth / 400 - half, left(a, R.id.imgIndicator1), 2);
        assertEquals(120 * previewWidth / 400 - half, left(a, R.id.imgIndicator2), 2);

        tapTheme(a, 0); // the first tile removes the themes
        assertFalse(shown(a, R.id.imgTheme1));
        assertFalse(shown(a, R.id.imgTheme3));
        assertEquals(0, left(a, R.id.imgIndicator1));

        Steps.swipe(a, 120, 40); // up: the category bar goes
        assertFalse(shown(a, R.id.layoutBottom));
        Steps.swipe(a, 40, 120);
        assertTrue(shown(a, R.id.layoutBottom));
    }

    @Test
    public void textEditorPutsTheTextOnEveryFrame() throws Exception {
        CreateDynamicAvatarActivity a = openWithThemes();
        a.findViewById(R.id.menuAddText).performClick();
        assertTrue(shown(a, R.id.layoutAddText));
        assertFalse(shown(a, R.id.lvItem));

        a.findViewById(R.id.imgAcceptText).performClick();
        assertEquals(a.getString(R.string.ca_enter_text), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.dynamicText1));

        ((Spinner) a.findViewById(R.id.spinSize)).setSelection(0); // 14
        pickColor(a, R.id.imgColor, false); // black text
        pickColor(a, R.id.imgBgColor, true); // on white
        ((EditText) a.findViewById(R.id.popup_edit_edittext)).setText("  Hello  ");
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.imgAcceptText).performClick();
        for (int id : new int[]{R.id.dynamicText1, R.id.dynamicText2, R.id.dynamicText3, R.id.dynamicText4}) {
            View label = a.findViewById(id);
            assertEquals(View.VISIBLE, label.getVisibility());
            TextView content = label.findViewById(R.id.txtContent);
            assertEquals("Hello", content.getText().toString());
            assertEquals(14 * a.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.5f);
            assertEquals(Color.BLACK, content.getCurrentTextColor());
            assertEquals(Color.WHITE, ((ColorDrawable) content.getBackground()).getColor());
        }
    }

    /** Opens the colour picker of swatch, touches its brightest (top) or darkest (bottom) left corner, OK. */
    private static void pickColor(Activity a, int swatch, boolean top) {
        a.findViewById(swatch).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        float y = top ? 0 : square.getMeasuredHeight();
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, y, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPlacedTextIsSelectedEditedDraggedAndDeleted() throws Exception {
        CreateDynamicAvatarActivity a = openWithThemes();
        a.findViewById(R.id.menuAddText).performClick();
        EditText input = a.findViewById(R.id.popup_edit_edittext);
        input.setText("Hello");
        a.findViewById(R.id.imgAcceptText).performClick();
        ShadowLooper.idleMainLooper();

        // a finger on frame 1's text: selected (delete mark), the editor shows its text
        View text1 = a.findViewById(R.id.dynamicText1);
        ViewGroup frame1 = a.findViewById(R.id.layoutRoot1);
        input.setText("");
        frame1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 3, 0));
        assertTrue(shown(a, R.id.layoutAddText));
        assertEquals("Hello", input.getText().toString());
        View delete1 = text1.findViewById(R.id.imgDelete);
        assertEquals(View.VISIBLE, delete1.getVisibility());
        frame1.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 33, 23, 0));
        frame1.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 33, 23, 0));
        assertEquals(30, ((FrameLayout.LayoutParams) text1.getLayoutParams()).leftMargin, 1);
        assertEquals(20, ((FrameLayout.LayoutParams) text1.getLayoutParams()).topMargin, 1);

        // new text goes to the selected text only
        input.setText("Bye");
        a.findViewById(R.id.imgAcceptText).performClick();
        assertEquals("Bye", ((TextView) text1.findViewById(R.id.txtContent)).getText().toString());
        assertEquals("Hello", ((TextView) a.findViewById(R.id.dynamicText2).findViewById(R.id.txtContent)).getText().toString());

        // selected again and deleted
        frame1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 3, 0));
        frame1.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 3, 3, 0));
        delete1.performClick();
        assertEquals(View.GONE, text1.getVisibility());
        assertTrue(shown(a, R.id.dynamicText2));
    }

    @Test
    public void previewShowsTheAnimationOfTheFilledFrames() throws Exception {
        CreateDynamicAvatarActivity a = openWithThemes();
        fillFrame(a, R.id.imgIndicator1, "one.jpg");
        fillFrame(a, R.id.imgIndicator2, "two.jpg");
        a.findViewById(R.id.imgPreview).performClick();
        Intent demo = shadowOf(a).getNextStartedActivity();
        assertEquals(DemoEmoticonActivity.class.getName(), demo.getComponent().getClassName());
        JSONObject frame = new JSONObject(demo.getStringExtra("emoticon")).getJSONArray("objects")
                .getJSONObject(0).getJSONObject("main_frame");
        assertEquals(2, frame.getInt("number_frame"));
        assertEquals(1, frame.getInt("end_loop"));
        assertTrue(shown(a, R.id.imgIndicator1)); // the marks come back after the capture
    }

    @Test
    public void saveUploadsTheFramesAndOpensTheFinishScreen() throws Exception {
        CreateDynamicAvatarActivity a = openWithThemes();
        String token = Steps.token();
        fillFrame(a, R.id.imgIndicator1, "one.jpg");
        fillFrame(a, R.id.imgIndicator2, "two.jpg");
        fillFrame(a, R.id.imgIndicator3, "three.jpg");
        tapTheme(a, 1); // one Sea theme on all frames: the avatar goes to Sea's topic
        ((android.widget.CheckBox) a.findViewById(R.id.cbPublic)).setChecked(true);
        assertEquals(a.getString(R.string.ca_cb_public_alert), ShadowToast.getTextOfLatestToast());
        shadowOf(a).clickMenuItem(R.id.menu_create_avatar);
        Intent[] next = new Intent[1];
        assertTrue(Host.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 20000));
        assertEquals(FinishCreateAvatarActivity.class.getName(), next[0].getComponent().getClassName());
        int id = next[0].getIntExtra("avatarId", 0);
        assertTrue(next[0].getStringExtra("avatar_url").contains("/img/"));
        JSONObject info = Host.post("getAvatarInformation", "token", token, "avatarId", "" + id).getJSONObject("data");
        assertEquals(3, info.getJSONObject("emoticon").getJSONArray("objects").getJSONObject(0)
                .getJSONObject("main_frame").getInt("number_frame"));
        assertEquals(0, info.getJSONObject("avatar").getInt("is_private"));
        assertEquals(1, info.getJSONObject("avatar").getInt("topic_id"));
        assertEquals(3, new JSONObject(next[0].getStringExtra("emoticon")).getJSONArray("objects")
                .getJSONObject(0).getJSONObject("main_frame").getInt("number_frame"));

        // the finish screen's "done" closes the editor
        shadowOf(a).receiveResult(next[0], Activity.RESULT_OK, new Intent().putExtra("type", 7));
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveRefusesNoFramesOfflineAndExpiredSessions() throws Exception {
        CreateDynamicAvatarActivity a = openWithThemes();
        shadowOf(a).clickMenuItem(R.id.menu_create_avatar);
        assertEquals(a.getString(R.string.ca_error_no_frame),
                Steps.dialogText());

        fillFrame(a, R.id.imgIndicator1, "one.jpg");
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
        CreateDynamicAvatarActivity a = openWithThemes();
        a.onBackPressed();
        assertEquals(a.getString(R.string.mes_exit_activity), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        a.onBackPressed(); // too late: warns again
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aTouchBesideTheTextFieldHidesTheKeyboard() throws Exception {
        CreateDynamicAvatarActivity a = openWithThemes();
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
