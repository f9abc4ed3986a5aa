package com.jalrolix.xcode.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.contactslist.ui.ContactDetailActivity;
import com.jalrolix.xcode.contactslist.ui.ContactsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J6–J9, J12: the contacts page marks who uses the app, searches, syncs and opens a user's profile. */
@RunWith(RobolectricTestRunner.class)
public class ContactsListFragmentTest {
    private String token;
    private String member;
    private String bob;
    private HomeActivity home;
    private ContactsListFragment page;

    @Before
    public void setUp() throws Exception {
        Phonebook.reset();
        Phonebook.syncPromptShown(true);
        token = Host.signedIn(RuntimeEnvironment.getApplication());
        member = Host.newAccount("secret");
        bob = Host.newPhone();
        Phonebook.contact("Member", member);
        Phonebook.contact("Bob", bob);
    }

    private void open() throws Exception {
        home = Phonebook.openContacts(true);
        page = Phonebook.page(home, ContactsListFragment.class);
        Host.await(() -> list().getAdapter().getCount() > 0, 10000);
    }

    private ListView list() {
        return page.getView().findViewById(R.id.contact_layout_lstview);
    }

    @Test
    public void installedContactsShowTheIcon() throws Exception {
        open();
        assertEquals("Bob " + bob + ";Member " + member, Phonebook.rowTexts(list()));
        assertEquals(R.drawable.ico_installed, Phonebook.icon(Phonebook.row(list(), "Member")));
        assertEquals(0, Phonebook.icon(Phonebook.row(list(), "Bob")));
    }

    @Test
    public void aPhoneRowWithoutNumberHidesNoOtherContact() throws Exception {
        Phonebook.reset();
        Phonebook.contact("Nobody", (String) null);
        Phonebook.contact("Member", member);
        Phonebook.contact("Bob", bob);
        open();
        assertEquals("Bob " + bob + ";Member " + member, Phonebook.rowTexts(list()));
    }

    @Test
    public void searchFilters() throws Exception {
        String huy = Host.newPhone();
        Phonebook.contact("\u0110\u1eb7ng Huy", huy);
        open();
        EditText search = page.getView().findViewById(R.id.contact_layout_editxt_search);
        search.setText("mem");
        assertTrue(Host.await(() -> Phonebook.rowTexts(list()).equals("Member " + member), 5000));
        search.setText("dang huy"); // typed without accents
        assertTrue(Host.await(() -> Phonebook.rowTexts(list()).equals("\u0110\u1eb7ng Huy " + huy), 5000));
        search.setText("zzz");
        assertTrue(Host.await(() -> list().getAdapter().getCount() == 0, 5000));
        page.getView().findViewById(R.id.contact_edittext_search_edit_back_icon).performClick();
        assertTrue(Host.await(() -> list().getAdapter().getCount() == 3, 5000));
    }

    @Test
    public void pullAndSyncButtonFetchNewInstalls() throws Exception {
        String carol = Host.newPhone();
        Phonebook.contact("Carol", carol);
        open();
        Phonebook.register(carol, "Carol C");
        Phonebook.pull(page.getView());
        assertTrue(Host.await(() -> Phonebook.icon(Phonebook.row(list(), "Carol")) == R.drawable.ico_installed, 10000));
        assertEquals(0, Phonebook.icon(Phonebook.row(list(), "Bob")));
        Phonebook.register(bob, "Bob B");
        page.getView().findViewById(R.id.btnSyncContact).performClick();
        Phonebook.clickInDialog(R.id.dialog_confirm_ok);
        String done = Host.post("getContactSynchronous", "token", token, "phone", bob).getString("message");
        assertTrue(Host.await(() -> Phonebook.toastIs(done), 10000));
        assertTrue(Host.await(() -> Phonebook.icon(Phonebook.row(list(), "Bob")) == R.drawable.ico_installed, 5000));
    }

    @Test
    public void tapOnAppUserOpensProfile() throws Exception {
        open();
        Phonebook.row(list(), "Bob").findViewById(R.id.infoRowContainer).performClick();
        Host.await(() -> false, 500);
        assertNull(shadowOf(home).getNextStartedActivity());
        Phonebook.row(list(), "Member").findViewById(R.id.infoRowContainer).performClick();
        Activity detail = Host.follow(home, 10000);
        assertEquals(ContactDetailActivity.class, detail.getClass());
        assertEquals("User " + member, ((TextView) detail.findViewById(R.id.contact_name)).getText().toString());
        assertEquals(member, ((TextView) detail.findViewById(R.id.contact_mobile)).getText().toString());
    }

    @Test
    public void longPressCallsOrTexts() throws Exception {
        open();
        Phonebook.row(list(), "Bob").findViewById(R.id.infoRowContainer).performLongClick();
        Phonebook.chooseInDialog(0);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + bob, call.getDataString());
        Phonebook.row(list(), "Bob").findViewById(R.id.infoRowContainer).performLongClick();
        Phonebook.chooseInDialog(1);
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:" + bob, sms.getDataString());
    }

    @Test
    public void offlineShowsContactsWithoutStatus() throws Exception {
        Phonebook.offline();
        open();
        assertTrue(Phonebook.toastIs(Phonebook.string(R.string.no_connection)));
        assertEquals(0, Phonebook.icon(Phonebook.row(list(), "Member")));
        page.getView().findViewById(R.id.btnSyncContact).performClick();
        Phonebook.clickInDialog(R.id.dialog_confirm_ok);
        assertEquals(Phonebook.string(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        // back online, the page syncs again when it is shown again
        Phonebook.online();
        ViewPager pager = home.findViewById(R.id.pagerHomeContact);
        pager.setCurrentItem(2);
        pager.setCurrentItem(1);
        assertTrue(Host.await(() -> Phonebook.icon(Phonebook.row(list(), "Member")) == R.drawable.ico_installed, 10000));
    }

    @Test
    public void emptyPhoneBookSaysSo() throws Exception {
        Phonebook.reset();
        Phonebook.openContacts(true);
        assertTrue(Host.await(() -> Phonebook.toastIs(Phonebook.string(R.string.no_contact_inDB)), 10000));
    }

    @Test
    public void expiredSessionAsksToSignInAgain() throws Exception {
        Phonebook.token("expired");
        home = Phonebook.openContacts(true);
        // one prompt from this page's sync, one from the invite page's
        assertTrue(Host.await(() -> Phonebook.dialogsSaying(Phonebook.string(R.string.un_authenticated_has_retry)) == 2, 10000));
    }
}
