/*
 * Lists the users passed in the intent under "invited_contacts" and labels each one from the
 * device contacts. onCreate binds a ListView to an adapter over that intent list and starts
 * InvitedUsersLoadTask. matchContacts takes the activity and a contact list, writes a name and
 * photo into each user in place, notifies the adapter once and makes the list visible.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.InvitedUser;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.InvitedUserAdapter;

public class DetailInvitedUsersActivity extends AppCompatActivity {

    ListView listView;
    ProgressBar loadingBar;

    /**
     * The same list instance backs the adapter, so changes that matchContacts makes to its
     * elements appear after a single notifyDataSetChanged.
     */
    ArrayList invitedUsers;
    InvitedUserAdapter adapter;
    ArrayList contactList;

    // Fills in contact details for each invited user whose phone number matches a contact
    static void matchContacts(DetailInvitedUsersActivity activity, ArrayList contacts) {
        for (int i = 0; i < activity.invitedUsers.size(); i++) {
            String phoneNumber = ((InvitedUser) activity.invitedUsers.get(i)).getPhone();
            ContactObject contact = null;
            if (contacts != null) {
                Iterator iterator = contacts.iterator();
                while (iterator.hasNext()) {
                    ContactObject candidate = (ContactObject) iterator.next();
                    if (AppUtils.normalizePhoneNumber(candidate.getSanitizedNumber())
                            .equalsIgnoreCase(AppUtils.normalizePhoneNumber(phoneNumber))) {
                        contact = candidate;
                        break;
                    }
                }
            }
            InvitedUser user = (InvitedUser) activity.invitedUsers.get(i);
            if (contact != null) {
                user.setName(contact.getName());
                user.setUri(contact.getPhotoUri());
            } else {
                user.setName(activity.getResources().getString(R.string.contact_unknown));
            }
        }
        // The adapter is notified once, after every user has been updated, rather than per row.
        activity.adapter.notifyDataSetChanged();
        activity.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_in_back,
                R.anim.anim_out_back);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_invited_users);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(
                    R.color.colorPrimaryDark));
        }
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setTitle(getResources().getString(R.string.str_detail_invited_user_title));

        listView = findViewById(R.id.lvInvitedUsers);
        loadingBar = findViewById(R.id.pgLoading);
        // The extra is expected to hold InvitedUser parcelables, since matchContacts casts each
        // element to that type.
        invitedUsers = (ArrayList) getIntent().getParcelableArrayListExtra("invited_contacts");
        adapter = new InvitedUserAdapter(this, invitedUsers);
        listView.setAdapter(adapter);

        // The task is started only after the adapter is attached, because matchContacts notifies
        // that adapter.
        new InvitedUsersLoadTask(this).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes rather than navigating to a parent, and uses the same back animation as
                // onBackPressed.
                this.finish();
                overridePendingTransition(R.anim.anim_in_back,
                        R.anim.anim_out_back);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
