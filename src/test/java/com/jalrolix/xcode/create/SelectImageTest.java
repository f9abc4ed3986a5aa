package com.jalrolix.xcode.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.Media;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.CreateStaticAvatarActivity;
import com.jalrolix.xcode.activity.SelectImageActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectImageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The editor's photo slot opens the gallery; returns the gallery screen started from it. */
    private SelectImageActivity openGallery(CreateStaticAvatarActivity editor) {
        Steps.touch(editor.findViewById(R.id.imgIndicator));
        Steps.pickRow(1);
        ShadowActivity.IntentForResult req = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, req.requestCode);
        return Robolectric.buildActivity(SelectImageActivity.class, req.intent).setup().get();
    }

    @Test
    public void aTappedPhotoGoesBackToTheEditorAndIntoTheFrame() throws Exception {
        Host.signedIn(app);
        Media.paths.clear();
        Media.refuse = false;
        Media.paths.add(Steps.photo("new.jpg", 800, 600, 0xFF00AA00));
        Media.paths.add(Steps.photo("old.jpg", 640, 480, 0xFFAA0000));
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        CreateStaticAvatarActivity editor = Host.start(CreateStaticAvatarActivity.class,
                new Intent(app, CreateStaticAvatarActivity.class));
        SelectImageActivity gallery = openGallery(editor);
        GridView grid = gallery.findViewById(R.id.gridImage);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(Media.paths.get(1), shadowOf(gallery).getResultIntent().getStringExtra("image_url"));

        shadowOf(editor).receiveResult(gallery.getIntent(), Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        Steps.crop(editor);
        assertTrue(((ImageView) editor.findViewById(R.id.imgAvatar)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void emptyStoreShowsNoTilesAndARefusingStoreAnswers404() throws Exception {
        Host.signedIn(app);
        Media.paths.clear();
        Media.refuse = false;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        CreateStaticAvatarActivity editor = Host.start(CreateStaticAvatarActivity.class,
                new Intent(app, CreateStaticAvatarActivity.class));
        SelectImageActivity empty = openGallery(editor);
        assertFalse(empty.isFinishing());
        assertEquals(0, ((GridView) empty.findViewById(R.id.gridImage)).getAdapter().getCount());

        // storage not readable (no permission): the store refuses, the screen answers 404
        Media.refuse = true;
        SelectImageActivity refused = openGallery(editor);
        assertTrue(refused.isFinishing());
        assertEquals(404, shadowOf(refused).getResultCode());
        shadowOf(editor).receiveResult(refused.getIntent(), 404, shadowOf(refused).getResultIntent());
        assertEquals(editor.getString(R.string.image_format_error), ShadowToast.getTextOfLatestToast());
    }
}
