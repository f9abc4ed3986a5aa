package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SelectTab4ClickListener implements OnClickListener {
    final HomeActivity activity;
    
    SelectTab4ClickListener(HomeActivity act) {
        activity = act;
    }

	@Override
	public final void onClick(View v) {
		// Passes 4 to selectMenuItem. The tab 5 and 6 listeners differ only in this number.
		HomeActivity.selectMenuItem(activity, 4);
	}
}
