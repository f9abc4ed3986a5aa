package com.jalrolix.xcode.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.activity.DetailCategoryActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.InviteAvatarActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The avatar detail screen, opened the way the avatar lists open it: with the list's Avatar under "COMPAIGN_OBJECT". */
@RunWith(RobolectricTestRunner.class)
public class DetailAvatarActivityTest {
    private Application app;
    private String token;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        token = Host.signedIn(app);
    }

    /** The first avatar of a topic as the server lists it (the object a list row carries). */
    private Avatar listed(int topic) throws Exception {
        JSONObject item = Host.post("getAllAvatars", "token", token, "topicId", String.valueOf(topic), "page_id", "1",
                "page_size", "10").getJSONObject("data").getJSONArray("items").getJSONObject(0);
        return new Avatar(item);
    }

    private JSONObject serverAvatar(int id) throws Exception {
        return Host.post("getAvatarInformation", "token", token, "avatarId", String.valueOf(id))
                .getJSONObject("data").getJSONObject("avatar");
    }

    private DetailAvatarActivity open(Avatar avatar) {
        Intent intent = new Intent(app, DetailAvatarActivity.class).putExtra("COMPAIGN_OBJECT", avatar);
        DetailAvatarActivity activity = Host.start(DetailAvatarActivity.class, Device.delivered(intent));
        Host.await(() -> activity.findViewById(R.id.refresh_layout).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.txtError).getVisibility() == View.VISIBLE, 10000);
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_confirm_ok).performClick();
    }

    @Test
    public void showsTheAvatarTheServerHolds() throws Exception {
        Avatar avatar = listed(1);
        DetailAvatarActivity activity = open(avatar);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtError).getVisibility());
        assertEquals(avatar.getName(), text(activity, R.id.txtAvatarName));
        assertEquals(app.getString(R.string.st_title_label, "Funny"), text(activity, R.id.txtCompanyName));
        assertEquals(app.getString(R.string.st_install_avatar), text(activity, R.id.btnInstall));
        assertEquals(app.getString(R.string.st_like_avatar), text(activity, R.id.btnLike));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.suggestHorizontalView).getVisibility());
        assertTrue(((android.widget.AdapterView<?>) activity.findViewById(R.id.suggestHorizontalView)).getAdapter().getCount() > 0);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    @Test
    public void installThenUninstallTogglesOnTheServer() throws Exception {
        Avatar avatar = listed(2);
        DetailAvatarActivity activity = open(avatar);
        TextView install = activity.findViewById(R.id.btnInstall);

        install.performClick();
        confirm();
        String uninstall = app.getString(R.string.st_uninstall_avatar);
        assertTrue(Host.await(() -> uninstall.equals(install.getText().toString()), 10000));
        assertEquals(1, serverAvatar(avatar.getAvatarId()).getInt("is_install"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("installed"));

        install.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_text);
        assertEquals(app.getString(R.string.confirm_uninstall_avatar), message.getText().toString());
        confirm();
        String installText = app.getString(R.string.st_install_avatar);
        assertTrue(Host.await(() -> installText.equals(install.getText().toString()), 10000));
        assertEquals(0, serverAvatar(avatar.getAvatarId()).getInt("is_install"));
    }

    @Test
    public void likeMovesTheServersLikeCount() throws Exception {
        Avatar avatar = listed(3);
        int before = serverAvatar(avatar.getAvatarId()).getInt("num_like");
        DetailAvatarActivity activity = open(avatar);
        TextView like = activity.findViewById(R.id.btnLike);

        like.performClick();
        String unlike = app.getString(R.string.st_unlike_avatar);
        assertTrue(Host.await(() -> unlike.equals(like.getText().toString()), 10000));
        JSONObject after = serverAvatar(avatar.getAvatarId());
        assertEquals(1, after.getInt("is_like"));
        assertEquals(before + 1, after.getInt("num_like"));
    }

    @Test
    public void buttonsOpenInviteCategoryAndSuggestion() throws Exception {
        Avatar avatar = listed(1);
        DetailAvatarActivity activity = open(avatar);

        activity.findViewById(R.id.btnInvite).performClick();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteAvatarActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(String.valueOf(avatar.getAvatarId()), invite.getStringExtra("IdAvatar"));

        activity.findViewById(R.id.btnMoreView).performClick();
        Activity category = Host.follow(activity, 5000);
        assertEquals(DetailCategoryActivity.class, category.getClass());
        assertEquals(1, category.getIntent().getIntExtra("id", 0));
        assertEquals("Funny", ((DetailCategoryActivity) category).getSupportActionBar().getTitle().toString());

        android.widget.AdapterView<?> suggestions = activity.findViewById(R.id.suggestHorizontalView);
        suggestions.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        DetailAvatarActivity next = (DetailAvatarActivity) Host.follow(activity, 5000);
        Host.await(() -> next.findViewById(R.id.refresh_layout).getVisibility() == View.VISIBLE, 10000);
        Avatar opened = next.getIntent().getParcelableExtra("COMPAIGN_OBJECT");
        assertFalse(opened.getAvatarId() == avatar.getAvatarId());
        assertEquals(serverAvatar(opened.getAvatarId()).getString("name"), text(next, R.id.txtAvatarName));
    }

    @Test
    public void pullShowsWhatChangedOnTheServer() throws Exception {
        Avatar avatar = listed(2);
        DetailAvatarActivity activity = open(avatar);
        String likes = text(activity, R.id.txtLikeTotal);

        // Liked meanwhile from elsewhere (the same account on another phone).
        Host.post("likeAvatar", "token", token, "avatarId", String.valueOf(avatar.getAvatarId()));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        Device.pull(refresh);
        String unlike = app.getString(R.string.st_unlike_avatar);
        assertTrue(Host.await(() -> unlike.equals(text(activity, R.id.btnLike)), 10000));
        assertFalse(likes.equals(text(activity, R.id.txtLikeTotal)));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void pullOnAScreenUnderASecondOneStopsItsOwnSpinner() throws Exception {
        DetailAvatarActivity first = open(listed(1));
        open(listed(2));
        SwipeRefreshLayout refresh = first.findViewById(R.id.refresh_layout);
        Device.pull(refresh);
        assertTrue(Host.await(() -> !refresh.isRefreshing(), 10000));
    }

    @Test
    public void scrollingFadesTheBarIn() throws Exception {
        DetailAvatarActivity activity = open(listed(1));
        Toolbar bar = activity.findViewById(R.id.toolbar);
        ScrollView content = activity.findViewById(R.id.layoutContent);

        // Half of the 500 px fade: a half-opaque bar.
        content.scrollTo(0, 250);
        assertEquals(250, content.getScrollY());
        assertEquals(127, bar.getBackground().getAlpha(), 2);
        assertEquals(app.getString(R.string.title_detail_avatar), activity.getSupportActionBar().getTitle().toString());
        content.scrollTo(0, 0);
        assertEquals(0, bar.getBackground().getAlpha());
    }

    @Test
    public void offlineShowsRetryThatLoadsOnceOnline() throws Exception {
        Avatar avatar = listed(1);
        Device.network(app, false);
        DetailAvatarActivity activity = open(avatar);
        assertEquals(app.getString(R.string.no_connection_has_retry), text(activity, R.id.txtError));
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_layout).getVisibility());

        Device.network(app, true);
        activity.findViewById(R.id.txtError).performClick();
        assertTrue(Host.await(() -> activity.findViewById(R.id.refresh_layout).getVisibility() == View.VISIBLE, 10000));
        assertEquals(avatar.getName(), text(activity, R.id.txtAvatarName));

        Device.network(app, false);
        activity.findViewById(R.id.btnLike).performClick();
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnInstall).performClick();
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.st_like_avatar), text(activity, R.id.btnLike));

        // back online, a later reload of an expired session says so, not "no connection"
        Device.network(app, true);
        Host.post("signout", "token", token);
        Device.pull(activity.findViewById(R.id.refresh_layout));
        String expired = app.getString(R.string.un_authenticated_has_retry);
        assertTrue(Host.await(() -> expired.equals(text(activity, R.id.txtError)), 10000));
    }

    @Test
    public void errorTextsAndTheirActions() throws Exception {
        // An avatar the server doesn't have.
        Avatar missing = listed(1);
        missing.setAvatarId(999999);
        DetailAvatarActivity gone = open(missing);
        assertEquals(app.getString(R.string.no_avatar), text(gone, R.id.txtError));

        // A session the server no longer knows: the error text leads to the login screen.
        Avatar avatar = listed(1);
        Host.post("signout", "token", token);
        DetailAvatarActivity expired = open(avatar);
        assertEquals(app.getString(R.string.un_authenticated_has_retry), text(expired, R.id.txtError));
        expired.findViewById(R.id.txtError).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertTrue(expired.isFinishing());
    }

    @Test
    public void sessionLostBeforeInstallLeadsHome() throws Exception {
        Avatar avatar = listed(1);
        DetailAvatarActivity activity = open(avatar);
        Host.post("signout", "token", token);

        activity.findViewById(R.id.btnInstall).performClick();
        confirm();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok) != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXIT", false));
        assertEquals(app.getString(R.string.st_install_avatar), text(activity, R.id.btnInstall));
    }
}
