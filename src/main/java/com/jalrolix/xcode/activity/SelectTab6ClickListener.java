package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SelectTab6ClickListener implements OnClickListener {
    final HomeActivity activity;
    
    SelectTab6ClickListener(HomeActivity act) {
        activity = act;
    }

	@Override
	public final void onClick(View v) {
		// Passes 6 to selectMenuItem. The tab 4 and 5 listeners differ only in this number.
		HomeActivity.selectMenuItem(activity, 6);
	}
}
