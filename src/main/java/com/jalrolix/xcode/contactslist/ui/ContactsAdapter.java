/*
 * Binds ContactObject items to list rows, sorted by name and grouped under section headers by a
 * SectionIndexer. getView reuses rows through a ViewHolder and styles each one from the contact's
 * position, priority, subtitle and starred values. It also attaches fresh checkbox, row and
 * long-press listeners for that contact. Those listeners read the package-visible context, call
 * showProgress during server lookups and change the static selectedCount.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

public final class ContactsAdapter extends ArrayAdapter {
    Context context;
    private List contacts;
    /**
     * Static, so one count is shared by every adapter instance; the checkbox and row listeners
     * raise and lower it as contacts are starred.
     */
    public static int selectedCount = 0;
    private boolean sectionsDisabled = false;
    private int itemLayoutRes;
    private SectionIndexer sectionIndexer;
    private View rowView;
    private ProgressDialog progressDialog;

    public ContactsAdapter(Context context, int resource, List contacts) {
        // The resource argument is not read: rows always inflate contact_list_item, and the count
        // and items come from this.contacts.
        super(context, R.layout.contact_list_item, contacts);
        itemLayoutRes = R.layout.contact_list_item;
        this.sectionIndexer = null;
        this.context = context;
        this.contacts = contacts;
        if(this.contacts != null && this.contacts.size() > 0) {
            // Sorts the caller's list in place before building the indexer, so section starts
            // follow name order; a null or empty list gets no indexer.
            Collections.sort(contacts, new ContactNameComparator());
            this.sectionIndexer = new SectionIndexer(contacts, "3");
        }

    }

    /**
     * Keeps one ProgressDialog per adapter and makes it non-cancelable, so only a call with show
     * false closes it. A null message keeps the previous text, and hiding ignores the message.
     */
    void showProgress(boolean show, String message) {
        if(show) {
            if(this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this.context);
            }

            if(message != null) {
                this.progressDialog.setMessage(message);
            }

            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } else if(this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

    }

    public final void updateContacts(Context context, List contacts) {
        this.context = context;
        this.contacts = contacts;
        // Unlike the constructor, this does not sort, and a null or empty list leaves the previous
        // indexer in place.
        if(this.contacts != null && this.contacts.size() > 0) {
            this.sectionIndexer = new SectionIndexer(contacts, "3");
        }

    }

    @Override
    public final int getCount() {
        return this.contacts == null?0:this.contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return (ContactObject)this.contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("CutPasteId")
    public final View getView(final int position, View convertView, ViewGroup parent) {
       // A recycled convertView already carries its ViewHolder tag; only a newly inflated row
       // looks its child views up.
       rowView = convertView;
        if(this.rowView == null) {
            rowView = ((Activity)this.context).getLayoutInflater().inflate(this.itemLayoutRes, (ViewGroup)null);
            ViewHolder newHolder = new ViewHolder();
            newHolder.avatar = rowView.findViewById(R.id.contact_list_item_contact_img);
            newHolder.nameText = rowView.findViewById(R.id.contact_list_item_contact_name);
            newHolder.phoneText = rowView.findViewById(R.id.contact_phonenumber);
            newHolder.checkBox = rowView.findViewById(R.id.contact_checkbox);
            newHolder.infoRow = rowView.findViewById(R.id.infoRowContainer);
            rowView.setTag(newHolder);
        }

        ViewHolder holder = (ViewHolder)rowView.getTag();

        try {
            final ContactObject contact = (ContactObject)this.contacts.get(position);
            // Position 1 shows the installed icon with the alternate name and phone colours,
            // whatever its starred value.
            if(contact.getPosition() == 1) {
                holder.checkBox.setImageResource(R.drawable.ico_installed);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(this.context.getResources().getColor(R.color.text_name_contact_viettel));
                holder.phoneText.setTextColor(this.context.getResources().getColor(R.color.text_phone_contact_viettel));
            } else {

                if(!contact.getStarred()) {
                    holder.checkBox.setImageResource(R.drawable.checkbox_normal);
                } else {
                    holder.checkBox.setImageResource(R.drawable.checkbox_checked);
                }

                // The checkbox shows only for a non-zero priority with an empty subtitle, while
                // the click listeners toggle selection only when priority is exactly 1.
                if(contact.getPriority() == 0) {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.nameText.setTextColor(this.context.getResources().getColor(R.color.text_name_contact));
                    holder.phoneText.setTextColor(this.context.getResources().getColor(R.color.text_phone_contact));
                } else if(!contact.getSubtitle().equalsIgnoreCase("")) {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.nameText.setTextColor(this.context.getResources().getColor(R.color.text_name_contact));
                    holder.phoneText.setTextColor(this.context.getResources().getColor(R.color.text_phone_contact));
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.nameText.setTextColor(this.context.getResources().getColor(R.color.text_name_contact_viettel));
                    holder.phoneText.setTextColor(this.context.getResources().getColor(R.color.text_phone_contact_viettel));
                }
            }

            final TextView sectionText = rowView.findViewById(R.id.sectionTextView);
            if(!this.sectionsDisabled && this.sectionIndexer.isSectionStart(position)) {
                sectionText.setText(this.sectionIndexer.getSectionTitle(contact.getContactName()));
                sectionText.setVisibility(View.VISIBLE);
            } else {
                sectionText.setVisibility(View.GONE);
            }

            holder.nameText.setText(contact.getName());
            holder.phoneText.setText(contact.getSanitizedNumber());
            // Listeners are rebuilt on every bind, so a recycled row acts on the contact it shows
            // now, not the one it held before.
            holder.checkBox.setOnClickListener(new ContactCheckListener(this, contact));
            holder.infoRow.setOnClickListener(new ContactRowClickListener(this, contact));
            holder.infoRow.setOnLongClickListener(new ContactLongClickListener(this, contact));
            if(contact.getPhotoUri() == null) {
                holder.avatar.setImageResource(R.drawable.ico_avatar);
            } else {
                holder.avatar.setImageURI(contact.getPhotoUri());
                if (holder.avatar.getDrawable() == null) holder.avatar.setImageResource(R.drawable.ico_avatar);
                int avatarSize = this.context.getResources().getDimensionPixelSize(R.dimen.avatar_size);
                // Scales the loaded image to a square of avatar_size pixels. A drawable that is
                // not a BitmapDrawable makes the cast throw, and the catch below then leaves the
                // row with the unscaled image.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) holder.avatar.getDrawable()).getBitmap(), avatarSize, avatarSize, false);
                AvatarDrawable avatarDrawable = new AvatarDrawable(scaledBitmap);
                holder.avatar.setImageDrawable(avatarDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

}
