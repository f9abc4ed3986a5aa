package com.jalrolix.xcode.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.ForgotPasswordActivity;
import com.jalrolix.xcode.activity.IntroduceActivity;
import com.jalrolix.xcode.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot password from the login screen: the server texts a new password, the SMS receiver fills the login form. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private ForgotPasswordActivity fromLogin(LoginActivity login, String phone) throws Exception {
        login.findViewById(R.id.tvForgotPassword).performClick();
        ForgotPasswordActivity forgot = Flow.<ForgotPasswordActivity>follow(login).get();
        Flow.type(forgot, R.id.editPhoneNumber_forgot, phone);
        forgot.findViewById(R.id.btnSend_forgot).performClick();
        return forgot;
    }

    @Test
    public void textedPasswordFillsLoginAndSignsIn() throws Exception {
        String phone = Host.newAccount("forgotten");
        LoginActivity login = Host.start(LoginActivity.class, new Intent(app, LoginActivity.class));
        ForgotPasswordActivity forgot = fromLogin(login, phone + " ");
        assertTrue(Host.await(forgot::isFinishing, 10000));
        assertEquals(app.getString(R.string.login_send_success), ShadowToast.getTextOfLatestToast());
        String sms = Host.lastSms(phone);
        Flow.receiveSms("1234", sms);      // another sender's text changes nothing
        assertEquals("", Flow.text(login, R.id.editPassword));
        Flow.receiveSms("8088", sms);
        assertEquals(phone, Flow.text(login, R.id.editPhoneNumber));
        assertEquals(sms.substring(sms.lastIndexOf(' ') + 1), Flow.text(login, R.id.editPassword));
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(IntroduceActivity.class.getName(), Flow.nextScreen(login));
    }

    @Test
    public void blankUnknownOrOfflineStaysOpen() throws Exception {
        LoginActivity login = Host.start(LoginActivity.class, new Intent(app, LoginActivity.class));
        ForgotPasswordActivity forgot = fromLogin(login, " ");
        assertEquals(app.getString(R.string.not_enter_phone_number), ShadowToast.getTextOfLatestToast());
        Flow.type(forgot, R.id.editPhoneNumber_forgot, Host.newPhone());
        forgot.findViewById(R.id.btnSend_forgot).performClick();
        assertTrue(Host.await(() -> "This phone number is not registered".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(app.getString(R.string.login_send_success).equals(Flow.text(forgot, R.id.tv_forgotpassword)));
        Flow.offline();
        forgot.findViewById(R.id.btnSend_forgot).performClick();
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
    }
}
