package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import unnamed.MessageDialog;

final class GroupExitToHomeClickListener implements OnClickListener {
    final HomeGroupActivity activity;
    private final MessageDialog dialog;

    GroupExitToHomeClickListener(HomeGroupActivity act, MessageDialog dlg) {
        activity = act;
        dialog = dlg;
    }
    
	@Override
	public final void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, HomeActivity.class);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing HomeActivity are
        // closed and the EXIT extra is delivered with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        activity.startActivity(intent);
	}
}
