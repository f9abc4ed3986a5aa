package com.jalrolix.xcode.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.contactslist.ui.ContactCallFragment;
import com.jalrolix.xcode.contactslist.ui.ContactHistoryFragment;
import com.jalrolix.xcode.contactslist.ui.ContactsListFragment;
import com.jalrolix.xcode.contactslist.ui.GroupsFragment;
import com.jalrolix.xcode.contactslist.ui.InviteContactFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the tabbed contacts home, opened from the drawer (page 0) and after a group was created (page 1). */
@RunWith(RobolectricTestRunner.class)
public class ContactHomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        Phonebook.reset();
        Phonebook.syncPromptShown(true);
        Host.signedIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void drawerEntryOpensFivePagesOnInvite() throws Exception {
        HomeActivity home = Phonebook.openContacts(false);
        ViewPager pager = home.findViewById(R.id.pagerHomeContact);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Phonebook.string(R.string.contact), ((android.widget.TextView) home.findViewById(R.id.txtTitle)).getText().toString());
        String[] titles = home.getResources().getStringArray(R.array.contact_home);
        for (int i = 0; i < 5; i++) assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        assertNotNull(Phonebook.page(home, InviteContactFragment.class));
        assertNotNull(Phonebook.page(home, ContactsListFragment.class));
        assertNotNull(Phonebook.page(home, GroupsFragment.class));
        assertNotNull(Phonebook.page(home, ContactHistoryFragment.class));
        assertNotNull(Phonebook.page(home, ContactCallFragment.class));
    }

    @Test
    public void afterGroupCreateOpensContactsPage() throws Exception {
        HomeActivity home = Phonebook.openContacts(true);
        ViewPager pager = home.findViewById(R.id.pagerHomeContact);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void turningThePageHidesTheKeyboard() throws Exception {
        HomeActivity home = Phonebook.openContacts(false);
        Host.openKeyboard(ContactsListFragment.searchEditText);
        assertTrue(Host.keyboardOpen());
        ((ViewPager) home.findViewById(R.id.pagerHomeContact)).setCurrentItem(2);
        assertFalse(Host.keyboardOpen());
    }
}
