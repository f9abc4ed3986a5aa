package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SelectTab5ClickListener implements OnClickListener {
    final HomeActivity activity;
    
    SelectTab5ClickListener(HomeActivity act) {
        activity = act;
    }

	@Override
	public final void onClick(View v) {
		// Passes 5 to selectMenuItem. The tab 4 and 6 listeners differ only in this number.
		HomeActivity.selectMenuItem(activity, 5);
	}
}
