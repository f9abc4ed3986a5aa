package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityLogFragment;

/** The activity-log menu (ActivityLogFragment in HomeActivity). */
@RunWith(RobolectricTestRunner.class)
public class ActivityLogTest {

    private static View openLog(HomeActivity home) {
        home.findViewById(R.id.txtActivityHistory).performClick();
        assertTrue(Host.await(() -> Kit.fragment(home, ActivityLogFragment.class) != null
                && Kit.fragment(home, ActivityLogFragment.class).getView() != null, 3000));
        return Kit.fragment(home, ActivityLogFragment.class).getView();
    }

    @Test
    public void logShowsMyActionsNewestFirstAndOpensTheAvatar() throws Exception {
        String token = Host.signedIn(Kit.app());
        Host.post("likeAvatar", "token", token, "avatarId", "1");
        JSONObject installed = Host.post("installAvatar", "token", token, "avatarId", "3");
        assertEquals("0", installed.getString("errorCode"));
        HomeActivity home = Kit.home();
        View log = openLog(home);
        assertEquals(home.getString(R.string.st_logactivity), ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());
        ListView list = log.findViewById(R.id.lvFollowingAvatar);
        assertTrue(Host.await(() -> Kit.rows(list) == 2, 5000));

        String avatarWord = home.getString(R.string.logactivity_avatar);
        String first = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtDescriptions)).getText().toString();
        String second = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txtDescriptions)).getText().toString();
        assertEquals(home.getString(R.string.logactivity_titleone) + " " + home.getString(R.string.logactivity_install) + " " + avatarWord + " Sleepy panda", first);
        assertEquals(home.getString(R.string.logactivity_titleone) + " " + home.getString(R.string.logactivity_like) + " " + avatarWord + " Laughing cat", second);

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailAvatarActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, ((Avatar) open.getParcelableExtra("COMPAIGN_OBJECT")).getAvatarId());
    }

    @Test
    public void emptyLogAndStaleSession() throws Exception {
        Host.signedIn(Kit.app());
        HomeActivity home = Kit.home();
        TextView error = openLog(home).findViewById(R.id.txtError);
        assertTrue(Host.await(() -> home.getString(R.string.no_data).equals(error.getText().toString()), 5000));
        assertEquals(View.VISIBLE, error.getVisibility());

        Kit.prefs().edit().putString("token", "stale").commit();
        HomeActivity again = Kit.home();
        TextView error2 = openLog(again).findViewById(R.id.txtError);
        assertTrue(Host.await(() -> again.getString(R.string.un_authenticated_has_retry).equals(error2.getText().toString()), 5000));
        error2.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
