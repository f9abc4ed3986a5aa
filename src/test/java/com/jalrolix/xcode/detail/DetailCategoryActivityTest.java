package com.jalrolix.xcode.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic's avatars, opened as the detail screen's "more" button and the topic lists open it ("id", "name"). */
@RunWith(RobolectricTestRunner.class)
public class DetailCategoryActivityTest {

    @Test
    public void showsTheTopicsAvatarsInThreeTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = Host.signedIn(app);
        int total = Host.post("getAllAvatars", "token", token, "topicId", "3", "page_size", "50")
                .getJSONObject("data").getInt("total");

        Intent intent = new Intent(app, DetailCategoryActivity.class).putExtra("id", 3).putExtra("name", "Sports");
        DetailCategoryActivity activity = Host.start(DetailCategoryActivity.class, Device.delivered(intent));
        assertEquals("Sports", activity.getSupportActionBar().getTitle().toString());
        ViewPager pager = activity.findViewById(R.id.pagerDetailCategory);
        assertEquals(3, pager.getAdapter().getCount());

        // Every page lists the topic's avatars from the server (hot, recommended for a new user, all); a
        // page loads once it is shown.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            AdapterView<?> list = page.getView().findViewById(R.id.lvFollowingAvatar);
            assertTrue(page.getClass().getSimpleName(), Host.await(() -> rows(list) == total, 10000));
            assertEquals(View.GONE, page.getView().findViewById(R.id.txtError).getVisibility());
        }
    }

    /** Avatar rows in a list (footer views, whose id is -1, left out). */
    private static int rows(AdapterView<?> list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            n += list.getAdapter().getItemId(i) >= 0 ? 1 : 0;
        }
        return n;
    }
}
