/*
 * When an item is selected, shows a preview of the matching pending upload's path; the position
 * indexes pendingUploads directly, and clearing the selection does nothing.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.model.PendingUpload;

final class SelectImageItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final SelectImageActivity activity;

	SelectImageItemSelectedListener(SelectImageActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
		activity.showPreview(((PendingUpload) activity.pendingUploads.get(i)).getPath());
	}

	public final void onNothingSelected(AdapterView adapterview) {
	}
}
