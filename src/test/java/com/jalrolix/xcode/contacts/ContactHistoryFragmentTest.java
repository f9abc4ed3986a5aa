package com.jalrolix.xcode.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.contactslist.ui.ContactDetailActivity;
import com.jalrolix.xcode.contactslist.ui.ContactHistoryFragment;
import com.jalrolix.xcode.contactslist.ui.ContactsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J20, J21: the history page merges calls and texts with the address book, marks app users and invites the others. */
@RunWith(RobolectricTestRunner.class)
public class ContactHistoryFragmentTest {
    private static final long T = 1700000000000L;
    private String member;
    private String bob;
    private String stranger;
    private String carol;
    private HomeActivity home;
    private ContactHistoryFragment page;

    @Before
    public void setUp() throws Exception {
        Phonebook.reset();
        Phonebook.syncPromptShown(true);
        ContactsAdapter.selectedCount = 0;
        Host.signedIn(RuntimeEnvironment.getApplication());
        member = Host.newAccount("secret");
        bob = "098" + Host.newPhone().substring(3);        // on the carrier
        stranger = Host.newPhone();
        carol = Host.newPhone();
        Phonebook.contact("Member", member);
        Phonebook.contact("Bob", bob);
        Phonebook.call("+84" + bob.substring(1), 1, T + 2000);    // incoming
        Phonebook.call(member, 2, T + 3000);                       // outgoing
        Phonebook.call(stranger, 3, T + 1000);                     // missed
        Phonebook.sms(carol, 1, T + 4000);                         // received text
    }

    private void open() throws Exception {
        home = Phonebook.openContacts(false);
        ((ViewPager) home.findViewById(R.id.pagerHomeContact)).setCurrentItem(3);
        page = Phonebook.page(home, ContactHistoryFragment.class);
        Host.await(() -> page.getView().findViewById(R.id.pgLoading).getVisibility() == View.GONE
                && Phonebook.rowTexts(list()).contains("Member") && Phonebook.icon(Phonebook.row(list(), "Member")) != 0, 10000);
    }

    /** The load is over (spinner gone, list shown, as the user sees it) and the list shows these rows. */
    private boolean shows(String rows) {
        return page.getView().findViewById(R.id.pgLoading).getVisibility() == View.GONE
                && page.getView().findViewById(R.id.refresh_layout).getVisibility() == View.VISIBLE && Phonebook.rowTexts(list()).equals(rows);
    }

    private ListView list() {
        return page.getView().findViewById(R.id.contact_layout_lstview_history);
    }

    @Test
    public void newestFirstWithAppUsersMarked() throws Exception {
        open();
        String unknown = Phonebook.string(R.string.contact_unknown);
        assertEquals(unknown + " " + carol + ";Member " + member + ";Bob " + bob + ";" + unknown + " " + stranger, Phonebook.rowTexts(list()));
        assertEquals(R.drawable.ico_installed, Phonebook.icon(Phonebook.row(list(), "Member")));
        assertEquals(R.drawable.checkbox_normal, Phonebook.icon(Phonebook.row(list(), "Bob")));
        Spinner filter = page.getView().findViewById(R.id.contact_history_spinner);
        filter.getOnItemSelectedListener().onItemSelected(filter, null, 1, 1);   // missed calls
        assertTrue(Host.await(() -> shows(unknown + " " + stranger), 10000));
        filter.getOnItemSelectedListener().onItemSelected(filter, null, 4, 4);   // received texts
        assertTrue(Host.await(() -> shows(unknown + " " + carol), 10000));
        Phonebook.sms(bob, 1, T + 5000);
        Phonebook.pull(page.getView());
        assertTrue(Host.await(() -> shows("Bob " + bob + ";" + unknown + " " + carol), 10000));
    }

    @Test
    public void starredRowsAreInvited() throws Exception {
        String dave = "091" + Host.newPhone().substring(3);    // on another carrier
        Phonebook.contact("Dave", dave);
        Phonebook.sms(dave, 2, T + 500);                        // sent text
        open();
        View invite = page.getView().findViewById(R.id.contact_invite_button_history);
        assertEquals(View.GONE, invite.getVisibility());
        Phonebook.row(list(), "Bob").findViewById(R.id.infoRowContainer).performClick();
        Phonebook.row(list(), "Dave").findViewById(R.id.infoRowContainer).performClick();
        assertEquals(R.drawable.checkbox_checked, Phonebook.icon(Phonebook.row(list(), "Bob")));
        assertEquals(View.VISIBLE, invite.getVisibility());
        invite.performClick();
        Phonebook.clickInDialog(R.id.dialog_message_ok);
        assertTrue(Host.await(() -> invite.getVisibility() == View.GONE, 10000));
        assertTrue(Host.lastSms(bob).contains("invites you"));
        assertEquals(R.drawable.checkbox_normal, Phonebook.icon(Phonebook.row(list(), "Bob")));
        assertEquals(0, Phonebook.icon(Phonebook.row(list(), "Dave"))); // on another carrier: not offered again
    }

    @Test
    public void longPressAndTapOnAppUser() throws Exception {
        open();
        Phonebook.row(list(), "Bob").findViewById(R.id.infoRowContainer).performLongClick();
        Phonebook.chooseInDialog(1);
        assertEquals("sms:" + bob, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getDataString());
        Phonebook.offline();
        Phonebook.row(list(), "Member").findViewById(R.id.infoRowContainer).performClick();
        assertEquals(Phonebook.string(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        Phonebook.online();
        Phonebook.row(list(), "Member").findViewById(R.id.infoRowContainer).performClick();
        Activity detail = Host.follow(home, 10000);
        assertEquals(ContactDetailActivity.class, detail.getClass());
        assertEquals(member, ((TextView) detail.findViewById(R.id.contact_mobile)).getText().toString());
    }
}
