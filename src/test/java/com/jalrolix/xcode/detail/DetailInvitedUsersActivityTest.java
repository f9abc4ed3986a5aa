package com.jalrolix.xcode.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.contacts.Phonebook;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailInvitedUsersActivity;
import com.jalrolix.xcode.model.InvitedUser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The people who entered the user's invite code, opened as the spread screen opens it ("invited_contacts"). */
@RunWith(RobolectricTestRunner.class)
public class DetailInvitedUsersActivityTest {

    /** A new account that enters the given invite code; returns its phone. */
    private static String joinWith(String code) throws Exception {
        String phone = Host.newAccount("secret");
        String token = Host.post("signin", "username", phone, "password", "secret").getString("token");
        Host.post("enterUserInviteCode", "token", token, "invite_code", code, "imei", "imei-" + phone);
        return phone;
    }

    @Test
    public void namesInvitedPeopleFromTheAddressBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = Host.signedIn(app);
        String code = Host.post("getSpreadContent", "token", token).getJSONObject("data").getString("code");
        String friend = joinWith(code);
        joinWith(code);
        Phonebook.reset();
        Phonebook.contact("Anna", friend);

        JSONArray invited = Host.post("getSpreadContent", "token", token).getJSONObject("data").getJSONArray("invited_contacts");
        ArrayList<InvitedUser> users = new ArrayList<>();
        for (int i = 0; i < invited.length(); i++) {
            users.add(new InvitedUser(invited.getJSONObject(i)));
        }
        Intent intent = new Intent(app, DetailInvitedUsersActivity.class).putParcelableArrayListExtra("invited_contacts", users);
        DetailInvitedUsersActivity activity = Host.start(DetailInvitedUsersActivity.class, Device.delivered(intent));
        assertTrue(Host.await(() -> activity.findViewById(R.id.pgLoading).getVisibility() == View.GONE, 10000));

        ListView list = activity.findViewById(R.id.lvInvitedUsers);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Anna", name(list, 0));
        assertEquals(app.getString(R.string.contact_unknown), name(list, 1));
    }

    private static String name(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.contact_list_item_contact_name)).getText().toString();
    }
}
