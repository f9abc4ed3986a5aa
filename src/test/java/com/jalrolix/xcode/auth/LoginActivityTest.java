package com.jalrolix.xcode.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.ForgotPasswordActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.IntroduceActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UpdateDialog;

/** The login screen as Splash opens it: sign in, its error paths, the update prompt, its links. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private LoginActivity login(String phone, String password) {
        LoginActivity login = Host.start(LoginActivity.class, new Intent(app, LoginActivity.class));
        Flow.type(login, R.id.editPhoneNumber, phone);
        Flow.type(login, R.id.editPassword, password);
        return login;
    }

    @Test
    public void signInOpensIntroFirstThenHomeAndKeepsToken() throws Exception {
        String phone = Host.newAccount("secret");
        LoginActivity first = login(" " + phone + " ", "secret");
        first.findViewById(R.id.btnLogin).performClick();
        assertEquals(IntroduceActivity.class.getName(), Flow.nextScreen(first));
        assertTrue(first.isFinishing());
        String token = Flow.prefs().getString("token", "");
        assertEquals("0", Host.post("validateToken", "token", token).getString("errorCode"));
        // the keyboard's Done key signs in too; the intro was seen, so home opens
        LoginActivity second = login(phone, "secret");
        ((EditText) second.findViewById(R.id.editPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(HomeActivity.class.getName(), Flow.nextScreen(second));
        assertFalse(token.equals(Flow.prefs().getString("token", "")));
        assertEquals("401", Host.post("validateToken", "token", token).getString("errorCode"));
    }

    @Test
    public void refusedSignInsStayOnLoginWithMessage() throws Exception {
        String phone = Host.newAccount("secret");
        LoginActivity login = login(phone, "");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(app.getString(R.string.login_message_fail), ShadowToast.getTextOfLatestToast());
        Flow.type(login, R.id.editPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(Host.await(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("", Flow.prefs().getString("token", ""));
        Flow.offline();
        Flow.type(login, R.id.editPassword, "secret");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void olderVersionGetsOptionalUpdatePromptThenGoesOn() throws Exception {
        String phone = Host.newAccount("secret");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        LoginActivity login = login(phone, "secret");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_update_app),
                ((TextView) dialog.findViewById(R.id.dialog_update_text)).getText().toString());
        assertFalse(Flow.prefs().getString("token", "").isEmpty());
        dialog.findViewById(R.id.dialog_update_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(IntroduceActivity.class.getName(), Flow.nextScreen(login));
    }

    @Test
    public void linksOpenRegisterAndForgotPasswordAndTouchHidesKeyboard() {
        LoginActivity login = login("", "");
        login.findViewById(R.id.tvCreateAccount).performClick();
        assertEquals(RegisterActivity.class.getName(), Flow.nextScreen(login));
        login.findViewById(R.id.tvForgotPassword).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), Flow.nextScreen(login));
        // a tap on the background closes the keyboard, also before any field has focus
        View parent = login.findViewById(R.id.login_parent);
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        View phone = login.findViewById(R.id.editPhoneNumber);
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        imm.showSoftInput(phone, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void homeAskedToExitOpensLogin() {
        // the retry dialog of an expired session (AppUtils.showRetryDialog) opens Home with EXIT
        Flow.prefs().edit().putString("token", "0123456789abcdef0123456789abcdef").commit();
        HomeActivity exit = Host.start(HomeActivity.class, new Intent(app, HomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("EXIT", true));
        assertEquals(LoginActivity.class.getName(), Flow.nextScreen(exit));
        assertTrue(exit.isFinishing());
    }
}
