package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.contactslist.ui.ContactDetailActivity;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.model.ContactDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.InstalledLikedFragment;
import unnamed.DesignAvatarFragment;

/** The installed / liked avatar lists (InstalledLikedFragment): the drawer's menus and a contact's profile tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyAvatarsTest {

    private static String name(String token, int avatarId) throws Exception {
        return Host.post("getAvatarInformation", "token", token, "avatarId", String.valueOf(avatarId))
                .getJSONObject("data").getJSONObject("avatar").getString("name");
    }

    private static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.txtCompaignName)).getText().toString();
    }

    /** The list of the installed (0) or liked (1) tab. */
    private static ListView list(FragmentActivity a, int type) {
        assertTrue(Host.await(() -> Kit.fragment(a, InstalledLikedFragment.class, f -> f.getArguments().getInt("TYPE_AVATAR") == type) != null, 3000));
        return Kit.fragment(a, InstalledLikedFragment.class, f -> f.getArguments().getInt("TYPE_AVATAR") == type)
                .getView().findViewById(R.id.lvFollowingAvatar);
    }

    @Test
    public void drawerListsInstalledNewestFirstAndLiked() throws Exception {
        String token = Host.signedIn(Kit.app());
        Host.post("installAvatar", "token", token, "avatarId", "3");
        Host.post("installAvatar", "token", token, "avatarId", "1");
        Host.post("likeAvatar", "token", token, "avatarId", "2");
        HomeActivity home = Kit.home();

        home.findViewById(R.id.txtInstallMenu).performClick();
        ListView installed = list(home, 0);
        assertTrue(Host.await(() -> Kit.rows(installed) == 2, 5000));
        assertEquals(name(token, 1), name(installed, 0));
        assertEquals(name(token, 3), name(installed, 1));
        installed.performItemClick(null, 1, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailAvatarActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, ((Avatar) open.getParcelableExtra("COMPAIGN_OBJECT")).getAvatarId());

        home.findViewById(R.id.txtLikedMenu).performClick();
        ListView liked = list(home, 1);
        assertTrue(Host.await(() -> Kit.rows(liked) == 1, 5000));
        assertEquals(name(token, 2), name(liked, 0));
    }

    @Test
    public void installedComeTenAPageAndAStaleSessionLeadsToSignIn() throws Exception {
        String token = Host.signedIn(Kit.app());
        int design = Host.post("uploadStaticAvatar", "token", token, "image_str", Kit.PNG, "public_acceptance", "0").getInt("avatarId");
        for (int id : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, design}) {
            Host.post("installAvatar", "token", token, "avatarId", String.valueOf(id));
        }
        HomeActivity home = Kit.home();
        home.findViewById(R.id.txtInstallMenu).performClick();
        ListView installed = list(home, 0);
        assertTrue(Host.await(() -> Kit.rows(installed) == 10, 5000));
        installed.setSelection(9); // scrolled to the end
        assertTrue(Host.await(() -> Kit.rows(installed) == 11, 5000));
        assertEquals(name(token, 1), name(installed, 10));

        Kit.prefs().edit().putString("token", "stale").commit();
        HomeActivity again = Kit.home();
        again.findViewById(R.id.txtInstallMenu).performClick();
        list(again, 0);
        TextView error = Kit.fragment(again, InstalledLikedFragment.class).getView().findViewById(R.id.txtError);
        assertTrue(Host.await(() -> again.getString(R.string.un_authenticated_has_retry).equals(error.getText().toString()), 5000));
        error.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void contactsProfileListsTheirInstalledLikedAndPublicAvatars() throws Exception {
        String token = Host.signedIn(Kit.app());
        String friend = Host.newAccount("secret");
        String friendToken = Kit.token(friend);
        Host.post("installAvatar", "token", friendToken, "avatarId", "3");
        Host.post("likeAvatar", "token", friendToken, "avatarId", "1");
        int design = Host.post("uploadStaticAvatar", "token", friendToken, "image_str", Kit.PNG, "public_acceptance", "1").getInt("avatarId");
        Host.post("admin/review", "id", String.valueOf(design), "status", "1", "reason", "");

        ContactDetail user = new ContactDetail(Host.post("getUserDetail", "token", token, "phone", friend).getJSONObject("data"));
        ContactDetailActivity detail = Host.start(ContactDetailActivity.class,
                new Intent(Kit.app(), ContactDetailActivity.class).putExtra("name", user));
        ListView installed = list(detail, 0);
        assertTrue(Host.await(() -> Kit.rows(installed) == 1, 5000));
        assertEquals(name(token, 3), name(installed, 0));
        ListView liked = list(detail, 1);
        assertTrue(Host.await(() -> Kit.rows(liked) == 1, 5000));
        assertEquals(name(token, 1), name(liked, 0));

        ((ViewPager) detail.findViewById(R.id.pagerHomeMe)).setCurrentItem(2);
        ListView designs = Kit.fragment(detail, DesignAvatarFragment.class).getView().findViewById(R.id.lvFollowingAvatar);
        assertTrue(Host.await(() -> Kit.rows(designs) == 1, 5000));
    }
}
