package com.jalrolix.xcode.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.contacts.Phonebook;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.InviteAvatarActivity;
import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Inviting contacts to an avatar, opened as the detail screen's invite button opens it ("IdAvatar"). */
@RunWith(RobolectricTestRunner.class)
public class InviteAvatarActivityTest {
    private Application app;
    private String token;
    private String anna;
    private String bob;
    private String carol;
    private String avatarId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        token = Host.signedIn(app);
        anna = Host.newPhone();
        bob = Host.newPhone();
        carol = Host.newPhone();
        Phonebook.reset();
        Phonebook.contact("Anna", anna);
        Phonebook.contact("Bob", bob);
        Phonebook.contact("Carol", carol);
        avatarId = Host.post("getAllAvatars", "token", token, "topicId", "2").getJSONObject("data").getJSONArray("items")
                .getJSONObject(0).getString("id");
        // Carol was invited to this avatar before.
        Host.post("inviteAvatar", "token", token, "IdAvatar", avatarId, "phone", carol);
    }

    private InviteAvatarActivity open(int rows) {
        Intent intent = new Intent(app, InviteAvatarActivity.class).putExtra("IdAvatar", avatarId);
        InviteAvatarActivity activity = Host.start(InviteAvatarActivity.class, Device.delivered(intent));
        assertTrue(Host.await(() -> activity.findViewById(R.id.pgLoading).getVisibility() == View.GONE
                && names(activity).size() == rows, 10000));
        return activity;
    }

    private static List<String> names(InviteAvatarActivity activity) {
        ListView list = activity.findViewById(R.id.contact_layout_lstview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ContactObject) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static void star(InviteAvatarActivity activity, String name) {
        ListView list = activity.findViewById(R.id.contact_layout_lstview);
        int i = names(activity).indexOf(name);
        list.getAdapter().getView(i, null, list).findViewById(R.id.contact_checkbox).performClick();
    }

    private static Dialog confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_ok).performClick();
        return dialog;
    }

    private int sms(String phone) throws Exception {
        return Host.post("outbox?phone=" + phone).getJSONArray("messages").length();
    }

    @Test
    public void listsOnlyContactsNotYetInvitedAndInvitesTheStarredOne() throws Exception {
        InviteAvatarActivity activity = open(2);
        assertTrue(names(activity).contains("Anna"));
        assertTrue(names(activity).contains("Bob"));

        star(activity, "Anna");
        View invite = activity.findViewById(R.id.contact_invite_button);
        assertEquals(View.VISIBLE, invite.getVisibility());
        invite.performClick();
        assertEquals(app.getString(R.string.contact_invite_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_text)).getText().toString());
        confirm();

        assertTrue(Host.await(() -> names(activity).size() == 1, 10000));
        assertEquals("Bob", names(activity).get(0));
        assertEquals("Invitation sent to 1 number(s)", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.lastSms(anna).contains("invites you to see the avatar"));
        assertEquals(0, sms(bob));
    }

    @Test
    public void typedNumberIsInvitedWhenNoneIsStarred() throws Exception {
        InviteAvatarActivity activity = open(2);
        EditText search = activity.findViewById(R.id.contact_layout_editxt_search);
        View byPhone = activity.findViewById(R.id.btnInvitePhone);

        // The search shows the matching contact and the invite-by-number button.
        search.setText(bob);
        assertTrue(Host.await(() -> byPhone.getVisibility() == View.VISIBLE, 10000));
        assertEquals(1, names(activity).size());

        // A number that is not valid is refused.
        search.setText("12#");
        Host.await(() -> activity.findViewById(R.id.txtError).getVisibility() == View.VISIBLE, 10000);
        byPhone.performClick();
        assertEquals(app.getString(R.string.contact_invite_invalid_number), ShadowToast.getTextOfLatestToast());

        // Nobody starred: the typed number is invited.
        String stranger = Host.newPhone();
        search.setText(stranger);
        byPhone.performClick();
        assertEquals(app.getString(R.string.contact_invite_message_single),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_text)).getText().toString());
        confirm();
        assertTrue(Host.await(() -> "Invitation sent to 1 number(s)".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(Host.lastSms(stranger).contains("invites you to see the avatar"));
        assertEquals("", search.getText().toString());
        assertEquals(2, names(activity).size());
    }

    @Test
    public void pullDropsContactsInvitedElsewhere() throws Exception {
        InviteAvatarActivity activity = open(2);
        // Bob was invited from this account on another phone meanwhile.
        Host.post("inviteAvatar", "token", token, "IdAvatar", avatarId, "phone", bob);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        Device.pull(refresh);
        assertTrue(Host.await(() -> names(activity).size() == 1, 10000));
        assertEquals("Anna", names(activity).get(0));
        assertTrue(Host.await(() -> !refresh.isRefreshing(), 10000));
    }

    @Test
    public void emptyPhoneBookEndsTheLoading() {
        Phonebook.reset();
        open(0);
    }

    @Test
    public void refusalsKeepTheList() throws Exception {
        InviteAvatarActivity activity = open(2);
        star(activity, "Bob");
        View invite = activity.findViewById(R.id.contact_invite_button);

        // Offline: nothing is sent.
        Device.network(app, false);
        invite.performClick();
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        Device.network(app, true);

        // The session ended: the app says so and leads home.
        Host.post("signout", "token", token);
        invite.performClick();
        confirm();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok) != null, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXIT", false));
        assertEquals(0, sms(bob));
        assertEquals(2, names(activity).size());
    }
}
