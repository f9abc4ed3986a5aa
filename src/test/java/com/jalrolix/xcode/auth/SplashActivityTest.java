package com.jalrolix.xcode.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.IntroduceActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UpdateDialog;

/** The launcher screen's routing: offline, saved token (first start and later), stale token, update prompt. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        return Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void offlineStartOpensLoginWithNoConnectionToast() {
        Flow.prefs().edit().putString("token", "any").commit();
        Flow.offline();
        SplashActivity splash = launch();
        assertEquals(LoginActivity.class.getName(), Flow.nextScreen(splash));
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedTokenOpensIntroOnFirstStartThenHome() throws Exception {
        Host.signedIn(app);
        SplashActivity first = launch();
        assertEquals(IntroduceActivity.class.getName(), Flow.nextScreen(first));
        assertEquals(1, Flow.prefs().getInt("is_first_login", 0));
        assertTrue(first.isFinishing());
        assertEquals(HomeActivity.class.getName(), Flow.nextScreen(launch()));
    }

    @Test
    public void staleTokenOpensLogin() {
        Flow.prefs().edit().putString("token", "0123456789abcdef0123456789abcdef").commit();
        SplashActivity splash = launch();
        assertEquals(LoginActivity.class.getName(), Flow.nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void olderVersionGetsUpdatePrompt() throws Exception {
        Host.signedIn(app);
        Flow.prefs().edit().putInt("is_first_login", 1).commit();
        // below the server's required version: cancel closes the app
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.1";
        SplashActivity splash = launch();
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_update_required_app),
                ((TextView) dialog.findViewById(R.id.dialog_update_text)).getText().toString());
        dialog.findViewById(R.id.dialog_update_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // only older than the latest: cancel goes on to the next screen
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        SplashActivity again = launch();
        Host.await(() -> ShadowDialog.getLatestDialog() != dialog, 10000);
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_update_app),
                ((TextView) optional.findViewById(R.id.dialog_update_text)).getText().toString());
        optional.findViewById(R.id.dialog_update_cancel).performClick();
        assertEquals(HomeActivity.class.getName(), Flow.nextScreen(again));
        // the update button opens the store page
        SplashActivity third = launch();
        Host.await(() -> ShadowDialog.getLatestDialog() != optional, 10000);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.dialog_update_ok).performClick();
        assertFalse(update.isShowing());
        Intent store = shadowOf(third).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(third.isFinishing());
    }
}
