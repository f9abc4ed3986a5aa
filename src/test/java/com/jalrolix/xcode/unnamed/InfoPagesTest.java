package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import unnamed.InformationFragment;
import unnamed.InformationSupportFragment;

/** The info pages of the menu: privacy / legal / about (InformationFragment) and terms (InformationSupportFragment). */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    private static String page(HomeActivity home, int menuView, Class<? extends android.support.v4.app.Fragment> cls) {
        home.findViewById(menuView).performClick();
        assertTrue(Host.await(() -> Kit.fragment(home, cls) != null && Kit.fragment(home, cls).getView() != null, 3000));
        WebView web = Kit.fragment(home, cls).getView().findViewById(R.id.wbContent);
        assertTrue(Host.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000));
        assertEquals(View.VISIBLE, web.getVisibility());
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("text/html", loaded.mimeType);
        return loaded.data;
    }

    @Test
    public void menuPagesShowTheServersHtml() throws Exception {
        String token = Host.signedIn(Kit.app());
        HomeActivity home = Kit.home();
        String privacy = page(home, R.id.layoutPrivacy, InformationFragment.class);
        assertEquals(home.getString(R.string.st_privacy), ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(privacy.startsWith("<html><body"));
        assertTrue(privacy.contains(Host.post("getInformation", "token", token, "type", "2").getString("data")));

        HomeActivity third = Kit.home();
        String terms = page(third, R.id.layoutDieuKhoanSD, InformationSupportFragment.class);
        assertEquals(third.getString(R.string.st_dieu_khoan), ((TextView) third.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(Host.post("getInformation", "token", token, "type", "1").getString("data"), terms);
    }

    @Test
    public void staleSessionOnInfoPageLeadsHomeToSignIn() throws Exception {
        Host.signedIn(Kit.app());
        Kit.prefs().edit().putString("token", "stale").commit();
        HomeActivity home = Kit.home();
        home.findViewById(R.id.layoutLegal).performClick();
        assertTrue(Host.await(() -> Kit.fragment(home, InformationFragment.class) != null, 3000));
        TextView error = Kit.fragment(home, InformationFragment.class).getView().findViewById(R.id.txtError);
        assertTrue(Host.await(() -> home.getString(R.string.un_authenticated_has_retry).equals(error.getText().toString()), 5000));
        error.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXIT", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
