/*
 * Handles a tap on a row of a choice dialog: it closes the dialog, then starts either the camera
 * capture flow or the gallery pick flow on the home activity.
 */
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
        // Dismissed before either flow starts, so the dialog closes whichever row was tapped.
        dialog.dismiss();
        // Row 0 calls captureFromCamera, and every other position, including rows added later, calls
        // pickFromGallery.
        if (position == 0) {
            HomeActivity.captureFromCamera(activity);
        } else {
            HomeActivity.pickFromGallery(activity);
        }
    }
}
