package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.avatardefault.GetAvatarDefaultService;
import com.jalrolix.xcode.notification.GetNewNotificationService;
import com.jalrolix.xcode.receiver.GetAvatarService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AvatarDbHelper;

/** The background side: services HomeActivity schedules, and the install-referrer receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {
    private final Application app = (Application) Kit.app();

    /** Runs the service that HomeActivity's repeating alarm for it would start. */
    private void runScheduled(Class<? extends Service> cls) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (saved.getComponent().getClassName().equals(cls.getName())) {
                Robolectric.buildService(cls, saved).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("no alarm for " + cls.getSimpleName());
    }

    @Test
    public void unreadCountFollowsTheServerAndShowsOnTheBadge() throws Exception {
        String token = Host.signedIn(app);
        String code = Host.post("getSpreadContent", "token", token).getJSONObject("data").getString("code");
        for (int i = 0; i < 2; i++) { // two friends enter my invite code: two notifications for me
            Host.post("enterUserInviteCode", "token", Kit.token(Host.newAccount("secret")), "invite_code", code, "imei", "");
        }
        int unread = Host.post("getNewNotifications", "token", token).getJSONObject("data").getInt("number");
        assertEquals(2, unread);
        HomeActivity home = Kit.home();
        GetNewNotificationService.unreadCount = 0;
        runScheduled(GetNewNotificationService.class);
        assertTrue(Host.await(() -> GetNewNotificationService.unreadCount == unread, 5000));
        assertEquals(View.VISIBLE, HomeActivity.notificationBadge.getVisibility());
        assertEquals("2", HomeActivity.notificationBadge.getText().toString());

        Host.post("getNotifications", "token", token, "page_id", "1", "page_size", "10"); // read them
        runScheduled(GetNewNotificationService.class);
        assertTrue(Host.await(() -> GetNewNotificationService.unreadCount == 0, 5000));
        assertEquals(View.GONE, HomeActivity.notificationBadge.getVisibility());
        assertNotNull(home);
    }

    @Test
    public void defaultAvatarsAreCachedForCallsWithoutAvatar() throws Exception {
        String token = Host.signedIn(app);
        JSONObject server = Host.post("getDefaultAvatars", "token", token, "last_update", "");
        JSONArray items = server.getJSONObject("data").getJSONArray("items");
        Kit.home();
        runScheduled(GetAvatarDefaultService.class);
        AvatarDbHelper db = new AvatarDbHelper(app);
        assertTrue(Host.await(() -> db.getCachedAvatars().size() == items.length(), 10000));
        assertEquals(server.getJSONObject("data").getString("last_update"), Kit.prefs().getString("last_update", ""));

        // A caller with no avatar of their own: the chat head gets one of the cached defaults.
        GetAvatarService.avatarData = null;
        Robolectric.buildService(GetAvatarService.class,
                new Intent(app, GetAvatarService.class).putExtra("number", Host.newPhone()).putExtra("type", 0)).create().startCommand(0, 1);
        assertTrue(Host.await(() -> GetAvatarService.avatarData != null, 5000));
        assertTrue(db.getCachedAvatars().contains(GetAvatarService.avatarData));
        GetAvatarService.avatarData = null;

        // default avatars switched off in the menu: the next sync empties the pool
        assertEquals("0", Host.post("toggleDefaultAvatar", "token", token).getString("errorCode"));
        runScheduled(GetAvatarDefaultService.class);
        assertTrue(Host.await(() -> db.getCachedAvatars().isEmpty(), 5000));
    }

    @Test
    public void installReferrerIsSavedWithTheDeviceId() throws Exception {
        String imei = "35" + System.nanoTime();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        Kit.deliver(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend_" + imei));
        assertTrue(Host.await(() -> {
            try {
                return ("utm_source=friend_" + imei).equals(Host.post("admin/referrers").getJSONObject("referrers").optString(imei));
            } catch (Exception e) {
                return false;
            }
        }, 5000));
    }
}
