package com.jalrolix.xcode.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DemoEmoticonActivity;
import com.jalrolix.xcode.utils.AppUtils;

import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The five-second emoticon preview (the editor's preview, award 0 after a call, the avatar page's demo). */
@RunWith(RobolectricTestRunner.class)
public class DemoEmoticonActivityTest {

    static DemoEmoticonActivity open(Intent intent) {
        return Robolectric.buildActivity(DemoEmoticonActivity.class, intent).setup().get();
    }

    @After
    public void forgetCapture() {
        AppUtils.cachedBitmap = null;
    }

    @Test
    public void editorPreviewPlaysTheCapturedFramesThenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what CreateDynamicAvatarActivity.previewEmoticon hands over: its 2x2 capture and emo_default
        AppUtils.cachedBitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        String emoticon = app.getString(R.string.emo_default, "4", "5000", 250, "3");
        long opened = System.currentTimeMillis();
        DemoEmoticonActivity dea = open(new Intent(app, DemoEmoticonActivity.class).putExtra("emoticon", emoticon));
        AnimatedSprite[] sprites = Play.get(dea, "sprites");
        assertTrue(Play.until(() -> sprites[0] != null && sprites[0].hasParent(), 4000));
        assertEquals(4, sprites[0].getTileCount());
        Play.run(4500);
        assertTrue(Play.animating(sprites[0]));
        Play.run(600);
        assertFalse("after its 5000 ms the frame rests on its last picture", Play.animating(sprites[0]));
        assertEquals(3, Play.tile(sprites[0]));
        AutoParallaxBackground background = Play.get(dea, "background");
        assertFalse(Play.<Boolean>get(background, "mRunning"));
        assertTrue("the preview closes itself after 5 s", Play.until(dea::isFinishing, 8000));
        assertTrue(System.currentTimeMillis() - opened >= 5000);
    }

    @Test
    public void noEmoticonShowsAnErrorAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        DemoEmoticonActivity dea = open(new Intent(app, DemoEmoticonActivity.class));
        assertTrue(dea.isFinishing());
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DemoEmoticonActivity dea = open(new Intent(app, DemoEmoticonActivity.class)
                .putExtra("is_demo", 1).putExtra("emoticon", app.getString(R.string.emo_static_default, "1", "5000", 2500, "0")));
        dea.findViewById(R.id.imgCancel).performClick();
        assertTrue(dea.isFinishing());
    }
}
