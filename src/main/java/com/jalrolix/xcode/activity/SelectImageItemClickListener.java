/*
 * On a list item click, returns the matching Label's text as the image_url extra with result code
 * -1 (Activity.RESULT_OK), then closes the picker.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.model.Label;

final class SelectImageItemClickListener implements AdapterView.OnItemClickListener {

	final SelectImageActivity activity;

	SelectImageItemClickListener(SelectImageActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Intent intent = new Intent();
		// The click position indexes labels directly, so the list must show the labels in the same
		// order.
		intent.putExtra("image_url", ((Label) activity.labels.get(i)).getText());
		activity.setResult(-1, intent);
		activity.finish();
	}
}
