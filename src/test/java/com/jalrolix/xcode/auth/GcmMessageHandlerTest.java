package com.jalrolix.xcode.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.gcm.GcmMessageHandler;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes: a received message becomes a notification; Home registers for pushes and uploads the id. */
@RunWith(RobolectricTestRunner.class)
public class GcmMessageHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Notification push(String message, String type, String avatarId) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        int before = shadowOf(manager).getAllNotifications().size();
        Intent intent = new Intent(app, GcmMessageHandler.class).putExtra("from", "sender")
                .putExtra("message", message).putExtra("type", type).putExtra("avatarId", avatarId);
        Robolectric.buildService(GcmMessageHandler.class, intent).create().startCommand(0, 1);
        assertEquals(before + 1, shadowOf(manager).getAllNotifications().size());
        Notification n = shadowOf(manager).getAllNotifications().stream()
                .filter(x -> message.equals(String.valueOf(x.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().get();
        assertTrue(manager.getNotificationChannel(n.getChannelId()) != null);
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return n;
    }

    @Test
    public void avatarPushOpensDetailOtherPushOpensHome() {
        Intent detail = shadowOf(push("A new avatar for you", "1", "7").contentIntent).getSavedIntent();
        assertEquals(DetailAvatarActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, ((Avatar) detail.getParcelableExtra("COMPAIGN_OBJECT")).getAvatarId());
        Intent home = shadowOf(push("Hello", "0", null).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    private static String osName(String token, String phone) {
        try {
            JSONObject reply = Host.post("getContactSynchronous", "token", token, "phone", phone);
            return reply.getJSONObject("data").getJSONArray("items").getJSONObject(0).getString("os_name");
        } catch (Exception e) {
            return e.toString();
        }
    }

    @Test
    public void homeSendsRegistrationIdToServer() throws Exception {
        String phone = Host.newAccount("secret");
        String token = Host.post("signin", "username", phone, "password", "secret").getString("token");
        String friend = Host.newAccount("secret");
        String friendToken = Host.post("signin", "username", friend, "password", "secret").getString("token");
        assertEquals("", osName(friendToken, phone));
        Flow.prefs().edit().putString("token", token).putInt("is_first_login", 1).commit();
        Host.start(HomeActivity.class, new Intent(app, HomeActivity.class));
        assertTrue(Host.await(() -> "Android".equals(osName(friendToken, phone)), 10000));
    }
}
