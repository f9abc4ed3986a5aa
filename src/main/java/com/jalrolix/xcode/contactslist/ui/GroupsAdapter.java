package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Groups;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the groups tab, one group name each. The shown list is switched with setItems (all
 * groups or the search matches); remove() works on the list given to the constructor.
 */
public final class GroupsAdapter extends ArrayAdapter {
    private final int layoutId;
    private List items;

    public GroupsAdapter(Context context, int layoutId, ArrayList groups) {
        super(context, layoutId, groups);
        this.layoutId = layoutId;
        this.items = groups;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * Group rows have no section headers, so there is nothing to switch.
     */
    public final void setSectionsEnabled(boolean enabled) {
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        ((TextView) row.findViewById(R.id.group_item_name)).setText(((Groups) items.get(position)).getName());
        return row;
    }
}
