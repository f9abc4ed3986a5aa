package com.jalrolix.xcode.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.contactslist.ui.ContactListAdapter;
import com.jalrolix.xcode.contactslist.ui.InviteContactFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2–J5: the invite page lists the phone's contacts that aren't on the server yet and invites them. */
@RunWith(RobolectricTestRunner.class)
public class InviteContactFragmentTest {
    private String member;   // a contact who has an account
    private String bob;      // contacts who haven't
    private String carol;

    @Before
    public void setUp() throws Exception {
        Phonebook.reset();
        ContactListAdapter.activeCount = 0;
        Host.signedIn(RuntimeEnvironment.getApplication());
        member = Host.newAccount("secret");
        bob = Host.newPhone();
        carol = Host.newPhone();
    }

    private InviteContactFragment open() throws Exception {
        Phonebook.syncPromptShown(true);
        HomeActivity home = Phonebook.openContacts(false);
        InviteContactFragment page = Phonebook.page(home, InviteContactFragment.class);
        Host.await(() -> list(page).getAdapter().getCount() > 0, 10000);
        return page;
    }

    private static ListView list(InviteContactFragment page) {
        return page.getView().findViewById(R.id.contact_layout_lstview);
    }

    @Test
    public void firstRunAsksThenListsOnlyContactsNotOnTheServer() throws Exception {
        Phonebook.contact("Member", member);
        Phonebook.contact("Bob", bob);
        Phonebook.syncPromptShown(false);
        HomeActivity home = Phonebook.openContacts(false);
        InviteContactFragment page = Phonebook.page(home, InviteContactFragment.class);
        Phonebook.clickInDialog(R.id.dialog_message_ok);   // "synchronise contacts?"
        assertTrue(Host.await(() -> list(page).getAdapter().getCount() > 0, 10000));
        assertEquals("Bob " + bob, Phonebook.rowTexts(list(page)));
        assertEquals(R.drawable.checkbox_normal, Phonebook.icon(Phonebook.row(list(page), "Bob")));
        // Bob signs up elsewhere; a pull leaves nobody to invite
        Phonebook.register(bob, "Bob B");
        Phonebook.pull(page.getView());
        assertTrue(Host.await(() -> list(page).getAdapter().getCount() == 0, 10000));
        assertEquals(Phonebook.string(R.string.no_contact), ((TextView) page.getView().findViewById(R.id.txtError)).getText().toString());
    }

    @Test
    public void emptyPhoneBookSaysSo() throws Exception {
        Phonebook.syncPromptShown(true);
        Phonebook.openContacts(false);
        assertTrue(Host.await(() -> Phonebook.toastIs(Phonebook.string(R.string.no_contact_inDB)), 10000));
    }

    @Test
    public void searchFiltersByNameAndNumber() throws Exception {
        Phonebook.contact("Bob Builder", bob);
        Phonebook.contact("Carol", carol);
        InviteContactFragment page = open();
        EditText search = page.getView().findViewById(R.id.contact_layout_editxt_search);
        search.setText("bob");
        assertTrue(Host.await(() -> list(page).getAdapter().getCount() == 1, 5000));
        assertEquals("Bob Builder " + bob, Phonebook.rowTexts(list(page)));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.btnInvitePhone).getVisibility());
        search.setText(carol);
        assertTrue(Host.await(() -> Phonebook.rowTexts(list(page)).equals("Carol " + carol), 5000));
        page.getView().findViewById(R.id.contact_edittext_search_edit_back_icon).performClick();
        assertTrue(Host.await(() -> list(page).getAdapter().getCount() == 2, 5000));
    }

    @Test
    public void starredContactsAreInvitedAndLeaveTheList() throws Exception {
        Phonebook.contact("Bob", bob);
        Phonebook.contact("Carol", carol);
        InviteContactFragment page = open();
        View invite = page.getView().findViewById(R.id.contact_invite_button);
        assertEquals(View.GONE, invite.getVisibility());
        Phonebook.row(list(page), "Bob").findViewById(R.id.infoRowContainer).performClick();
        assertEquals(R.drawable.checkbox_checked, Phonebook.icon(Phonebook.row(list(page), "Bob")));
        assertEquals(View.VISIBLE, invite.getVisibility());
        invite.performClick();
        Phonebook.clickInDialog(R.id.dialog_confirm_ok);
        assertTrue(Host.await(() -> list(page).getAdapter().getCount() == 1, 10000));
        assertEquals("Carol " + carol, Phonebook.rowTexts(list(page)));
        assertEquals(View.GONE, invite.getVisibility());
        assertTrue(Host.lastSms(bob).contains("invites you"));
        assertEquals(R.drawable.checkbox_normal, Phonebook.icon(Phonebook.row(list(page), "Carol")));
    }

    @Test
    public void typedNumberIsInvitedAndShortOneRefused() throws Exception {
        Phonebook.contact("Bob", bob);
        InviteContactFragment page = open();
        EditText search = page.getView().findViewById(R.id.contact_layout_editxt_search);
        View invitePhone = page.getView().findViewById(R.id.btnInvitePhone);
        search.setText("123");
        Host.await(() -> false, 300);
        invitePhone.performClick();
        assertEquals(Phonebook.string(R.string.contact_invite_invalid_number), ShadowToast.getTextOfLatestToast());
        search.setText(carol);
        invitePhone.performClick();
        assertEquals(Phonebook.string(R.string.contact_invite_message_single),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_text)).getText().toString());
        Phonebook.clickInDialog(R.id.dialog_confirm_ok);
        assertTrue(Host.await(() -> Phonebook.sms(carol) != null, 10000));
        assertTrue(Host.lastSms(carol).contains("invites you"));
    }

    @Test
    public void offlineListsEveryContactAndSendsNothing() throws Exception {
        Phonebook.contact("Member", member);
        Phonebook.contact("Bob", bob);
        Phonebook.offline();
        InviteContactFragment page = open();
        assertTrue(Phonebook.toastIs(Phonebook.string(R.string.no_connection)));
        assertEquals("Bob " + bob + ";Member " + member, Phonebook.rowTexts(list(page)));
        Phonebook.row(list(page), "Bob").findViewById(R.id.infoRowContainer).performClick();
        page.getView().findViewById(R.id.contact_invite_button).performClick();
        assertTrue(Phonebook.toastIs(Phonebook.string(R.string.no_connection)));
        assertEquals(null, Phonebook.sms(bob));
        // back online, the page syncs again when it is shown again
        Phonebook.online();
        ViewPager pager = page.getActivity().findViewById(R.id.pagerHomeContact);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertTrue(Host.await(() -> Phonebook.rowTexts(list(page)).equals("Bob " + bob), 10000));
    }

    @Test
    public void expiredSessionAndServerRefusal() throws Exception {
        Phonebook.contact("Bob", bob);
        String token = Host.post("signin", "username", member, "password", "secret").getString("token");
        Phonebook.syncPromptShown(true);
        Phonebook.token("expired");
        HomeActivity home = Phonebook.openContacts(false);
        assertTrue(Host.await(() -> Phonebook.dialogSays(Phonebook.string(R.string.un_authenticated_has_retry)), 10000));
        // signed in again: inviting one's own number is refused with the server's message
        Phonebook.token(token);
        InviteContactFragment page = Phonebook.page(home, InviteContactFragment.class);
        ((EditText) page.getView().findViewById(R.id.contact_layout_editxt_search)).setText(member);
        page.getView().findViewById(R.id.btnInvitePhone).performClick();
        Phonebook.clickInDialog(R.id.dialog_confirm_ok);
        org.json.JSONObject refusal = Host.post("invite", "token", token, "phone", member);
        assertEquals("1", refusal.getString("errorCode"));
        assertTrue(Host.await(() -> Phonebook.toastIs(refusal.optString("message")), 10000));
    }
}
