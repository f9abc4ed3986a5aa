package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.content.Context.WINDOW_SERVICE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.AlertDialogActivity;
import com.jalrolix.xcode.activity.DemoEmoticonActivity;
import com.jalrolix.xcode.activity.DemoGameEmoticonActivity;
import com.jalrolix.xcode.activity.ShowingAdsGameActivity;
import com.jalrolix.xcode.chathead.AvatarDrawable;
import com.jalrolix.xcode.chathead.ChatHeadService;
import com.jalrolix.xcode.receiver.GetAvatarService;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Calls: the phone-state receivers, GetAvatarService fetching the caller's avatar, the chat head. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    private final Application app = (Application) Kit.app();

    @Before
    public void noCallYet() {
        GetAvatarService.avatarData = null;
        GetAvatarService.avatarBitmap = null;
    }

    private static Intent phoneState(String state, String number) {
        Intent i = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        return number == null ? i : i.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
    }

    private void broadcast(Intent i) throws Exception {
        Kit.deliver(i);
    }

    /** A friend who has installed the given avatar, so the server shows it when they call. */
    private static String friendWith(int avatarId) throws Exception {
        String friend = Host.newAccount("secret");
        Host.post("installAvatar", "token", Kit.token(friend), "avatarId", String.valueOf(avatarId));
        return friend;
    }

    private GetAvatarService fetch(String number, int type) {
        return Robolectric.buildService(GetAvatarService.class,
                new Intent(app, GetAvatarService.class).putExtra("number", number).putExtra("type", type)).create().startCommand(0, 1).get();
    }

    @Test
    public void firstCallShowsTheAgreementLaterCallsStartTheChatHead() throws Exception {
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "0912345678"));
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(Kit.prefs().getBoolean("is_first_show_avatar", true));
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals(0, alert.getIntExtra("type", -1));
        assertEquals("0912345678", alert.getStringExtra("number"));

        broadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "0912 345 678"));
        Intent fetch = shadowOf(app).getNextStartedService();
        assertEquals(GetAvatarService.class.getName(), fetch.getComponent().getClassName());
        assertEquals("0912 345 678", fetch.getStringExtra("number"));
        assertEquals(0, fetch.getIntExtra("type", -1));
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // short or special numbers get no chat head
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "1234"));
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "*101#45678"));
        assertNull(shadowOf(app).getNextStartedService());

        broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "0987654321"));
        fetch = shadowOf(app).getNextStartedService();
        assertEquals("0987654321", fetch.getStringExtra("number"));
        assertEquals(1, fetch.getIntExtra("type", -1)); // outgoing
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void callerAvatarShowsInTheChatHeadAndOpensTheGameOnTap() throws Exception {
        String friend = friendWith(2); // an avatar with an award
        Host.signedIn(app);
        ChatHeadService head = Robolectric.buildService(ChatHeadService.class).create().get();
        assertNotNull(ChatHeadService.avatarImage);
        GetAvatarService service = fetch(friend, 0); // held, as the system holds a running service
        assertTrue(Host.await(() -> GetAvatarService.avatarData != null, 5000));
        JSONObject data = new JSONObject(GetAvatarService.avatarData);
        assertEquals(2, data.getInt("avatarId"));
        assertTrue(Kit.awaitTicking(() -> ChatHeadService.avatarImage.getDrawable() instanceof AvatarDrawable, 5000));
        assertNotNull(GetAvatarService.avatarBitmap);

        View headView = (View) ChatHeadService.avatarImage.getParent();
        touch(headView, MotionEvent.ACTION_DOWN, 10, 10); // a tap
        touch(headView, MotionEvent.ACTION_UP, 10, 10);
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowingAdsGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(GetAvatarService.avatarData, game.getStringExtra("emoticon"));
        assertTrue(shadowOf(head).isStoppedBySelf());
        assertNotNull(service);
    }

    @Test
    public void callEndOpensTheEmoticonOrTheGameScreen() throws Exception {
        String plain = friendWith(1);
        String prize = friendWith(8);
        Host.signedIn(app);

        fetch(plain, 0);
        assertTrue(Host.await(() -> GetAvatarService.avatarData != null, 5000));
        String data = GetAvatarService.avatarData;
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_IDLE, null));
        Intent emoticon = shadowOf(app).getNextStartedActivity();
        assertEquals(DemoEmoticonActivity.class.getName(), emoticon.getComponent().getClassName());
        assertEquals(data, emoticon.getStringExtra("emoticon"));
        assertEquals(0, emoticon.getIntExtra("is_demo", -1));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "invalid_call".equals(i.getAction())));

        GetAvatarService.avatarData = null;
        fetch(prize, 0);
        assertTrue(Host.await(() -> GetAvatarService.avatarData != null, 5000));
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_IDLE, null));
        assertEquals(DemoGameEmoticonActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a game played during the call: nothing opens this once
        Kit.prefs().edit().putBoolean("is_play", true).commit();
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_IDLE, null));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(Kit.prefs().getBoolean("is_play", true));
    }

    @Test
    public void unknownCallerOrStaleSessionGetsNoAvatar() throws Exception {
        String stranger = Host.newPhone();
        Host.signedIn(app);
        fetch(stranger, 1);
        Kit.prefs().edit().putString("token", "stale").commit();
        fetch(friendWith(1), 0);
        assertTrue(Host.await(() -> Kit.prefs().getBoolean("is_unauthenticate", false), 5000));
        assertNull(GetAvatarService.avatarData);
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_IDLE, null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private int dimen(int id) {
        return app.getResources().getDimensionPixelSize(id);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void chatHeadKeepsWhereItIsDraggedAndClosesOnTheRemoveArea() throws Exception {
        ChatHeadService head = Robolectric.buildService(ChatHeadService.class).create().get();
        View headView = (View) ChatHeadService.avatarImage.getParent();
        SharedPreferences sign = app.getSharedPreferences("my_sign", 0);

        touch(headView, MotionEvent.ACTION_DOWN, 100, 100);
        Thread.sleep(250); // a drag, not a tap
        touch(headView, MotionEvent.ACTION_MOVE, 70, 130);
        touch(headView, MotionEvent.ACTION_UP, 70, 130);
        assertEquals(30, sign.getInt("chathead_pos_x", -1)); // measured from the right edge
        assertEquals(30, sign.getInt("chathead_pos_y", -1));
        assertFalse(shadowOf(head).isStoppedBySelf());

        android.graphics.Point screen = new android.graphics.Point();
        ((android.view.WindowManager) app.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
        float x = screen.x / 2f, y = screen.y - dimen(R.dimen.remove_area_height) / 2f - dimen(R.dimen.small_size) / 2f;
        touch(headView, MotionEvent.ACTION_DOWN, 70, 130);
        Thread.sleep(250);
        touch(headView, MotionEvent.ACTION_MOVE, x, y);
        touch(headView, MotionEvent.ACTION_UP, x, y);
        assertEquals(0, sign.getInt("chathead_pos_x", -1));
        assertEquals(0, sign.getInt("chathead_pos_y", -1));
        assertTrue(shadowOf(head).isStoppedBySelf());
    }
}
