package com.jalrolix.xcode.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.contacts.Phonebook;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.EditGroupActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.HomeGroupActivity;
import com.jalrolix.xcode.activity.InsertPhoneContactActivity;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.Groups;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing a group's members, opened as the groups list opens it: the group under "group_object". */
@RunWith(RobolectricTestRunner.class)
public class EditGroupActivityTest {
    private Application app;
    private String token;
    private String anna;
    private String bob;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        token = Host.signedIn(app);
        anna = Host.newPhone();
        bob = Host.newPhone();
        Phonebook.reset();
        Phonebook.contact("Anna", anna);
        Phonebook.contact("Bob", bob);
    }

    /** The server's group of that id, as the groups list reads it (type 1 group, or the blacklist "0"). */
    private JSONObject serverGroup(String id) throws Exception {
        JSONArray groups = Host.post("getGroupList", "token", token).getJSONArray("data");
        for (int i = 0; i < groups.length(); i++) {
            if (groups.getJSONObject(i).getString("id").equals(id)) {
                return groups.getJSONObject(i);
            }
        }
        throw new AssertionError("no group " + id);
    }

    /** A group made on the server holding the given numbers; returns it as the groups list has it. */
    private Groups groupWith(String... phones) throws Exception {
        String id = Host.post("createGroup", "token", token, "group_name", "Friends " + System.nanoTime())
                .getJSONObject("data").getString("group_id");
        Host.post("addNumberToGroup", "token", token, "group_id", id, "phone_number", String.join(";", phones));
        return new Groups(serverGroup(id));
    }

    private EditGroupActivity open(Groups group, int rows) {
        Intent intent = new Intent(app, EditGroupActivity.class).putExtra("group_object", group);
        EditGroupActivity activity = Host.start(EditGroupActivity.class, Device.delivered(intent));
        assertTrue(Host.await(() -> members(activity).size() == rows, 10000));
        return activity;
    }

    private static List<ContactObject> members(EditGroupActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lvMembers)).getAdapter();
        List<ContactObject> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            list.add((ContactObject) adapter.getItem(i));
        }
        return list;
    }

    private static View row(EditGroupActivity activity, int i) {
        ListView list = activity.findViewById(R.id.lvMembers);
        return list.getAdapter().getView(i, null, list);
    }

    /** Picks an option of the add-member menu; returns the dialog shown then (the number input for option 0). */
    private static Dialog chooseOption(EditGroupActivity activity, int option) {
        activity.findViewById(R.id.btninsertMembers).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_list);
        options.performItemClick(null, option, option);
        return ShadowDialog.getLatestDialog();
    }

    private static void typeNumber(Dialog input, String number) {
        ((EditText) input.findViewById(R.id.dialog_input_text)).setText(number);
        input.findViewById(R.id.dialog_input_ok).performClick();
    }

    @Test
    public void showsMembersAndAddsATypedNumber() throws Exception {
        String stranger = Host.newPhone();
        Groups group = groupWith(anna, stranger);
        EditGroupActivity activity = open(group, 2);
        assertEquals(group.getName(), ((TextView) activity.findViewById(R.id.txtnameGroup)).getText().toString());
        List<String> names = new ArrayList<>();
        for (ContactObject c : members(activity)) {
            names.add(c.getName());
        }
        assertTrue(names.contains("Anna"));
        assertTrue(names.contains(app.getString(R.string.contact_unknown)));

        String added = Host.newPhone();
        typeNumber(chooseOption(activity, 0), "+84" + added.substring(1) + ";" + Host.newPhone());
        assertTrue(Host.await(() -> members(activity).size() == 4, 10000));
        Host.await(() -> false, 500); // every load has finished: each member listed once
        assertEquals(4, members(activity).size());
        assertTrue(serverGroup(group.getGroupId()).getString("phone_number").contains("84" + added.substring(1)));
    }

    @Test
    public void starredMembersAreRemovedOnTheServer() throws Exception {
        String stranger = Host.newPhone();
        Groups group = groupWith(anna, stranger);
        EditGroupActivity activity = open(group, 2);
        ContactObject first = members(activity).get(0);

        row(activity, 0).findViewById(R.id.contact_checkbox).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btndeletePhones).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btninsertMembers).getVisibility());
        activity.findViewById(R.id.btndeletePhones).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();

        assertTrue(Host.await(() -> members(activity).size() == 1, 10000));
        assertFalse(members(activity).contains(first));
        String left = serverGroup(group.getGroupId()).getString("phone_number");
        assertFalse(left.contains(first.getSanitizedNumber().substring(1)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btninsertMembers).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btndeletePhones).getVisibility());
    }

    @Test
    public void membersPickedFromContactsComeBack() throws Exception {
        Groups group = groupWith(anna);
        EditGroupActivity activity = open(group, 1);

        chooseOption(activity, 1);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InsertPhoneContactActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(3, request.requestCode);

        InsertPhoneContactActivity picker = Host.start(InsertPhoneContactActivity.class, Device.delivered(request.intent));
        ListView list = picker.findViewById(R.id.contact_layout_lstview);
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 2, 10000));
        int bobRow = -1;
        for (int i = 0; i < 2; i++) {
            ContactObject c = (ContactObject) list.getAdapter().getItem(i);
            if (c.getName().equals("Anna")) {
                assertTrue("already a member", c.getInvited());
            } else {
                bobRow = i;
            }
        }
        list.getAdapter().getView(bobRow, null, list).findViewById(R.id.contact_checkbox).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.btn_add_phone).getVisibility());
        picker.findViewById(R.id.btn_add_phone).performClick();
        assertTrue(Host.await(picker::isFinishing, 10000));
        assertEquals(3, shadowOf(picker).getResultCode());
        assertTrue(serverGroup(group.getGroupId()).getString("phone_number").contains("84" + bob.substring(1)));

        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), Device.delivered(shadowOf(picker).getResultIntent()));
        assertTrue(Host.await(() -> members(activity).size() == 2, 10000));
        assertEquals("Bob", members(activity).get(1).getName());
    }

    @Test
    public void newGroupsNextButtonOpensItsAvatars() throws Exception {
        // As the groups list opens a group it has just created: no members yet, type_create 1.
        JSONObject made = Host.post("createGroup", "token", token, "group_name", "New " + System.nanoTime()).getJSONObject("data");
        Groups group = new Groups(String.valueOf(made.getInt("group_id")), made.getString("group_name"), "", 1);
        Intent intent = new Intent(app, EditGroupActivity.class).putExtra("group_object", group).putExtra("type_create", 1);
        EditGroupActivity activity = Host.start(EditGroupActivity.class, Device.delivered(intent));
        assertEquals(app.getString(R.string.no_member_group), ((TextView) activity.findViewById(R.id.txtError)).getText().toString());

        View next = activity.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_setting_group_done);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeGroupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(group.getGroupId(), started.getStringExtra("id"));
        assertEquals(1, started.getIntExtra("type_create", 0));
    }

    @Test
    public void blacklistTakesNumbersWithoutAGroupId() throws Exception {
        // The blacklist (type 2) is edited the same way; its numbers go without group_id.
        Intent intent = new Intent(app, EditGroupActivity.class).putExtra("group_object", new Groups(serverGroup("0"))).putExtra("type", 2);
        EditGroupActivity activity = Host.start(EditGroupActivity.class, Device.delivered(intent));
        typeNumber(chooseOption(activity, 0), anna);
        assertTrue(Host.await(() -> members(activity).size() == 1, 10000));
        assertEquals("Anna", members(activity).get(0).getName());
        assertEquals("84" + anna.substring(1), serverGroup("0").getString("phone_number"));
    }

    @Test
    public void addErrorsKeepTheList() throws Exception {
        Groups group = groupWith(anna);
        EditGroupActivity activity = open(group, 1);

        // Nothing typed: the app asks for a number and sends nothing.
        Dialog input = chooseOption(activity, 0);
        typeNumber(input, "  ");
        assertEquals(app.getString(R.string.group_insert_no_phone), ShadowToast.getTextOfLatestToast());

        // A number the group has: the server's message is shown.
        typeNumber(input, anna);
        assertTrue(Host.await(() -> "These numbers are already in the list or not valid".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, members(activity).size());

        // The session ended elsewhere: the app says so and leads home.
        Host.post("signout", "token", token);
        typeNumber(input, bob);
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok) != null, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_ok).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXIT", false));
        assertEquals(1, members(activity).size());
    }
}
