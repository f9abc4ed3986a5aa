package com.jalrolix.xcode.engine;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.utils.ApiEndpoints;

import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/** What the engine screens' tests share: the server's images and emoticons, and running the game loop. */
final class Play {
    private Play() {
    }

    /** A placeholder image the server makes, e.g. ph("sheet-a-400x300"). */
    static String ph(String name) throws Exception {
        URL api = new URL(ApiEndpoints.baseUrl);
        return api.getProtocol() + "://" + api.getAuthority() + "/ph/" + name + ".png";
    }

    /** The emoticon of a catalogue avatar as the server hands it out (with avatarId and award). */
    static String emoticon(String token, int avatarId) throws Exception {
        return Host.post("getAvatarInformation", "token", token, "avatarId", String.valueOf(avatarId))
                .getJSONObject("data").getJSONObject("emoticon").toString();
    }

    /** The lucky frames the server handed to the signed-in account: {avatarId, is_demo, frame_pos} each, oldest first. */
    static org.json.JSONArray plays(String token) throws Exception {
        String phone = Host.post("getUserDetail", "token", token).getJSONObject("data").getString("phone_number");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(ApiEndpoints.baseUrl + "admin/plays?phone=" + phone).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("plays");
        }
    }

    /** One item: a cols x rows sheet of frames shown frameMillis each, for durationMillis. */
    static JSONObject item(String url, int cols, int rows, int frameMillis, int durationMillis) throws Exception {
        return new JSONObject().put("main_frame", new JSONObject().put("number_row", rows).put("number_column", cols)
                .put("number_frame", cols * rows).put("speed", frameMillis).put("duration", durationMillis)
                .put("start_loop", 0).put("end_loop", cols * rows - 1).put("image_url", url)
                .put("start_position", new JSONObject().put("x", 0).put("y", 0)));
    }

    /** Lets the game run (16 ms engine ticks on the main looper) until cond holds or realMillis have passed. */
    static boolean until(BooleanSupplier cond, long realMillis) {
        long end = System.currentTimeMillis() + realMillis;
        do {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Runs the game for millis of its own time. */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** A field of a screen or sprite, read as the test needs it (the screens keep their state package-private). */
    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The tile a sprite shows now. */
    static int tile(Object sprite) {
        return Play.<Integer>get(sprite, "mCurrentTileIndex");
    }

    static boolean animating(Object sprite) {
        return Play.<Boolean>get(sprite, "mAnimationRunning");
    }

    /** A finger down and up at (x, y) of a view. */
    static void tap(android.view.View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Turns the network off or on, as AppUtils.isNetworkAvailable reads it. */
    static void network(android.app.Application app, boolean online) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo.DetailedState detailed = online ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED;
        android.net.NetworkInfo.State state = online ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED;
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(detailed, android.net.ConnectivityManager.TYPE_WIFI, 0, true, state);
        android.net.NetworkInfo mobile = org.robolectric.shadows.ShadowNetworkInfo.newInstance(detailed, android.net.ConnectivityManager.TYPE_MOBILE, 0, true, state);
        org.robolectric.Shadows.shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        org.robolectric.Shadows.shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, mobile);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
    }
}
