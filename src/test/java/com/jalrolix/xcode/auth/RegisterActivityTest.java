package com.jalrolix.xcode.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.ContentPolicyActivity;
import com.jalrolix.xcode.activity.FinishRegisterActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.KeycodeActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.activity.RegisterActivity;
import com.jalrolix.xcode.activity.SelectImageActivity;
import com.jalrolix.xcode.activity.SplashActivity;

import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UpdateDialog;

/** Account creation from the login screen: phone + password, the texted keycode, the nickname. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private ActivityController<RegisterActivity> fromLogin(ActivityController<LoginActivity> login) throws Exception {
        login.get().findViewById(R.id.tvCreateAccount).performClick();
        return Flow.follow(login.get());
    }

    private void fill(RegisterActivity register, String phone, String password, boolean agree) {
        Flow.type(register, R.id.editPhoneNumber_register, phone);
        Flow.type(register, R.id.editPassword_register, password);
        ((CheckBox) register.findViewById(R.id.chkPolicy_register)).setChecked(agree);
        register.findViewById(R.id.btnContinue_register).performClick();
    }

    @Test
    public void registerWithTextedKeycodeAndNicknameOpensHome() throws Exception {
        ActivityController<LoginActivity> login = Flow.follow(Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        ActivityController<RegisterActivity> register = fromLogin(login);
        String phone = Host.newPhone();
        fill(register.get(), phone, "pass1", true);
        ActivityController<KeycodeActivity> keycode = Flow.follow(register.get());
        // the server texts the code; the SMS receiver puts it into the keycode field
        String sms = Host.lastSms(phone);
        Flow.receiveSms("8088", sms);
        assertEquals(sms.substring(sms.lastIndexOf(' ') + 1), Flow.text(keycode.get(), R.id.editKeycode));
        keycode.get().findViewById(R.id.btnContinue_keycode).performClick();
        ActivityController<FinishRegisterActivity> finish = Flow.follow(keycode.get());
        // an avatar from the gallery, cropped square
        finish.get().findViewById(R.id.login_avatar).performClick();
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) ((ViewGroup) menu.getChildAt(0)).getChildAt(1)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(finish.get()).getNextStartedActivityForResult();
        assertEquals(SelectImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(finish.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("image_url", photo.getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(finish.get()).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(finish.get()).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertNotNull(finish.get().avatarBitmap);
        while (shadowOf(finish.get()).getNextStartedActivity() != null) {
            // the picker and the crop screen were started for results above
        }
        Flow.type(finish.get(), R.id.edit_username_finish, "Lan");
        finish.get().findViewById(R.id.btnFinishRegister).performClick();
        assertEquals(HomeActivity.class.getName(), Flow.nextScreen(finish.get()));
        assertTrue(finish.get().isFinishing());
        String token = Flow.prefs().getString("token", "");
        assertFalse("the password is not kept in plain text", Flow.prefs().contains("password"));
        JSONObject me = Host.post("getUserDetail", "token", token);
        assertEquals("0", me.getString("errorCode"));
        assertEquals("Lan", me.getJSONObject("data").getString("name"));
        assertTrue(me.getJSONObject("data").getString("avatar_url").contains("/img/"));
        // back from home, the earlier steps close themselves
        keycode.pause().resume();
        register.pause().resume();
        login.pause().resume();
        assertTrue(keycode.get().isFinishing() && register.get().isFinishing() && login.get().isFinishing());
    }

    @Test
    public void registerFormChecksAndServerRefusals() throws Exception {
        ActivityController<RegisterActivity> register = fromLogin(Flow.follow(
                Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN))));
        RegisterActivity screen = register.get();
        fill(screen, Host.newPhone(), "pass1", false);
        assertEquals(app.getString(R.string.content_policy_error), ShadowToast.getTextOfLatestToast());
        fill(screen, " ", "pass1", true);
        assertEquals(app.getString(R.string.not_enter_phone_number), ShadowToast.getTextOfLatestToast());
        fill(screen, Host.newPhone(), " ", true);
        assertEquals(app.getString(R.string.not_enter_password), ShadowToast.getTextOfLatestToast());
        fill(screen, Host.newAccount("old"), "pass1", true);
        assertTrue(Host.await(() -> "This phone number is already registered".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // show password unmasks, the policy link opens the terms
        EditText password = screen.findViewById(R.id.editPassword_register);
        ((CheckBox) screen.findViewById(R.id.chkShowPassword_register)).setChecked(true);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        ((CheckBox) screen.findViewById(R.id.chkShowPassword_register)).setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Flow.offline();
        fill(screen, Host.newPhone(), "pass1", true);
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tvContentPolicy_register).performClick();
        assertEquals(ContentPolicyActivity.class.getName(), Flow.follow(screen).get().getClass().getName());
    }

    @Test
    public void wrongKeycodeNoNicknameAndRequiredUpdateAreHandled() throws Exception {
        ActivityController<LoginActivity> login = Flow.follow(Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        ActivityController<RegisterActivity> register = fromLogin(login);
        String phone = Host.newPhone();
        fill(register.get(), phone, "pass1", true);
        ActivityController<KeycodeActivity> keycodeStep = Flow.follow(register.get());
        KeycodeActivity keycode = keycodeStep.get();
        Flow.receiveSms("8088", Host.lastSms(phone));
        Flow.type(keycode, R.id.editKeycode, " ");
        keycode.findViewById(R.id.btnContinue_keycode).performClick();
        assertEquals(app.getString(R.string.not_enter_keycode), ShadowToast.getTextOfLatestToast());
        Flow.type(keycode, R.id.editKeycode, "000000".equals(Host.lastSms(phone).replaceAll("\\D", "")) ? "111111" : "000000");
        keycode.findViewById(R.id.btnContinue_keycode).performClick();
        assertTrue(Host.await(() -> "Wrong activation code".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(keycode).getNextStartedActivity());
        Flow.type(keycode, R.id.editKeycode, Host.lastSms(phone).replaceAll("\\D", ""));
        keycode.findViewById(R.id.btnContinue_keycode).performClick();
        FinishRegisterActivity finish = Flow.<FinishRegisterActivity>follow(keycode).get();
        finish.findViewById(R.id.btnFinishRegister).performClick();
        assertEquals(app.getString(R.string.not_enter_nickname), ShadowToast.getTextOfLatestToast());
        // an app below the required version: the account is made, but cancel closes instead of opening home
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.1";
        Flow.type(finish, R.id.edit_username_finish, "Mai");
        finish.findViewById(R.id.btnFinishRegister).performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000));
        assertFalse(Flow.prefs().getString("token", "").isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_cancel).performClick();
        assertTrue(finish.isFinishing());
        assertNull(shadowOf(finish).getNextStartedActivity());
        keycodeStep.pause().resume();
        register.pause().resume();
        login.pause().resume();
        assertTrue(login.get().isFinishing());
    }
}
