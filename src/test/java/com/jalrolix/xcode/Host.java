package com.jalrolix.xcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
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
        return Robolectric.buildActivity(cls, intent).setup().get();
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
}
