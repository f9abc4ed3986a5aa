/*
 * Opens the invited-users detail screen with the contacts list filled by
 * InvitedDataResponseListener. It does so only when the list is non-empty, so a tap before a
 * successful load, or when no one has been invited, does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailInvitedUsersActivity;

final class InvitedUsersClickListener implements View.OnClickListener {
    final SpreadFragment fragment;

    InvitedUsersClickListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.invitedContacts.size() > 0) {
            Intent intent = new Intent(this.fragment.context, DetailInvitedUsersActivity.class);
            intent.putParcelableArrayListExtra("invited_contacts", this.fragment.invitedContacts);
            this.fragment.startActivity(intent);
            ((Activity) this.fragment.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }
}
