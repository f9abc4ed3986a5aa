package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeGroupActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AvatarDbHelper;
import unnamed.GroupAvatarFragment;
import unnamed.MyGroupAvatarFragment;

/** HomeGroupActivity's avatar tabs: checking avatars and installing them for the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupAvatarsTest {

    private static HomeGroupActivity open(String groupId) { // as the group list's "open" option starts it
        return Host.start(HomeGroupActivity.class, new Intent(Kit.app(), HomeGroupActivity.class).putExtra("id", groupId));
    }

    private static ListView list(HomeGroupActivity a, Class<? extends Fragment> cls) {
        return Kit.fragment(a, cls).getView().findViewById(R.id.lvFollowingAvatar);
    }

    /** Sorted avatar ids of a list reply, or of the rows whose names are given. */
    private static List<String> ids(JSONObject reply, String... names) throws Exception {
        List<String> r = new ArrayList<>();
        JSONArray items = reply.getString("errorCode").equals("0") ? reply.getJSONObject("data").getJSONArray("items") : new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (names.length == 0 || Arrays.asList(names).contains(items.getJSONObject(i).getString("name"))) {
                r.add(items.getJSONObject(i).getString("id"));
            }
        }
        r.sort(null);
        return r;
    }

    private static List<String> stored(HomeGroupActivity a) {
        List<String> r = new AvatarDbHelper(a).loadAll();
        r.sort(null);
        return r;
    }

    /** Taps a row's check button; returns the row's name. */
    private static String check(ListView list, int row) {
        android.view.View cell = list.getAdapter().getView(row, null, list);
        cell.findViewById(R.id.imgavatar_checkbox).performClick();
        return ((TextView) cell.findViewById(R.id.txtCompaignName)).getText().toString();
    }

    /** Presses the tab's install button and confirms. */
    private static void install(HomeGroupActivity a, Class<? extends Fragment> cls) {
        Kit.fragment(a, cls).getView().findViewById(R.id.btninstallAvatars).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.group_install_avatars_popup),
                ((TextView) confirm.findViewById(R.id.dialog_confirm_text)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm_ok).performClick();
    }

    private static JSONObject groupList(String name, String token, String groupId) throws Exception {
        return Host.post(name, "token", token, "group_id", groupId, "page_id", "1", "page_size", "10");
    }

    @Test
    public void checkedAvatarsAreInstalledForTheGroup() throws Exception {
        String token = Host.signedIn(Kit.app());
        String groupId = Host.post("createGroup", "token", token, "group_name", "Family").getJSONObject("data").getString("group_id");
        HomeGroupActivity a = open(groupId);
        TextView mineError = Kit.fragment(a, MyGroupAvatarFragment.class).getView().findViewById(R.id.txtError);
        assertTrue(Host.await(() -> a.getString(R.string.no_avatar).equals(mineError.getText().toString()), 5000));

        ((ViewPager) a.findViewById(R.id.pagerHomeGroup)).setCurrentItem(2);
        ListView all = list(a, GroupAvatarFragment.class);
        JSONObject server = groupList("getAllGroupAvatars", token, groupId);
        int count = ids(server).size();
        assertTrue(Host.await(() -> Kit.rows(all) == count, 5000));

        install(a, GroupAvatarFragment.class); // nothing checked yet
        assertTrue(Host.await(() -> "Please choose at least one avatar".equals(ShadowToast.getTextOfLatestToast()), 5000));

        List<String> chosen = ids(server, check(all, 0), check(all, 1));
        assertEquals(chosen, stored(a));
        install(a, GroupAvatarFragment.class);
        assertTrue(Host.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("2 avatar(s) installed"), 5000));
        assertEquals(chosen, ids(groupList("getMyGroupAvatars", token, groupId)));
    }

    @Test
    public void myGroupTabRemembersInstalledAvatarsAndUncheckDropsOne() throws Exception {
        String token = Host.signedIn(Kit.app());
        String groupId = Host.post("createGroup", "token", token, "group_name", "Team").getJSONObject("data").getString("group_id");
        Host.post("installGroupAvatar", "token", token, "group_id", groupId, "data", "11,12");
        HomeGroupActivity a = open(groupId);
        ListView mine = list(a, MyGroupAvatarFragment.class);
        assertTrue(Host.await(() -> Kit.rows(mine) == 2, 5000));
        assertEquals(Arrays.asList("11", "12"), stored(a));

        List<String> dropped = ids(groupList("getMyGroupAvatars", token, groupId), check(mine, 0));
        List<String> kept = stored(a);
        assertEquals(1, kept.size());
        assertTrue(!kept.contains(dropped.get(0)));
        install(a, MyGroupAvatarFragment.class);
        assertTrue(Host.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("1 avatar(s) installed"), 5000));
        assertEquals(kept, ids(groupList("getMyGroupAvatars", token, groupId)));
    }
}
