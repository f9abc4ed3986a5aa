/*
 * Lists contacts for selection, with optional section headers and a selection count shared with
 * the row and checkbox click listeners. The constructor and updateData reorder the supplied list
 * in place with ContactNameComparator and rebuild the section indexer from it, except that
 * updateData keeps the given order for sort keys ending in 3. getView caches row children in a
 * ContactViewHolder and styles each row from the contact's position, starred and priority values.
 * It also attaches fresh listeners and turns the contact photo into a scaled AvatarDrawable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.chathead.AvatarDrawable;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.CircleImageView;

import java.util.Collections;
import java.util.List;

public final class ContactListAdapter extends ArrayAdapter {
	 public static int totalCount = 0;
    private boolean hideSections = false;
    private FragmentActivity activity;
    private SectionIndexer sectionIndexer = null;
    private List contacts;
    /**
     * Incremented and decremented by ContactCheckClickListener and ContactRowClickListener as
     * contacts are starred and unstarred.
     */
    public int selectedCount = 0;
    private String sortKey = "";
    private int layoutResId = R.layout.contact_list_item;
    private View currentView;

    public ContactListAdapter(FragmentActivity c, int layout, List objects) {
        super(c, R.layout.contact_list_item, objects);
        this.activity = c;
        this.contacts = objects;

        List contactsList = this.contacts;
        // Collections.sort works in place, so the caller's list is reordered too. A null or empty
        // list leaves the section indexer null.
        if (contactsList != null && contactsList.size() > 0) {
            if (this.sortKey.equals("3")) {
                Collections.sort(contactsList, new ContactNameComparator());
                this.sectionIndexer = new SectionIndexer(contactsList, this.sortKey);
            } else {
                Collections.sort(contactsList, new ContactNameComparator());
                this.sectionIndexer = new SectionIndexer(contactsList, this.sortKey);
            }
        }
    }

    /**
     * New data shows only after the list next redraws, since this method does not request one.
     */
    public final void updateData(FragmentActivity c, List objects, String sort) {
        this.activity = c;
        this.sortKey = sort;
        this.contacts = objects;

        List tmpContacts = this.contacts;
        if (tmpContacts != null && tmpContacts.size() > 0) {
            // A key ending in 3, such as 3 or 13, keeps the caller's order; any other key sorts. A
            // null or empty list keeps the previous indexer.
            if (this.sortKey.endsWith("3")) {
                this.sectionIndexer = new SectionIndexer(tmpContacts, this.sortKey);
            } else {
                Collections.sort(tmpContacts, new ContactNameComparator());
                this.sectionIndexer = new SectionIndexer(tmpContacts, this.sortKey);
            }
        }
    }

    public final void setHideSections(boolean hidden) {
        this.hideSections = hidden;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows.
        return this.contacts == null ? 0 : this.contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return (ContactObject) this.contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @SuppressLint("CutPasteId")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder contactViewHolder;

        this.currentView = convertView;

        if (this.currentView == null) {
            // Inflated without a parent and painted white. Children are looked up only here and
            // cached in the holder tag.
            this.currentView = this.activity.getLayoutInflater().inflate(layoutResId, null);
            LinearLayout rootLayout = this.currentView.findViewById(R.id.contact_list_item1);
            rootLayout.setBackgroundColor(this.activity.getResources().getColor(android.R.color.white));

            contactViewHolder = new ContactViewHolder();
            contactViewHolder.avatarImage = this.currentView.findViewById(R.id.contact_list_item_contact_img);
            contactViewHolder.nameText = this.currentView.findViewById(R.id.contact_list_item_contact_name);
            contactViewHolder.phoneText = this.currentView.findViewById(R.id.contact_phonenumber);
            contactViewHolder.checkbox = this.currentView.findViewById(R.id.contact_checkbox);
            contactViewHolder.rowLayout = this.currentView.findViewById(R.id.contact_list_item1);

            this.currentView.setTag(contactViewHolder);
        } else {
            contactViewHolder = (ContactViewHolder) this.currentView.getTag();
        }

        try {
            ContactObject entry = (ContactObject) this.contacts.get(position);

            // A position value of 1 shows the installed icon in place of the checkbox, with
            // highlight colours, whatever the starred and priority values are.
            if (entry.getPosition() == 1) {
                contactViewHolder.checkbox.setImageResource(R.drawable.ico_installed);
                contactViewHolder.checkbox.setVisibility(View.VISIBLE);
                contactViewHolder.nameText.setTextColor(this.activity.getResources().getColor(R.color.text_name_contact_viettel));
                contactViewHolder.phoneText.setTextColor(this.activity.getResources().getColor(R.color.text_phone_contact_viettel));
            } else {
                // Otherwise the checkbox image follows the starred flag. Priority 0 then hides the
                // checkbox with plain colours, and any other priority shows it with highlight
                // colours.
                if (!entry.getStarred())
                    contactViewHolder.checkbox.setImageResource(R.drawable.checkbox_normal);
                else
                    contactViewHolder.checkbox.setImageResource(R.drawable.checkbox_checked);

                if (entry.getPriority() == 0) {
                    contactViewHolder.checkbox.setVisibility(View.GONE);
                    contactViewHolder.nameText.setTextColor(this.activity.getResources().getColor(R.color.text_name_contact));
                    contactViewHolder.phoneText.setTextColor(this.activity.getResources().getColor(R.color.text_phone_contact));
                } else {
                    contactViewHolder.checkbox.setVisibility(View.VISIBLE);
                    contactViewHolder.nameText.setTextColor(this.activity.getResources().getColor(R.color.text_name_contact_viettel));
                    contactViewHolder.phoneText.setTextColor(this.activity.getResources().getColor(R.color.text_phone_contact_viettel));
                }
            }

            TextView sectionHeader = this.currentView.findViewById(R.id.sectionTextView);

            // Headers appear only above the first row of each section, titled from the contact
            // name; hideSections turns all of them off.
            if (!this.hideSections && this.sectionIndexer.isFirstInSection(position)) {
                sectionHeader.setText(this.sectionIndexer.getSectionTitle(entry.getContactName()));
                sectionHeader.setVisibility(View.VISIBLE);
            } else {
                sectionHeader.setVisibility(View.GONE);
            }

            contactViewHolder.nameText.setText(entry.getName());
            contactViewHolder.phoneText.setText(entry.getSanitizedNumber());
            
            // Listeners are replaced on every bind, so a recycled row acts on the contact it now
            // shows.
            contactViewHolder.rowLayout.setOnClickListener(new ContactRowClickListener(this, entry));
            contactViewHolder.checkbox.setOnClickListener(new ContactCheckClickListener(this, entry));

            Uri contactPhotoUri = entry.getPhotoUri();
            if (contactPhotoUri == null) {
                contactViewHolder.avatarImage.setImageResource(R.drawable.ico_avatar);
            } else {
                // The photo is set first so its bitmap can be read back. A drawable that is not a
                // BitmapDrawable, or that has no bitmap, falls back to the default icon.
                contactViewHolder.avatarImage.setImageURI(contactPhotoUri);

                Bitmap tempBitmap = contactViewHolder.avatarImage.getDrawable() instanceof BitmapDrawable
                        ? ((BitmapDrawable) contactViewHolder.avatarImage.getDrawable()).getBitmap() : null;
                if (tempBitmap == null) {
                    contactViewHolder.avatarImage.setImageResource(R.drawable.ico_avatar);
                } else {
                    int dimension = this.activity.getResources().getDimensionPixelSize(R.dimen.avatar_size);
                    // Scaled without filtering to a square of the avatar_size dimension in pixels.
                    tempBitmap = Bitmap.createScaledBitmap(tempBitmap, dimension, dimension, false);

                    AvatarDrawable avatarDrawable = new AvatarDrawable(tempBitmap);

                    contactViewHolder.avatarImage.setImageDrawable(avatarDrawable);
                }
            }
        } catch (Exception e) {
            // A failure while binding is printed, and the row is returned with whatever was set
            // before it.
            e.printStackTrace();
        }

        return this.currentView;
    }
}
