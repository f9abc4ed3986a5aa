package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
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

import unnamed.ContactNameComparator;
import unnamed.SectionIndexer;

/**
 * Adapter for ContactObject rows, with alphabetic section headers and a star checkbox. Items are
 * held as Object and cast on access.
 */
public final class GroupContactListAdapter extends ArrayAdapter<Object> {
    public static int instanceCount = 0;
    Context context;
    private List<Object> contacts;
    private View rowView;
    private boolean sectionHeadersDisabled = false;
    private SectionIndexer sectionIndexer = null;
    private int itemLayoutId = R.layout.contact_list_item;

    public GroupContactListAdapter(Context context2, int resource, List<Object> objects) {
        // The resource argument is ignored; rows always use contact_list_item.
        super(context2, R.layout.contact_list_item, objects);
        context = context2;
        contacts = objects;
        if (contacts != null && contacts.size() > 0) {
            // The constructor sorts the caller's list in place before building the section
            // indexer. updateContacts does not sort, so its list keeps the caller's order.
            Collections.sort(objects, new ContactNameComparator());
            sectionIndexer = new SectionIndexer(objects, "3");
        }
    }

    public final void updateContacts(Context context2, List<Object> contactList) {
        context = context2;
        contacts = contactList;
        // A null or empty list keeps the previous indexer; getCount then returns 0.
        if (contacts != null && contacts.size() > 0) {
            sectionIndexer = new SectionIndexer(contacts, "3");
        }
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows.
        final int count = contacts == null ? 0 : contacts.size();
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return (ContactObject) contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids follow list order and change when the list
        // changes.
        return position;
    }

    @Override
    @SuppressLint("CutPasteId")
	public final View getView(int position, View convertView, ViewGroup parent) {
        GroupContactViewHolder holder;
        // The row is kept in a field; getView runs on the UI thread only.
        rowView = convertView;
        // Any exception during binding is logged, and the row is returned as far as it was bound.
        try {
            if (rowView == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                rowView = inflater.inflate(itemLayoutId, null);
                LinearLayout infoRowContainer = rowView.findViewById(R.id.contact_list_item1);
                infoRowContainer.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                holder = new GroupContactViewHolder((byte) 0);
                holder.avatar = rowView.findViewById(R.id.contact_list_item_contact_img);
                holder.name = rowView.findViewById(R.id.contact_list_item_contact_name);
                holder.phone = rowView.findViewById(R.id.contact_phonenumber);
                holder.checkbox = rowView.findViewById(R.id.contact_checkbox);
                holder.infoRow = rowView.findViewById(R.id.infoRowContainer);
                rowView.setTag(holder);
            } else {
            	holder = (GroupContactViewHolder) rowView.getTag();
            }
            final ContactObject item = (ContactObject) contacts.get(position);
            if (!item.getStarred()) {
                holder.checkbox.setImageResource(R.drawable.checkbox_normal);
            } else {
                holder.checkbox.setImageResource(R.drawable.checkbox_checked);
            }
            TextView headerTextView = rowView.findViewById(R.id.sectionTextView);
            // The header shows only on the first row of each section, unless headers are disabled.
            if (sectionHeadersDisabled || !sectionIndexer.isSectionStart(position)) {
                headerTextView.setVisibility(View.GONE);
            } else {
                headerTextView.setText(sectionIndexer.getSectionTitle(item.getContactName()));
                headerTextView.setVisibility(View.VISIBLE);
            }
            holder.name.setText(item.getName());
            String phone = item.getSanitizedNumber();
            holder.phone.setText(phone);
            // New listeners are attached on every bind, replacing those left on a recycled row.
            holder.checkbox.setOnClickListener(new EditGroupCheckListener(this, item));

            holder.infoRow.setOnClickListener(new EditGroupCheckAnimListener(this, item));
            if (item.getPhotoUri() == null) {
            	holder.avatar.setImageResource(R.drawable.ico_avatar);
            } else {
            	// The URI is loaded first so its bitmap can be scaled to an avatar_size square and
            	// wrapped in AvatarDrawable. A drawable that is not a BitmapDrawable fails the
            	// cast and falls into the catch.
            	holder.avatar.setImageURI(item.getPhotoUri());
            	if (holder.avatar.getDrawable() == null) holder.avatar.setImageResource(R.drawable.ico_avatar);
                final int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.avatar_size);
                AvatarDrawable avatarDrawable = new AvatarDrawable(Bitmap.createScaledBitmap(((BitmapDrawable) holder.avatar.getDrawable()).getBitmap(), avatarSize, avatarSize, false));
                holder.avatar.setImageDrawable(avatarDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }
}
