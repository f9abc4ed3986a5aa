/*
 * Empties the search field that InsertPhoneContactActivity holds statically, each time the bound
 * view is tapped; the Editable object itself stays in place.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearSearchClickListener implements OnClickListener {
    final InsertPhoneContactActivity activity;
    
    ClearSearchClickListener(InsertPhoneContactActivity act) {
        activity = act;
    }

	@Override
	public final void onClick(View v) {
        InsertPhoneContactActivity.searchEdit.getText().clear();
	}
}
