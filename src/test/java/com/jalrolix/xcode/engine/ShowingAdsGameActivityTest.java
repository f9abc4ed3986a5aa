package com.jalrolix.xcode.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.ShowingAdsGameActivity;
import com.jalrolix.xcode.utils.ApiEndpoints;

import org.andengine.entity.sprite.AnimatedSprite;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sponsored "lucky" game that the chat head opens during a call (award other than 0). */
@RunWith(RobolectricTestRunner.class)
public class ShowingAdsGameActivityTest {

    /** Opens the game the way ChatHeadTouchListener does for an avatar with an award. */
    static ShowingAdsGameActivity open(String emoticon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowingAdsGameActivity.class)
                .putExtra("emoticon", emoticon)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return Robolectric.buildActivity(ShowingAdsGameActivity.class, intent).setup().get();
    }

    /** Catalogue avatar 2 (award 10) as the server hands it out: an intro item, then the game item. */
    static String game(String token) throws Exception {
        return Play.emoticon(token, 2);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.dialog_message_text)).getText().toString();
    }

    @Test
    public void tapStopsTheGameOnTheServersFrame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = Host.signedIn(app);
        ShowingAdsGameActivity sag = open(game(token));
        assertTrue(app.getSharedPreferences(app.getString(R.string.login_share_private), Context.MODE_PRIVATE)
                .getBoolean("is_play", false));
        AnimatedSprite[] sprites = Play.get(sag, "animatedSprites");
        assertTrue(Play.until(() -> sprites[0] != null && sprites[0].hasParent(), 10000));

        // a tap on the intro (its frame sits at 100,75 of the 400x300 scene) asks the server at once
        android.view.View view = sag.findViewById(R.id.game);
        Play.tap(view, view.getWidth() * 150 / 400f, view.getHeight() * 120 / 300f);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertTrue("the game item stops", Play.until(() -> sprites[1] != null && sprites[1].hasParent() && !Play.animating(sprites[1]), 15000));
        assertFalse(progress.isShowing());
        // what the server handed out for this real play (is_demo=0) of avatar 2 is the frame shown
        JSONArray plays = Play.plays(token);
        assertEquals(1, plays.length());
        assertEquals(2, plays.getJSONObject(0).getInt("avatarId"));
        assertEquals(0, plays.getJSONObject(0).getInt("is_demo"));
        int frame = plays.getJSONObject(0).getInt("frame_pos");
        assertEquals(frame, Play.tile(sprites[1]));
        Play.run(3000);
        assertEquals("it stays on that frame", frame, Play.tile(sprites[1]));
        assertEquals(null, dialogText());
    }

    @Test
    public void failedFrameRequestsShowAMessageThatCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = Host.signedIn(app);
        String emoticon = game(token);

        // signed out: the server refuses the session and its message is shown
        app.getSharedPreferences(app.getString(R.string.login_share_private), Context.MODE_PRIVATE).edit().remove("token").commit();
        ShowingAdsGameActivity sag = open(emoticon);
        assertTrue(Play.until(() -> dialogText() != null, 15000));
        assertEquals("Your session has expired, please sign in again", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok).performClick();
        assertTrue(sag.isFinishing());

        // no server answer (a local port nobody listens on)
        int closed;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String url = ApiEndpoints.luckyFrameUrl;
        ApiEndpoints.luckyFrameUrl = "http://localhost:" + closed + "/getLuckyFrame";
        try {
            ShadowDialog.reset();
            open(emoticon);
            assertTrue(Play.until(() -> dialogText() != null, 30000));
            assertEquals(app.getString(R.string.game_not_ok), dialogText());
        } finally {
            ApiEndpoints.luckyFrameUrl = url;
        }

        // offline: nothing is sent
        ShadowDialog.reset();
        Play.network(app, false);
        open(emoticon);
        assertTrue(Play.until(() -> dialogText() != null, 15000));
        assertEquals(app.getString(R.string.no_connection), dialogText());
        assertEquals(0, Play.plays(token).length());
    }

    @Test
    public void callEndAndCancelCloseTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShowingAdsGameActivity sag = open(game(Host.signedIn(app)));
        sag.sendBroadcast(new Intent("invalid_call"));
        assertTrue(Play.until(sag::isFinishing, 2000));

        ShowingAdsGameActivity other = open(game(Host.signedIn(app)));
        other.findViewById(R.id.imgCancel).performClick();
        assertTrue(other.isFinishing());
    }
}
