package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

import unnamed.InputDialog;

final class HomeRenameCancelClickListener implements OnClickListener {
    final HomeActivity activity;
    private final InputDialog dialog;

    HomeRenameCancelClickListener(HomeActivity act, InputDialog dlg) {
        activity = act;
        dialog = dlg;
    }
    
	@Override
	public final void onClick(View v) {
        // Cancel path: closes the input dialog without reading the typed text.
        dialog.dismiss();
	}
}
