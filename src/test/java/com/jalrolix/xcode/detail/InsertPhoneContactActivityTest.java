package com.jalrolix.xcode.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.contacts.Phonebook;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.InsertPhoneContactActivity;
import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Picking contacts for a group, opened as the group editor opens it ("phone" members, "type", "group_id"). */
@RunWith(RobolectricTestRunner.class)
public class InsertPhoneContactActivityTest {
    private Application app;
    private String token;
    private String groupId;
    private String bob;
    private String dan;
    private InsertPhoneContactActivity picker;
    private ListView list;

    @Before
    public void open() throws Exception {
        app = RuntimeEnvironment.getApplication();
        token = Host.signedIn(app);
        bob = Host.newPhone();
        dan = Host.newPhone();
        // Dan's number is saved in international form, spaced: "+84 9x xxx xxxx".
        Phonebook.reset();
        Phonebook.contact("Anna", Host.newPhone());
        Phonebook.contact("Bob", bob);
        Phonebook.contact("Dan", "+84 " + dan.substring(1, 3) + " " + dan.substring(3, 6) + " " + dan.substring(6));
        groupId = Host.post("createGroup", "token", token, "group_name", "Picks " + System.nanoTime())
                .getJSONObject("data").getString("group_id");
        Intent intent = new Intent(app, InsertPhoneContactActivity.class)
                .putStringArrayListExtra("phone", new ArrayList<String>()).putExtra("type", 1).putExtra("group_id", groupId);
        picker = Host.start(InsertPhoneContactActivity.class, Device.delivered(intent));
        list = picker.findViewById(R.id.contact_layout_lstview);
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 3, 10000));
    }

    /** Opens the picker again, on the phone book as it is now. */
    private void reopen() {
        Intent intent = new Intent(app, InsertPhoneContactActivity.class)
                .putStringArrayListExtra("phone", new ArrayList<String>()).putExtra("type", 1).putExtra("group_id", groupId);
        picker = Host.start(InsertPhoneContactActivity.class, Device.delivered(intent));
        list = picker.findViewById(R.id.contact_layout_lstview);
    }

    private ContactObject shown(int i) {
        return (ContactObject) list.getAdapter().getItem(i);
    }

    private void star(String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shown(i).getName().equals(name)) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.contact_checkbox).performClick();
            }
        }
    }

    @Test
    public void searchNarrowsTheList() {
        EditText search = picker.findViewById(R.id.contact_layout_editxt_search);
        search.setText("bo");
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 1, 10000));
        assertEquals("Bob", shown(0).getName());

        search.setText("zz");
        TextView error = picker.findViewById(R.id.txtError);
        assertTrue(Host.await(() -> error.getVisibility() == View.VISIBLE, 10000));
        assertEquals(app.getString(R.string.no_contact), error.getText().toString());
        assertEquals(View.GONE, list.getVisibility());

        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void starredContactsJoinTheGroup() throws Exception {
        star("Bob");
        star("Dan");
        picker.findViewById(R.id.btn_add_phone).performClick();
        assertTrue(Host.await(picker::isFinishing, 10000));

        assertEquals(3, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(4, result.getIntExtra("result_ok", 0));
        assertEquals(2, result.getStringArrayListExtra("phone").size());
        List<String> members = Arrays.asList(Host.post("getGroupList", "token", token).getJSONArray("data")
                .getJSONObject(0).getString("phone_number").split(";"));
        assertTrue(members.contains("84" + bob.substring(1)));
        assertTrue(members.contains("84" + dan.substring(1)));
    }

    @Test
    public void numberSavedWithoutItsZeroJoinsAndAnEmptyBookSaysSo() throws Exception {
        // Eve's number is saved without its leading 0: "9x xxx xxxx".
        String eve = Host.newPhone();
        Phonebook.contact("Eve", eve.substring(1, 3) + " " + eve.substring(3, 6) + " " + eve.substring(6));
        reopen();
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 4, 10000));
        star("Eve");
        picker.findViewById(R.id.btn_add_phone).performClick();
        assertTrue(Host.await(picker::isFinishing, 10000));
        assertEquals("84" + eve.substring(1), Host.post("getGroupList", "token", token).getJSONArray("data")
                .getJSONObject(0).getString("phone_number"));

        // No contact with a number: the list gives way to the no-contact text.
        Phonebook.reset();
        reopen();
        TextView error = picker.findViewById(R.id.txtError);
        assertTrue(Host.await(() -> error.getVisibility() == View.VISIBLE, 10000));
        assertEquals(app.getString(R.string.no_contact), error.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void refusalsKeepThePickerOpen() throws Exception {
        star("Bob");
        View add = picker.findViewById(R.id.btn_add_phone);
        assertEquals(View.VISIBLE, add.getVisibility());

        // Offline: nothing is sent.
        Device.network(app, false);
        add.performClick();
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        Device.network(app, true);

        // The group was deleted meanwhile: the server's message, and the picker stays.
        Host.post("removeGroup", "token", token, "group_id", groupId);
        add.performClick();
        assertTrue(Host.await(() -> "This group does not exist".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(picker.isFinishing());

        // The session ended: the app says so and leads home.
        Host.post("signout", "token", token);
        add.performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok) != null, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok).performClick();
        Intent home = shadowOf(picker).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXIT", false));
    }
}
