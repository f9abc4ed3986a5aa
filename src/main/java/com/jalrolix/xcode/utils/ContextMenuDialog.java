package com.jalrolix.xcode.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog with a title and a list of options. A tap on an option reaches the item click listener
 * with the option's index; closing the dialog is left to that listener.
 */
public class ContextMenuDialog extends Dialog {
    private final ListView optionList;

    public ContextMenuDialog(Context context, String title, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(padding, padding, padding, padding);
        content.addView(titleView);
        optionList = new ListView(context);
        optionList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        content.addView(optionList);
        setContentView(content);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        optionList.setOnItemClickListener(listener);
    }
}
