/*
 * Ends the emoticon demo activity when the attached view is clicked.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class FinishActivityClickListener implements OnClickListener {
    
    final DemoEmoticonActivity activity;
    
    FinishActivityClickListener(final DemoEmoticonActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // finish() closes this activity, and the screen below it on the back stack shows again.
        activity.finish();
    }
}
