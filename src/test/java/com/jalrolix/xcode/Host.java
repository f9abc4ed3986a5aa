package com.jalrolix.xcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrolix.xcode.utils.ApiEndpoints;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The host's part of a run: starts screens, lets the main looper and Volley's replies run, follows started screens. */
public final class Host {
    private Host() {
    }

    /** Runs the main looper until cond holds or the time is up (Volley answers on its own threads). */
    public static boolean await(java.util.function.BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        // As the system does, a screen that finishes in onCreate goes no further through its start.
        return controller.get().isFinishing() ? controller.get() : controller.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    }

    /** Waits for the screen that activity starts next and starts it as the system would. */
    public static Activity follow(Activity activity, long millis) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        if (next[0] == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, next[0]);
    }

    private static final AtomicLong NEXT_PHONE = new AtomicLong(System.currentTimeMillis() % 100000000L);

    /** A phone number (local form 09xxxxxxxx) that no other test uses. */
    public static String newPhone() {
        return String.format("09%08d", NEXT_PHONE.incrementAndGet() % 100000000L);
    }

    /** POSTs form parameters (name, value, ...) to the server stand-in and returns its JSON reply. */
    public static JSONObject post(String endpoint, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ApiEndpoints.baseUrl + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return new JSONObject(buf.toString("UTF-8"));
        }
    }

    /** The newest text message the server sent to phone. */
    public static String lastSms(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiEndpoints.baseUrl + "outbox?phone=" + phone).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            JSONArray messages = new JSONObject(buf.toString("UTF-8")).getJSONArray("messages");
            return messages.getJSONObject(messages.length() - 1).getString("text");
        }
    }

    /** Makes an account on the server (phone, password, code from the outbox, nickname) and returns its phone. */
    public static String newAccount(String password) throws Exception {
        String phone = newPhone();
        post("register", "phone", phone, "password", password);
        String code = lastSms(phone).replaceAll("\\D+", "");
        post("otpVerification", "phone", phone, "password", password, "key_code", code);
        post("updateUsernameAvatar", "phone", phone, "password", password, "key_code", code, "username", "User " + phone, "str_avatar", "");
        return phone;
    }

    /** Signs a new account in and saves its token the way the app does; returns the token. */
    public static String signedIn(Context context) throws Exception {
        String phone = newAccount("secret");
        String token = post("signin", "username", phone, "password", "secret").getString("token");
        context.getSharedPreferences(context.getString(R.string.login_share_private), Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        return token;
    }

    /** Focuses field and opens the soft keyboard on it, as a tap into the field does. */
    public static void openKeyboard(View field) {
        field.requestFocus();
        Context c = field.getContext();
        while (!(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        shadowOf((Activity) c).setCurrentFocus(field); // Robolectric's getCurrentFocus() answers only what is set here
        field.getContext().getSystemService(InputMethodManager.class).showSoftInput(field, 0);
    }

    /** Whether the soft keyboard is open. */
    public static boolean keyboardOpen() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class)).isSoftInputVisible();
    }
}
