package com.jalrolix.xcode.home;

import static com.jalrolix.xcode.home.HomeActivityTest.click;
import static com.jalrolix.xcode.home.HomeActivityTest.openHome;
import static com.jalrolix.xcode.home.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The drawer's account settings: name, password, status, default avatars, device registration, logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeProfileTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static JSONObject profile(String token) throws Exception {
        return Host.post("getUserDetail", "token", token).getJSONObject("data");
    }

    /** Types into the open input dialog and confirms it. */
    private static void answer(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_text)).setText(input);
        dialog.findViewById(R.id.dialog_input_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The message of the newest dialog, "" when the newest is not a message dialog. */
    private static String dialogMessage() {
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_text);
        return message == null ? "" : message.getText().toString();
    }

    private static boolean toastIs(HomeActivity home, int id) {
        return home.getString(id).equals(ShadowToast.getTextOfLatestToast());
    }

    private static boolean switchOn(HomeActivity home) {
        return ((Checkable) home.findViewById(R.id.swDefaultAvatar)).isChecked();
    }

    @Test
    public void changeNameStartsFromTheCurrentOneAndReachesTheServer() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        String old = text(home, R.id.txtName);
        click(home, R.id.txtChangeName);
        assertEquals(old, ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_text)).getText().toString());
        answer("  Alice Nguyen ");
        assertTrue(Host.await(() -> toastIs(home, R.string.st_changename_success), 5000));
        assertEquals("Alice Nguyen", text(home, R.id.txtName));
        assertEquals("Alice Nguyen", profile(token).getString("name"));
    }

    @Test
    public void nameMustBeGivenAndAtMostThirtyCharacters() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        String old = profile(token).getString("name");
        click(home, R.id.txtChangeName);
        answer("   ");
        assertTrue(toastIs(home, R.string.no_input));
        click(home, R.id.txtChangeName);
        answer("abcdefghij abcdefghij abcdefghi");
        assertTrue(toastIs(home, R.string.maxlength_exceed));
        assertEquals(old, profile(token).getString("name"));
        click(home, R.id.txtChangeName);
        answer("abcdefghij abcdefghij abcdefgh");
        assertTrue(Host.await(() -> toastIs(home, R.string.st_changename_success), 5000));
        assertEquals("abcdefghij abcdefghij abcdefgh", profile(token).getString("name"));
    }

    @Test
    public void changePasswordLetsTheAccountSignInWithTheNewOne() throws Exception {
        String phone = Host.newAccount("secret");
        String token = Host.post("signin", "username", phone, "password", "secret").getString("token");
        app().getSharedPreferences(app().getString(R.string.login_share_private), Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        click(home, R.id.txtChangePassWord);
        answer("");
        assertTrue(toastIs(home, R.string.no_input));
        click(home, R.id.txtChangePassWord);
        answer("newpass1");
        assertTrue(Host.await(() -> toastIs(home, R.string.st_changepw_success), 5000));
        assertEquals("newpass1", app().getSharedPreferences(app().getString(R.string.login_share_private),
                Context.MODE_PRIVATE).getString("password", ""));
        assertEquals("0", Host.post("signin", "username", phone, "password", "newpass1").getString("errorCode"));
        assertFalse("0".equals(Host.post("signin", "username", phone, "password", "secret").getString("errorCode")));
    }

    @Test
    public void changeStatusShowsWhatTheServerKept() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        click(home, R.id.edStatus);
        answer("  ");
        assertTrue(toastIs(home, R.string.no_input));
        click(home, R.id.edStatus);
        answer("Xin chào, I'm busy & away");
        assertTrue(Host.await(() -> text(home, R.id.edStatus).equals("Xin chào, I'm busy & away"), 5000));
        assertEquals("Xin chào, I'm busy & away", profile(token).getString("text"));
        // the next edit starts from the current status
        click(home, R.id.edStatus);
        assertEquals("Xin chào, I'm busy & away",
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_text)).getText().toString());
    }

    @Test
    public void defaultAvatarSwitchFollowsTheServer() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        assertTrue(Host.await(() -> switchOn(home), 5000));
        click(home, R.id.layoutDefaultAvatar);
        assertTrue(Host.await(() -> !switchOn(home), 5000));
        assertFalse(profile(token).getBoolean("is_enable"));
        assertTrue(dialogMessage().length() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(home, R.id.layoutDefaultAvatar);
        assertTrue(Host.await(() -> switchOn(home), 5000));
        assertTrue(profile(token).getBoolean("is_enable"));
    }

    @Test
    public void offlineChangesShowNoConnectionAndSendNothing() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        assertTrue(Host.await(() -> switchOn(home), 5000));
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setActiveNetworkInfo(null);
        click(home, R.id.layoutDefaultAvatar);
        assertTrue(toastIs(home, R.string.no_connection));
        assertTrue(switchOn(home));
        click(home, R.id.txtChangeName);
        answer("Offline Name");
        assertTrue(toastIs(home, R.string.no_connection));
        click(home, R.id.layoutRegisterDevice);
        answer("SHOP01");
        assertTrue(toastIs(home, R.string.no_connection));
        Host.await(() -> false, 500);
        JSONObject me = profile(token);
        assertTrue(me.getBoolean("is_enable"));
        assertFalse("Offline Name".equals(me.getString("name")));
    }

    @Test
    public void registerDeviceShowsTheShopsDeviceCount() throws Exception {
        Host.signedIn(app());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("35" + System.nanoTime());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        click(home, R.id.layoutRegisterDevice);
        answer(" SHOP02 ");
        assertTrue(Host.await(() -> dialogMessage().matches("\\d+ devices? registered"), 10000));
        String first = dialogMessage();
        // the same device counts once
        click(home, R.id.layoutRegisterDevice);
        answer("SHOP02");
        assertTrue(Host.await(() -> dialogMessage().length() > 0, 10000));
        assertEquals(first, dialogMessage());
        // a shop that hands out registration codes
        click(home, R.id.layoutRegisterDevice);
        answer("AGENT7");
        assertTrue(Host.await(() -> dialogMessage().matches("\\d+ devices? registered, code AGENT7\\d{5}"), 10000));
    }

    @Test
    public void registerDeviceRejectsEmptyAndUnknownCodes() throws Exception {
        Host.signedIn(app());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("35" + System.nanoTime());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        click(home, R.id.layoutRegisterDevice);
        answer("");
        assertTrue(toastIs(home, R.string.no_input));
        click(home, R.id.layoutRegisterDevice);
        answer("NOSHOP");
        String expected = home.getString(R.string.register_device_error_code);
        assertTrue(Host.await(() -> expected.equals(dialogMessage()), 10000));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        click(home, R.id.layoutLogout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.st_confirm_logout),
                ((TextView) confirm.findViewById(R.id.dialog_confirm_text)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm_ok).performClick();
        Intent[] next = new Intent[1];
        assertTrue(Host.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 5000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("401", Host.post("getUserDetail", "token", token).getString("errorCode"));
        // the login screen then forgets the saved session
        Host.start(LoginActivity.class, next[0]);
        assertEquals("", app().getSharedPreferences(app().getString(R.string.login_share_private), Context.MODE_PRIVATE)
                .getString("token", ""));
    }

    @Test
    public void expiredSessionAsksToSignInAgain() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        assertTrue(Host.await(() -> switchOn(home), 5000));
        Host.post("signout", "token", token);
        String again = home.getString(R.string.un_authenticated_has_retry);
        click(home, R.id.layoutDefaultAvatar);
        assertTrue(Host.await(() -> again.equals(dialogMessage()), 5000));
        assertTrue(switchOn(home));
        click(home, R.id.edStatus);
        answer("Away");
        assertTrue(Host.await(() -> again.equals(dialogMessage()), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
