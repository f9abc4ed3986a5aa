package com.jalrolix.xcode.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView that can show footer views after its items, as ListView does. The footers take the
 * cells after the last item, so item positions stay the adapter's own positions.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final ArrayList<FixedViewInfo> footerViewInfos = new ArrayList<FixedViewInfo>();
    private ListAdapter originalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds a footer. Call it before setAdapter. data is returned by getItem for the footer's
     * position; isSelectable says whether the footer can be clicked as an item.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        FixedViewInfo info = new FixedViewInfo();
        info.view = v;
        info.data = data;
        info.isSelectable = isSelectable;
        footerViewInfos.add(info);
        if (originalAdapter != null) {
            setAdapter(originalAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        originalAdapter = adapter;
        if (adapter != null && !footerViewInfos.isEmpty()) {
            super.setAdapter(new FooterViewAdapter(adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    private static final class FixedViewInfo {
        View view;
        Object data;
        boolean isSelectable;
    }

    private final class FooterViewAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        FooterViewAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount() + footerViewInfos.size();
        }

        @Override
        public Object getItem(int position) {
            int count = adapter.getCount();
            return position < count ? adapter.getItem(position) : footerViewInfos.get(position - count).data;
        }

        @Override
        public long getItemId(int position) {
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int count = adapter.getCount();
            return position < count ? adapter.isEnabled(position) : footerViewInfos.get(position - count).isSelectable;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Footers are never recycled into item views.
            return position < adapter.getCount() ? adapter.getItemViewType(position) : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int count = adapter.getCount();
            return position < count ? adapter.getView(position, convertView, parent) : footerViewInfos.get(position - count).view;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
