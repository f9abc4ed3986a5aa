/*
 * Makes a tap anywhere on a contact row behave like a tap on its checkbox in
 * ContactCheckClickListener. For position-0, priority-1 contacts it toggles the starred flag,
 * adjusts the adapter's selectedCount and switches the invite activity's static buttons.
 */
package unnamed;

import android.view.View;

import com.jalrolix.xcode.activity.InviteAvatarActivity;
import com.jalrolix.xcode.contactslist.util.ContactObject;

final class ContactRowClickListener implements View.OnClickListener {
    private final ContactObject contact;
    final ContactListAdapter adapter;

    ContactRowClickListener(ContactListAdapter contactListAdapter, ContactObject contactObj) {
        this.adapter = contactListAdapter;
        this.contact = contactObj;
    }

    @Override
    public final void onClick(View v) {
        // Contacts with a position value other than 0 ignore the tap entirely, with no redraw.
        // Priority 0 ones with position 0 still trigger a redraw.
        if (this.contact.getPosition() == 0) {
            if (this.contact.getPriority() == 1) {
                if (!this.contact.getStarred()) {
                    this.contact.setStarred(Boolean.valueOf(true));
                    adapter.selectedCount++;
                    if (InviteAvatarActivity.inviteButton.getVisibility() == View.GONE)
                        InviteAvatarActivity.inviteButton.setVisibility(View.VISIBLE);
                    if (InviteAvatarActivity.phoneInviteButton.getVisibility() == View.VISIBLE)
                        InviteAvatarActivity.phoneInviteButton.setVisibility(View.GONE);
                } else {
                    this.contact.setStarred(Boolean.valueOf(false));

                    // Guarding on a positive count keeps selectedCount at or above 0; reaching 0
                    // hides the invite button.
                    if (adapter.selectedCount > 0) {
                        adapter.selectedCount--;
                        if (adapter.selectedCount == 0) {
                            if (InviteAvatarActivity.inviteButton != null)
                                InviteAvatarActivity.inviteButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
