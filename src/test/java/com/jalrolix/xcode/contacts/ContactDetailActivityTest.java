package com.jalrolix.xcode.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.ui.ContactDetailActivity;
import com.jalrolix.xcode.model.ContactDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10, J11: a user's profile with call and text buttons. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {
    private String member;
    private ContactDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        String token = Host.signedIn(RuntimeEnvironment.getApplication());
        member = Host.newAccount("secret");
        // the profile the contacts page opens it with: getUserDetail's data in the "name" extra
        ContactDetail user = new ContactDetail(Host.post("getUserDetail", "token", token, "phone", member).getJSONObject("data"));
        detail = Host.start(ContactDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class).putExtra("name", user));
    }

    @Test
    public void showsNameAndLocalNumber() {
        assertEquals("User " + member, ((TextView) detail.findViewById(R.id.contact_name)).getText().toString());
        assertEquals(member, ((TextView) detail.findViewById(R.id.contact_mobile)).getText().toString());
    }

    @Test
    public void callAndTextButtons() {
        detail.findViewById(R.id.imv_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + member, call.getDataString());
        detail.findViewById(R.id.imv_send_sms).performClick();
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:" + member, sms.getDataString());
        assertEquals("", sms.getStringExtra("sms_body"));
    }
}
