package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.model.Avatar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.NotificationFragment;

/** The notifications feed (NotificationFragment), opened from the home screen's bell. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static View openFeed(HomeActivity home) {
        home.findViewById(R.id.layout_notification).performClick();
        assertTrue(Host.await(() -> Kit.fragment(home, NotificationFragment.class) != null
                && Kit.fragment(home, NotificationFragment.class).getView() != null, 3000));
        return Kit.fragment(home, NotificationFragment.class).getView();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.layoutRoot).getBackground()).getColor();
    }

    @Test
    public void feedShowsWhatOthersDidNewestFirstAndOpensTheAvatar() throws Exception {
        String token = Host.signedIn(Kit.app());
        String me = Host.post("getUserDetail", "token", token).getJSONObject("data").getString("phone_number");
        String code = Host.post("getSpreadContent", "token", token).getJSONObject("data").getString("code");
        Host.post("inviteAvatar", "token", Kit.token(Host.newAccount("secret")), "IdAvatar", "3", "phone", me);
        String friend = Host.newAccount("secret");
        Host.post("enterUserInviteCode", "token", Kit.token(friend), "invite_code", code, "imei", "");

        HomeActivity home = Kit.home();
        ListView list = openFeed(home).findViewById(R.id.lvFollowingAvatar);
        assertEquals(home.getString(R.string.alert), ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(Host.await(() -> Kit.rows(list) == 2, 5000));
        // newest first; the actor's name is coloured; both rows are new, so both are shaded
        TextView first = row(list, 0).findViewById(R.id.txtDescriptions);
        assertTrue(first.getText().toString().startsWith("User " + friend + " entered your invite code"));
        Spanned text = (Spanned) first.getText();
        ForegroundColorSpan[] name = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, name.length);
        assertEquals(("User " + friend).length(), text.getSpanEnd(name[0]));
        assertEquals(home.getResources().getColor(R.color.actionbar_background), name[0].getForegroundColor());
        assertEquals(0xFFF0F0F0, background(row(list, 0)));
        assertEquals(0xFFF0F0F0, background(row(list, 1)));

        list.performItemClick(null, 0, 0); // the invite code row leads nowhere
        assertNull(shadowOf(home).getNextStartedActivity());
        list.performItemClick(null, 1, 1); // the invitation opens its avatar
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailAvatarActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, ((Avatar) open.getParcelableExtra("COMPAIGN_OBJECT")).getAvatarId());

        // seen once: opened again, nothing is shaded
        HomeActivity again = Kit.home();
        ListView seen = openFeed(again).findViewById(R.id.lvFollowingAvatar);
        assertTrue(Host.await(() -> Kit.rows(seen) == 2, 5000));
        assertEquals(Color.WHITE, background(row(seen, 0)));
    }

    @Test
    public void feedComesTenAPageAndSaysWhenEmpty() throws Exception {
        Host.signedIn(Kit.app());
        HomeActivity empty = Kit.home();
        TextView error = openFeed(empty).findViewById(R.id.txtError);
        assertTrue(Host.await(() -> empty.getString(R.string.no_data).equals(error.getText().toString()), 5000));
        assertEquals(View.VISIBLE, error.getVisibility());

        String token = Kit.prefs().getString("token", "");
        String me = Host.post("getUserDetail", "token", token).getJSONObject("data").getString("phone_number");
        String friend = Kit.token(Host.newAccount("secret"));
        for (int i = 0; i < 11; i++) {
            Host.post("inviteAvatar", "token", friend, "IdAvatar", "3", "phone", me);
        }
        HomeActivity home = Kit.home();
        ListView list = openFeed(home).findViewById(R.id.lvFollowingAvatar);
        assertTrue(Host.await(() -> Kit.rows(list) == 10, 5000));
        list.setSelection(9); // scrolled to the end
        assertTrue(Host.await(() -> Kit.rows(list) == 11, 5000));
    }
}
