package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DesignAvatarFragment;
import unnamed.HomeDesignFragment;

/** The "my designs" menu: HomeDesignFragment's three status tabs and deleting a design. */
@RunWith(RobolectricTestRunner.class)
public class DesignTabsTest {

    private static int design(String token, boolean askPublic) throws Exception {
        return Host.post("uploadStaticAvatar", "token", token, "image_str", Kit.PNG, "public_acceptance", askPublic ? "1" : "0").getInt("avatarId");
    }

    private static View tab(HomeActivity home, int status) {
        return Kit.fragment(home, DesignAvatarFragment.class, f -> f.getArguments().getInt("STATUS") == status).getView();
    }

    private static ListView list(HomeActivity home, int status) {
        return tab(home, status).findViewById(R.id.lvFollowingAvatar);
    }

    private static ViewPager openDesigns(HomeActivity home) {
        home.findViewById(R.id.txtDesignMenu).performClick();
        assertTrue(Host.await(() -> Kit.fragment(home, HomeDesignFragment.class) != null, 3000));
        return Kit.fragment(home, HomeDesignFragment.class).getView().findViewById(R.id.pagerHomeMe);
    }

    @Test
    public void longPressConfirmDeletesWaitingDesign() throws Exception {
        String token = Host.signedIn(Kit.app());
        int older = design(token, true);
        design(token, true);
        HomeActivity home = Kit.home();
        ViewPager pager = openDesigns(home);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(home.getString(R.string.menu_design_avatar), ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());

        ListView waiting = list(home, 2);
        assertTrue(Host.await(() -> Kit.rows(waiting) == 2, 5000));
        assertEquals(View.GONE, waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.txtInstall).getVisibility());
        waiting.getOnItemLongClickListener().onItemLongClick(waiting, null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.confirm_delete_avatar),
                ((TextView) confirm.findViewById(R.id.dialog_confirm_text)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm_ok).performClick();

        assertTrue(Host.await(() -> Kit.rows(waiting) == 1, 5000));
        assertEquals("Avatar deleted", ShadowToast.getTextOfLatestToast());
        JSONArray left = Host.post("getMyPublicAvatars", "token", token, "status", "2", "page_id", "1", "page_size", "10")
                .getJSONObject("data").getJSONArray("items");
        assertEquals(1, left.length());
        assertEquals(older, left.getJSONObject(0).getInt("id"));
    }

    @Test
    public void publishedDesignShowsCountsAndCannotBeDeletedAndRefusedShowsReason() throws Exception {
        String token = Host.signedIn(Kit.app());
        design(token, false);
        int rejected = design(token, true);
        Host.post("admin/review", "id", String.valueOf(rejected), "status", "3", "reason", "Blurry picture");
        HomeActivity home = Kit.home();
        ViewPager pager = openDesigns(home);

        pager.setCurrentItem(0);
        ListView published = list(home, 1);
        assertTrue(Host.await(() -> Kit.rows(published) == 1, 5000));
        assertEquals(View.VISIBLE, published.getAdapter().getView(0, null, published).findViewById(R.id.txtInstall).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        published.getOnItemLongClickListener().onItemLongClick(published, null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog() == before);

        pager.setCurrentItem(2);
        ListView refused = list(home, 3);
        assertTrue(Host.await(() -> Kit.rows(refused) == 1, 5000));
        TextView reason = refused.getAdapter().getView(0, null, refused).findViewById(R.id.txtReason);
        assertTrue(reason.getText().toString().contains("Blurry picture"));
        refused.performItemClick(null, 0, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A pull on the list, as SwipeRefreshLayout reports it to the app. */
    static void pull(View refreshLayout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refreshLayout)).onRefresh();
    }

    private static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.txtCompaignName)).getText().toString();
    }

    @Test
    public void designsComeTenAPageAndRefreshShowsTheNewest() throws Exception {
        String token = Host.signedIn(Kit.app());
        for (int i = 0; i < 11; i++) {
            design(token, true);
        }
        HomeActivity home = Kit.home();
        openDesigns(home);
        ListView waiting = list(home, 2);
        assertTrue(Host.await(() -> Kit.rows(waiting) == 10, 5000));
        waiting.setSelection(9); // scrolled to the end
        assertTrue(Host.await(() -> Kit.rows(waiting) == 11, 5000));
        assertTrue(name(waiting, 10).endsWith(" #1"));

        design(token, true);
        View refresh = tab(home, 2).findViewById(R.id.refresh_layout);
        pull(refresh);
        assertTrue(Host.await(() -> name(waiting, 0).endsWith(" #12"), 5000));
        assertEquals(10, Kit.rows(waiting));

        Kit.prefs().edit().putString("token", "stale").commit();
        pull(refresh);
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok) != null, 5000));
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.un_authenticated_has_retry),
                ((TextView) expired.findViewById(R.id.dialog_message_text)).getText().toString());
        expired.findViewById(R.id.dialog_message_ok).performClick();
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("EXIT", false));
    }
}
