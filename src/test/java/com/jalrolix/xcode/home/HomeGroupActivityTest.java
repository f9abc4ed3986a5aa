package com.jalrolix.xcode.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.HomeGroupActivity;
import com.jalrolix.xcode.activity.LoginActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.GroupAvatarFragment;

/** The group's avatar tabs and the "done" that installs the chosen avatars for the group. */
@RunWith(RobolectricTestRunner.class)
public class HomeGroupActivityTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new group of a signed-in account; returns {token, group id}. */
    private static String[] newGroup() throws Exception {
        String token = Host.signedIn(app());
        String id = Host.post("createGroup", "token", token, "group_name", "Family " + System.nanoTime())
                .getJSONObject("data").getString("group_id");
        return new String[] {token, id};
    }

    /** The group screen as EditGroupActivity opens it right after creating a group. */
    private static HomeGroupActivity openAfterCreate(String groupId) {
        return Host.start(HomeGroupActivity.class, new Intent(app(), HomeGroupActivity.class)
                .putExtra("id", groupId).putExtra("type_create", 1));
    }

    /** Ticks the first avatar of the "all group avatars" tab the way the user does. */
    private static void tickFirstAvatar(HomeGroupActivity group) {
        ListView[] list = new ListView[1];
        assertTrue(Host.await(() -> {
            for (Fragment f : group.getSupportFragmentManager().getFragments()) {
                if (f instanceof GroupAvatarFragment && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.lvFollowingAvatar);
                }
            }
            return list[0] != null && list[0].getAdapter() != null
                    && list[0].getAdapter().getCount() > list[0].getFooterViewsCount();
        }, 5000));
        ListAdapter adapter = list[0].getAdapter();
        adapter.getView(0, null, list[0]).findViewById(R.id.imgavatar_checkbox).performClick();
    }

    private static void confirmDone(HomeGroupActivity group) {
        group.findViewById(R.id.actionbar_setting_group_done).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(group.getString(R.string.group_install_avatars_popup_firts),
                ((TextView) confirm.findViewById(R.id.dialog_confirm_text)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm_ok).performClick();
    }

    @Test
    public void showsThreeAvatarTabsAndDoneOnlyAfterCreation() throws Exception {
        String[] g = newGroup();
        HomeGroupActivity group = openAfterCreate(g[1]);
        ViewPager pager = (ViewPager) group.findViewById(R.id.pagerHomeGroup);
        String[] titles = group.getResources().getStringArray(R.array.groupp_home);
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        assertEquals(group.getString(R.string.group_titleavatar),
                ((TextView) group.findViewById(R.id.actionbar_setting_group_title)).getText().toString());
        TextView done = (TextView) group.findViewById(R.id.actionbar_setting_group_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(group.getString(R.string.group_done_create), done.getText().toString());

        HomeGroupActivity opened = Host.start(HomeGroupActivity.class,
                new Intent(app(), HomeGroupActivity.class).putExtra("id", g[1]));
        assertEquals(View.GONE, opened.findViewById(R.id.actionbar_setting_group_done).getVisibility());
    }

    @Test
    public void doneInstallsTheTickedAvatarsAndOpensContacts() throws Exception {
        String[] g = newGroup();
        HomeGroupActivity group = openAfterCreate(g[1]);
        tickFirstAvatar(group);
        confirmDone(group);
        Intent[] next = new Intent[1];
        assertTrue(Host.await(() -> (next[0] = shadowOf(group).getNextStartedActivity()) != null, 5000));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("type_create", 0));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);

        JSONArray mine = Host.post("getMyGroupAvatars", "token", g[0], "group_id", g[1])
                .getJSONObject("data").getJSONArray("items");
        JSONArray all = Host.post("getAllGroupAvatars", "token", g[0], "group_id", g[1])
                .getJSONObject("data").getJSONArray("items");
        assertEquals(1, mine.length());
        assertEquals(all.getJSONObject(0).getInt("id"), mine.getJSONObject(0).getInt("id"));
    }

    @Test
    public void doneWithoutAvatarsOrSessionDoesNotInstall() throws Exception {
        String[] g = newGroup();
        HomeGroupActivity group = openAfterCreate(g[1]);
        // nothing ticked: the server's message, the screen stays
        confirmDone(group);
        String nothing = Host.post("installGroupAvatar", "token", g[0], "data", "", "group_id", g[1]).getString("message");
        assertTrue(Host.await(() -> nothing.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(group).getNextStartedActivity());

        // session gone: the sign-in-again dialog leads home with EXIT, which opens login
        tickFirstAvatar(group);
        Host.post("signout", "token", g[0]);
        confirmDone(group);
        String again = group.getString(R.string.un_authenticated_has_retry);
        assertTrue(Host.await(() -> {
            TextView m = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_text);
            return m != null && again.equals(m.getText().toString());
        }, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok).performClick();
        Intent home = shadowOf(group).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXIT", false));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        HomeActivity exiting = Host.start(HomeActivity.class, home);
        assertEquals(LoginActivity.class.getName(), shadowOf(exiting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndUpCloseTheScreen() throws Exception {
        String[] g = newGroup();
        HomeGroupActivity group = openAfterCreate(g[1]);
        group.onBackPressed();
        assertTrue(group.isFinishing());
        HomeGroupActivity other = openAfterCreate(g[1]);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }
}
