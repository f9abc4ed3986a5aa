package com.jalrolix.xcode.unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;

import java.util.List;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Small helpers shared by this part's tests. */
final class Kit {
    private Kit() {
    }

    /** A 1x1 PNG, base64, as the create screens upload it. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences(app().getString(R.string.login_share_private), Context.MODE_PRIVATE);
    }

    static HomeActivity home() {
        return Host.start(HomeActivity.class, new Intent(app(), HomeActivity.class));
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return fragment(a, cls, f -> true);
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls, Predicate<T> which) {
        return fragment(a.getSupportFragmentManager().getFragments(), cls, which);
    }

    /** Also searches each fragment's child manager, which holds the pages of a pager inside it. */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls, Predicate<T> which) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && which.test(cls.cast(f))) {
                return cls.cast(f);
            }
            T child = fragment(f.getChildFragmentManager().getFragments(), cls, which);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Rows of a list without its header and footer views. */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, on ? info : null);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /**
     * Like Host.await, but lets the clock run as on a phone (Picasso's dispatcher batches its
     * results on a delayed message of its own thread, which waits for the clock).
     */
    static boolean awaitTicking(java.util.function.BooleanSupplier cond, long millis) {
        return Host.await(() -> {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        }, millis);
    }

    /** Delivers a broadcast as the system does: to each receiver the manifest registers for it. */
    static void deliver(Intent intent) throws Exception {
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers.isEmpty()) {
            throw new AssertionError("no receiver for " + intent.getAction());
        }
        for (ResolveInfo r : receivers) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app(), intent);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The token of a new account's session (not saved in the app). */
    static String token(String phone) throws Exception {
        return Host.post("signin", "username", phone, "password", "secret").getString("token");
    }
}
