package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.activity.DetailCategoryActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.utils.ApiEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AvatarFragment;
import unnamed.AvatarListFragment;
import unnamed.HomeTopicFragment;
import unnamed.CategoryFragment;
import unnamed.FollowingAvatarFragment;
import unnamed.BrandAvatarFragment;
import unnamed.HomeMeFragment;

/** The home tabs (HomeMeFragment in HomeActivity) and the four lists they hold. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ViewPager tabs(HomeActivity home) {
        return (ViewPager) Kit.fragment(home, HomeMeFragment.class).getView().findViewById(R.id.pagerHomeMe);
    }

    @Test
    public void homePageShowsServerTopicsAndMoreOpensHotTab() throws Exception {
        String token = Host.signedIn(app);
        HomeActivity home = Kit.home();
        ViewPager pager = tabs(home);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        JSONObject data = Host.post("getHome", "token", token).getJSONObject("data");
        View page = Kit.fragment(home, HomeTopicFragment.class).getView();
        ListView list = page.findViewById(R.id.pagedHeadListView);
        int topics = data.getJSONArray("list_topic").length();
        assertTrue(Host.await(() -> Kit.rows(list) == topics, 5000));
        ViewPager header = page.findViewById(R.id.mPager);
        assertEquals(data.getJSONArray("hot_avatars").length(), header.getAdapter().getCount());

        // a card of the hot carousel opens that avatar
        Kit.fragment(home, AvatarFragment.class).getView().findViewById(R.id.imgCompaignAvatar).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailAvatarActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(data.getJSONArray("hot_avatars").getJSONObject(0).getInt("id"),
                ((Avatar) open.getParcelableExtra("COMPAIGN_OBJECT")).getAvatarId());

        page.findViewById(R.id.btnMore).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void topicRowsOpenTheirAvatarsAndTheWholeTopic() throws Exception {
        String token = Host.signedIn(app);
        HomeActivity home = Kit.home();
        JSONObject topic = Host.post("getHome", "token", token).getJSONObject("data").getJSONArray("list_topic").getJSONObject(0);
        ListView list = Kit.fragment(home, HomeTopicFragment.class).getView().findViewById(R.id.pagedHeadListView);
        assertTrue(Host.await(() -> Kit.rows(list) > 0, 5000));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(topic.getString("topic_name"), ((TextView) row.findViewById(R.id.txtCategoryName)).getText().toString());

        AbsListView grid = row.findViewById(R.id.mHorizontalView);
        assertEquals(topic.getJSONArray("items").length(), grid.getAdapter().getCount());
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, last);
        Intent avatar = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailAvatarActivity.class.getName(), avatar.getComponent().getClassName());
        assertEquals(topic.getJSONArray("items").getJSONObject(last).getInt("id"),
                ((Avatar) avatar.getParcelableExtra("COMPAIGN_OBJECT")).getAvatarId());

        row.findViewById(R.id.btnMore).performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailCategoryActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(topic.getInt("topic_id"), all.getIntExtra("id", -1));
        assertEquals(topic.getString("topic_name"), all.getStringExtra("name"));
    }

    @Test
    public void categoriesTabListsServerTopicsAndOpensOne() throws Exception {
        String token = Host.signedIn(app);
        HomeActivity home = Kit.home();
        tabs(home).setCurrentItem(0);
        JSONArray items = Host.post("getTopics", "token", token).getJSONObject("data").getJSONArray("items");
        ListView list = Kit.fragment(home, CategoryFragment.class).getView().findViewById(R.id.lvCategory);
        assertTrue(Host.await(() -> Kit.rows(list) == items.length(), 5000));

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailCategoryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(items.getJSONObject(1).getInt("id"), open.getIntExtra("id", -1));
        assertEquals(items.getJSONObject(1).getString("name"), open.getStringExtra("name"));
    }

    @Test
    public void topicsFailingAfterTheTabIsGoneBreakNothing() throws Exception {
        Host.signedIn(app);
        int closed;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String url = ApiEndpoints.topicsUrl;
        ApiEndpoints.topicsUrl = "http://localhost:" + closed + "/getTopics";
        try {
            HomeActivity home = Kit.home();
            CategoryFragment categories = Kit.fragment(home, CategoryFragment.class);
            TextView error = categories.getView().findViewById(R.id.txtError);
            assertTrue(Host.await(() -> error.getVisibility() == View.VISIBLE, 5000));
            assertEquals(app.getString(R.string.error_has_retry), error.getText().toString());

            error.performClick(); // retry, then the tab goes before the server fails again
            categories.getFragmentManager().beginTransaction().remove(categories).commitNow();
            assertTrue(Host.await(() -> error.getVisibility() == View.VISIBLE, 5000));
        } finally {
            ApiEndpoints.topicsUrl = url;
        }
    }

    @Test
    public void hotAndAllTabsShowServerPages() throws Exception {
        String token = Host.signedIn(app);
        HomeActivity home = Kit.home();
        JSONObject hot = Host.post("getHotAvatars", "token", token, "type", "0", "brandId", "0", "page_id", "1", "page_size", "10");
        JSONObject all = Host.post("getAllAvatars", "token", token, "type", "0", "topicId", "0", "page_id", "1", "page_size", "10");
        int hotRows = hot.getJSONObject("data").getJSONArray("items").length();
        int allRows = all.getJSONObject("data").getJSONArray("items").length();

        tabs(home).setCurrentItem(2);
        ListView hotList = Kit.fragment(home, BrandAvatarFragment.class).getView().findViewById(R.id.lvFollowingAvatar);
        assertTrue(Host.await(() -> Kit.rows(hotList) == hotRows, 5000));

        tabs(home).setCurrentItem(3);
        AbsListView grid = Kit.fragment(home, AvatarListFragment.class).getView().findViewById(R.id.lvFollowingAvatar);
        assertTrue(Host.await(() -> grid.getAdapter().getCount() == allRows + 1, 5000)); // + the footer
        SwipeRefreshLayout pull = Kit.fragment(home, AvatarListFragment.class).getView().findViewById(R.id.refresh_layout);
        assertTrue(pull.isEnabled());
        grid.setSelectionFromTop(2, 0); // the second row starts at the top edge
        assertTrue(Host.await(() -> grid.getFirstVisiblePosition() == 2, 2000));
        assertFalse("mid-list a pull scrolls up instead of refreshing", pull.isEnabled());
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailAvatarActivity.class.getName(), open.getComponent().getClassName());
        Avatar first = open.getParcelableExtra("COMPAIGN_OBJECT");
        assertEquals(all.getJSONObject("data").getJSONArray("items").getJSONObject(0).getInt("id"), first.getAvatarId());
    }

    @Test
    public void staleTokenShowsSignInAgainOnEveryTab() throws Exception {
        Host.signedIn(app);
        Kit.prefs().edit().putString("token", "stale").commit();
        HomeActivity home = Kit.home();
        String expected = app.getString(R.string.un_authenticated_has_retry);
        TextView homeError = Kit.fragment(home, HomeTopicFragment.class).getView().findViewById(R.id.txtError);
        assertTrue(Host.await(() -> homeError.getVisibility() == View.VISIBLE, 5000));
        assertEquals(expected, homeError.getText().toString());
        tabs(home).setCurrentItem(0);
        TextView catError = Kit.fragment(home, CategoryFragment.class).getView().findViewById(R.id.txtError);
        assertTrue(Host.await(() -> expected.equals(catError.getText().toString()), 5000));
        tabs(home).setCurrentItem(2);
        TextView hotError = Kit.fragment(home, BrandAvatarFragment.class).getView().findViewById(R.id.txtError);
        assertTrue(Host.await(() -> expected.equals(hotError.getText().toString()), 5000));
        tabs(home).setCurrentItem(3);
        TextView allError = Kit.fragment(home, AvatarListFragment.class).getView().findViewById(R.id.txtError);
        assertTrue(Host.await(() -> expected.equals(allError.getText().toString()), 5000));

        homeError.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineShowsRetryTextAndRetryLoadsOnceOnline() throws Exception {
        String token = Host.signedIn(app);
        Kit.online(false);
        HomeActivity home = Kit.home();
        View page = Kit.fragment(home, HomeTopicFragment.class).getView();
        TextView error = page.findViewById(R.id.txtError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.no_connection_has_retry), error.getText().toString());

        Kit.online(true);
        error.performClick();
        int topics = Host.post("getHome", "token", token).getJSONObject("data").getJSONArray("list_topic").length();
        ListView list = page.findViewById(R.id.pagedHeadListView);
        assertTrue(Host.await(() -> Kit.rows(list) == topics, 5000));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void toolbarSearchListsMatchingAvatarsTenAPageAndOpensOne() throws Exception {
        String owner = Host.newAccount("secret");
        String ownerToken = Kit.token(owner);
        for (int i = 0; i < 11; i++) {
            int id = Host.post("uploadStaticAvatar", "token", ownerToken, "image_str", Kit.PNG, "public_acceptance", "1").getInt("avatarId");
            Host.post("admin/review", "id", String.valueOf(id), "status", "1", "reason", "");
        }
        Host.signedIn(app);
        // the search box hands its query to the searchable activity that the manifest declares
        Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName()).putExtra(SearchManager.QUERY, owner);
        ResolveInfo target = app.getPackageManager().resolveActivity(search, PackageManager.GET_META_DATA);
        assertEquals(HomeActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.metaData.containsKey("android.app.searchable"));
        HomeActivity home = Host.start(HomeActivity.class, search.setClassName(app, target.activityInfo.name));
        assertEquals(owner, ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());
        ListView list = Kit.fragment(home, FollowingAvatarFragment.class).getView().findViewById(R.id.lvFollowingAvatar);
        assertTrue(Host.await(() -> Kit.rows(list) == 10, 5000));
        list.setSelection(9); // scrolled to the end
        assertTrue(Host.await(() -> Kit.rows(list) == 11, 5000));
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailAvatarActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(((Avatar) open.getParcelableExtra("COMPAIGN_OBJECT")).getName().contains(owner));

        HomeActivity none = Host.start(HomeActivity.class, new Intent(search).putExtra(SearchManager.QUERY, "no such word " + owner));
        TextView empty = Kit.fragment(none, FollowingAvatarFragment.class).getView().findViewById(R.id.txtError);
        assertTrue(Host.await(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertEquals(app.getString(R.string.no_avatar), empty.getText().toString());
    }
}
