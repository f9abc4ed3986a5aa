/*
 * Backs a contact ListView. Whenever a non-empty list is set, it is sorted by name and a section
 * index is built over it. Each row shows a status icon, the name, the number, an optional section
 * header and an avatar. getView reuses recycled rows through a ContactViewHolder stored as the
 * row's tag, and gives each row's container an invite click listener bound to that row's contact.
 * activeCount is a static counter that other classes reset; the adapter only declares it.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.CircleImageView;

import java.util.Collections;
import java.util.List;

public final class ContactListAdapter extends ArrayAdapter {
    /**
     * Held by reference, not copied. Collections.sort works in place, so sorting here also
     * reorders the caller's list.
     */
    private List<ContactObject> contacts;
    /**
     * Holds the row being built by the current getView call; its value is only meaningful within
     * that call.
     */
    private View cachedView;
    public static int activeCount = 0;
    Context context;
    /**
     * Passed to SectionIndexer. It is empty for the constructor's build and replaced by each
     * updateContacts call.
     */
    String filterMode ="";

    private int itemLayoutRes = R.layout.contact_list_item;
    private boolean sectionsDisabled = false;
    /**
     * Built only when a non-empty list is set. With an empty list getCount returns 0, so no row
     * needs it. An empty update keeps the previous indexer.
     */
    private unnamed.SectionIndexer sectionIndexer = null;

    /**
     * rowViewId is not used; rows always use contact_list_item.
     */
    public ContactListAdapter(FragmentActivity parentActivity, int rowViewId, List<ContactObject> contacts) {
        super(parentActivity, R.layout.contact_list_item, contacts);
        context = parentActivity;
        this.contacts = contacts;
        if (this.contacts != null && this.contacts.size() > 0) {
            // The list is sorted before the indexer is built, so the indexer receives it in name
            // order.
            Collections.sort(contacts, new unnamed.ContactNameComparator());
            sectionIndexer = new unnamed.SectionIndexer(contacts, filterMode);
        }
    }

    /**
     * Swaps in a new list without notifying the ListView, so callers follow this with
     * notifyDataSetChanged. A null or empty list is stored as is, making getCount 0.
     */
    public void updateContacts(Context context, List<ContactObject> newContacts, String filterMode) {
        this.context = context;
        this.filterMode = filterMode;
        contacts = newContacts;
        if (contacts != null && contacts.size() > 0) {
            Collections.sort(contacts, new unnamed.ContactNameComparator());
            sectionIndexer = new unnamed.SectionIndexer(contacts, this.filterMode);
        }
    }

    /**
     * When true, getView hides every section header, whatever the indexer reports.
     */
    public final void setSectionsDisabled(boolean disabled) {
        sectionsDisabled = disabled;
    }

    public final int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public final Object getItem(int pos) {
        return contacts.get(pos);
    }

    /**
     * The position doubles as the id, so ids do not follow a contact when the list changes.
     */
    public final long getItemId(int pos) {
        return pos;
    }

    /**
     * A null convertView means a fresh inflate and a new holder stored in the tag; otherwise the
     * holder is read back from the tag. Either way the holder's views belong to cachedView when
     * binding starts.
     */
    @SuppressLint("CutPasteId")
    public final View getView(int pos, View convertViewRef, ViewGroup parentRef) {
        cachedView = convertViewRef;
        ContactViewHolder viewHolder;
        if (cachedView == null) {
            // The cast requires context to be an Activity. Inflating with a null parent ignores
            // the row root's layout params from the XML.
            cachedView = ((Activity) context).getLayoutInflater().inflate(itemLayoutRes, null);
            viewHolder = new ContactViewHolder((byte) 0);

            viewHolder.avatarView = (CircleImageView) cachedView .findViewById(R.id.contact_list_item_contact_img);
            viewHolder.nameView = (TextView) cachedView .findViewById(R.id.contact_list_item_contact_name);
            viewHolder.phoneView = cachedView.findViewById(R.id.contact_phonenumber);
            viewHolder.checkBox = (ImageView) cachedView .findViewById(R.id.contact_checkbox);
            viewHolder.rowContainer = cachedView.findViewById(R.id.infoRowContainer);
            cachedView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) cachedView.getTag();
        }
        // Any exception during binding is printed, and the row is still returned, partly filled.
        try {
            ContactObject contact = contacts.get(pos);
            // Position 1 marks an installed contact, as set by ContactNameMatchTask, and shows the
            // installed icon. Other rows show a checked or unchecked box depending on the starred
            // flag.
            if (contact.getPosition() == 1) {
                viewHolder.checkBox.setImageResource(R.drawable.ico_installed);
            } else {
                if (contact.getStarred() == false) {
                    viewHolder.checkBox.setImageResource(R.drawable.checkbox_normal);
                } else {
                    viewHolder.checkBox.setImageResource(R.drawable.checkbox_checked);
                }
            }
            viewHolder.checkBox.setVisibility(View.VISIBLE);

            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_name_contact_viettel));
            viewHolder.phoneView.setTextColor(context.getResources().getColor(R.color.text_phone_contact_viettel));

            // Looked up on every bind, because the holder does not keep it.
            TextView sectionTextView = cachedView.findViewById(R.id.sectionTextView);
            // The header shows only on a row that starts a section. Otherwise it is set to GONE,
            // so a recycled row does not keep an earlier header.
            if (!sectionsDisabled && sectionIndexer.isSectionStart(pos)) {
                // The title is derived from getContactName, while the row text below uses getName.
                sectionTextView.setText(sectionIndexer.getSectionTitle(contact.getContactName()));
                sectionTextView.setVisibility(View.VISIBLE);
            } else {
                sectionTextView.setVisibility(View.GONE);
            }
            viewHolder.nameView.setText(contact.getName());
            viewHolder.phoneView.setText(contact.getSanitizedNumber());

            // A new listener is made on each bind, so a recycled row always acts on the contact it
            // now shows.
            viewHolder.rowContainer.setOnClickListener(new InviteContactRowClickListener(this, contact));
            // Without a photo URI the default avatar is set, which also replaces any photo left on
            // a recycled row.
            if(contact.getPhotoUri()==null){
                viewHolder.avatarView.setImageResource(R.drawable.ico_avatar);
            }else{
                viewHolder.avatarView.setImageURI(contact.getPhotoUri());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedView;
    }
}
