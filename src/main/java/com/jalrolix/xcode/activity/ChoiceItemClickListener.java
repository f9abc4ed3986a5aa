package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.AdapterView;

import unnamed.ChoiceDialog;

final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;
    private final ChoiceDialog dialog;

    ChoiceItemClickListener(HomeActivity act, ChoiceDialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // Row 0 calls access$6200, and every other position, including rows added later, calls
        // access$6300.
        if (position == 0) {
            HomeActivity.access$6200(activity);
        } else {
            HomeActivity.access$6300(activity);
        }
    }
}
