package com.jalrolix.xcode.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.EditGroupActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.HomeGroupActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.contactslist.ui.GroupsFragment;
import com.jalrolix.xcode.model.Groups;

import java.lang.reflect.Field;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J13–J19: the groups page lists, searches, creates, renames and deletes the user's groups on the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupsFragmentTest {
    private String token;
    private HomeActivity home;
    private GroupsFragment page;

    @Before
    public void setUp() throws Exception {
        Phonebook.reset();
        Phonebook.syncPromptShown(true);
        token = Host.signedIn(RuntimeEnvironment.getApplication());
    }

    private void open(String... groups) throws Exception {
        for (String g : groups) Host.post("createGroup", "token", token, "group_name", g);
        home = Phonebook.openContacts(false);
        ((ViewPager) home.findViewById(R.id.pagerHomeContact)).setCurrentItem(2);
        page = Phonebook.page(home, GroupsFragment.class);
        Host.await(() -> list().getAdapter().getCount() > groups.length, 10000);
    }

    private ListView list() {
        return page.getView().findViewById(R.id.lvGroup);
    }

    private String names() {
        StringBuilder b = new StringBuilder();
        for (View row : Phonebook.rows(list())) {
            b.append(b.length() == 0 ? "" : ";").append(((TextView) row.findViewById(R.id.group_item_name)).getText());
        }
        return b.toString();
    }

    private void tap(String name) {
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            if (((Groups) list().getAdapter().getItem(i)).getName().equals(name)) {
                list().performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no group " + name + " in " + names());
    }

    /** The group names the server holds for this account. */
    private String serverGroups() throws Exception {
        JSONArray data = Host.post("getGroupList", "token", token).getJSONArray("data");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < data.length(); i++) b.append(b.length() == 0 ? "" : ";").append(data.getJSONObject(i).getString("name"));
        return b.toString();
    }

    private void typeInDialog(String text) {
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_text);
        input.setText(text);
    }

    @Test
    public void listsGroupsAndSearches() throws Exception {
        open("Family", "Friends");
        assertEquals("Family;Friends;Blacklist", names());
        EditText search = page.getView().findViewById(R.id.ednameGroup);
        search.setText("fam");
        assertTrue(Host.await(() -> names().equals("Family"), 5000));
        search.setText("nobody");
        assertTrue(Host.await(() -> page.getView().findViewById(R.id.txtError).getVisibility() == View.VISIBLE, 5000));
        assertEquals(Phonebook.string(R.string.no_data), ((TextView) page.getView().findViewById(R.id.txtError)).getText().toString());
        page.getView().findViewById(R.id.contact_edittext_search_edit_back_icon).performClick();
        assertTrue(Host.await(() -> names().equals("Family;Friends;Blacklist"), 5000));
    }

    @Test
    public void groupOptionsOpenEditorAndGroupAvatars() throws Exception {
        open("Family");
        tap("Family");
        Phonebook.chooseInDialog(0);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditGroupActivity.class.getName(), edit.getComponent().getClassName());
        Groups g = edit.getParcelableExtra("group_object");
        assertEquals("Family", g.getName());
        tap("Family");
        Phonebook.chooseInDialog(1);
        Intent avatars = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeGroupActivity.class.getName(), avatars.getComponent().getClassName());
        assertEquals(g.getGroupId(), avatars.getStringExtra("id"));
        tap("Blacklist");
        Phonebook.chooseInDialog(0);
        Intent black = shadowOf(home).getNextStartedActivity();
        assertEquals(2, ((Groups) black.getParcelableExtra("group_object")).getType());
    }

    @Test
    public void addIconCreatesGroupAndOpensEditor() throws Exception {
        open();
        page.getView().findViewById(R.id.contact_add_icon).performClick();
        typeInDialog("Work");
        Phonebook.clickInDialog(R.id.dialog_input_ok);
        Intent[] next = new Intent[1];
        assertTrue(Host.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 10000));
        assertEquals(EditGroupActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("type_create", 0));
        assertEquals("Work", ((Groups) next[0].getParcelableExtra("group_object")).getName());
        assertEquals("Work;Blacklist", serverGroups());
        assertTrue(Host.await(() -> names().equals("Work;Blacklist"), 5000));
    }

    @Test
    public void createRefusesEmptyExistingNamesAndOffline() throws Exception {
        open("Work");
        page.getView().findViewById(R.id.contact_add_icon).performClick();
        typeInDialog("  ");
        Phonebook.clickInDialog(R.id.dialog_input_ok);
        assertEquals(Phonebook.string(R.string.group_insert_input), ShadowToast.getTextOfLatestToast());
        page.getView().findViewById(R.id.contact_add_icon).performClick();
        typeInDialog("work");
        Phonebook.clickInDialog(R.id.dialog_input_ok);
        assertTrue(Host.await(() -> Phonebook.toastIs(Phonebook.string(R.string.group_name_existed)), 10000));
        Phonebook.offline();
        page.getView().findViewById(R.id.contact_add_icon).performClick();
        typeInDialog("Home");
        Phonebook.clickInDialog(R.id.dialog_input_ok);
        assertEquals(Phonebook.string(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("Work;Blacklist", serverGroups());
    }

    @Test
    public void renameAndDelete() throws Exception {
        open("Family", "Friends");
        tap("Friends");
        Phonebook.chooseInDialog(2);
        assertEquals("Friends", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_text)).getText().toString());
        typeInDialog("Buddies");
        Phonebook.clickInDialog(R.id.dialog_input_ok);
        assertTrue(Host.await(() -> names().equals("Family;Buddies;Blacklist"), 10000));
        assertEquals("Family;Buddies;Blacklist", serverGroups());
        tap("Family");
        Phonebook.chooseInDialog(3);
        assertTrue(Phonebook.dialogSays("Delete group Family?"));
        Phonebook.clickInDialog(R.id.dialog_confirm_ok);
        assertTrue(Host.await(() -> names().equals("Buddies;Blacklist"), 10000));
        assertEquals("Buddies;Blacklist", serverGroups());
    }

    @Test
    public void expiredSessionAfterBeingOfflineIsReported() throws Exception {
        open("Family");
        // The page loads at creation and again at resume: both replies are in before the pulls.
        Field queue = GroupsFragment.class.getDeclaredField("requestQueue");
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        queue.setAccessible(true);
        current.setAccessible(true);
        Set<?> pending = (Set<?>) current.get(queue.get(page));
        assertTrue(Host.await(() -> pending.isEmpty(), 10000));
        Phonebook.offline();
        Phonebook.pull(page.getView());
        assertEquals(Phonebook.string(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        Phonebook.online();
        Phonebook.token("expired");
        Phonebook.pull(page.getView());
        assertTrue(Host.await(() -> Phonebook.dialogSays(Phonebook.string(R.string.un_authenticated_has_retry)), 10000));
    }

    @Test
    public void pullShowsGroupsMadeElsewhereAndExpiredSessionExits() throws Exception {
        open("Family");
        Host.post("createGroup", "token", token, "group_name", "Team");
        Phonebook.pull(page.getView());
        assertTrue(Host.await(() -> names().equals("Family;Team;Blacklist"), 10000));
        Phonebook.token("expired");
        Phonebook.pull(page.getView());
        assertTrue(Host.await(() -> Phonebook.dialogSays(Phonebook.string(R.string.un_authenticated_has_retry)), 10000));
        Phonebook.clickInDialog(R.id.dialog_message_ok);
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
    }

    @Test
    public void expiredSessionLeadsToLogin() throws Exception {
        Phonebook.token("expired");
        open();
        TextView error = page.getView().findViewById(R.id.txtError);
        assertTrue(Host.await(() -> error.getVisibility() == View.VISIBLE, 10000));
        assertEquals(Phonebook.string(R.string.un_authenticated_has_retry), error.getText().toString());
        error.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
