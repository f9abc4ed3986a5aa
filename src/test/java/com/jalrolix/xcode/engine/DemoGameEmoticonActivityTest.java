package com.jalrolix.xcode.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DemoGameEmoticonActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The lucky game's demo (avatar page) and the game after a call (award other than 0). */
@RunWith(RobolectricTestRunner.class)
public class DemoGameEmoticonActivityTest {

    /** Opens the demo the way the avatar page's EmoticonNavigateClickListener does. */
    static DemoGameEmoticonActivity open(String emoticon, int isDemo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoGameEmoticonActivity.class)
                .putExtra("is_demo", isDemo).putExtra("emoticon", emoticon)
                .putExtra("avatarId", new JSONObject(emoticon).getInt("avatarId"));
        return Robolectric.buildActivity(DemoGameEmoticonActivity.class, intent).setup().get();
    }

    /** Catalogue avatar 8 (award 10) as the server hands it out: an intro item, then the game item. */
    static String game(String token) throws Exception {
        return Play.emoticon(token, 8);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.dialog_message_text)).getText().toString();
    }

    @Test
    public void demoStopsOnTheServersFrameThenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = Host.signedIn(app);
        DemoGameEmoticonActivity dgea = open(game(token), 1);
        AnimatedSprite[] sprites = Play.get(dgea, "sprites");
        assertTrue(Play.until(() -> sprites[0] != null && sprites[0].hasParent(), 10000));
        assertTrue("after the intro the game item stops",
                Play.until(() -> sprites[1] != null && sprites[1].hasParent() && !Play.animating(sprites[1]), 15000));
        long stopped = System.currentTimeMillis();
        JSONArray plays = Play.plays(token);
        assertEquals(1, plays.length());
        assertEquals(8, plays.getJSONObject(0).getInt("avatarId"));
        assertEquals("the avatar page's demo", 1, plays.getJSONObject(0).getInt("is_demo"));
        int frame = plays.getJSONObject(0).getInt("frame_pos");
        assertEquals(frame, Play.tile(sprites[1]));
        assertEquals(null, dialogText());
        assertTrue("the demo closes 2 s after the result", Play.until(dgea::isFinishing, 6000));
        assertTrue(System.currentTimeMillis() - stopped >= 1500);
        assertEquals(frame, Play.tile(sprites[1]));
    }

    @Test
    public void offlineShowsNoConnectionAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String emoticon = game(Host.signedIn(app));
        Play.network(app, false);
        DemoGameEmoticonActivity dgea = open(emoticon, 0);
        assertTrue(Play.until(() -> dialogText() != null, 15000));
        assertEquals(app.getString(R.string.no_connection), dialogText());
        assertTrue(Play.until(dgea::isFinishing, 6000));

        DemoGameEmoticonActivity other = open(emoticon, 0);
        other.findViewById(R.id.imgCancel).performClick();
        assertTrue(other.isFinishing());
    }
}
