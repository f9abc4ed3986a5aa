/*
 * Empties the text input and sets its hint to the activity's current text colour, so the hint
 * shows in that colour while the field is blank.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearTextClickListener implements OnClickListener {

    final CreateStaticAvatarActivity activity;

    ClearTextClickListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.textInput.setText(null);
        activity.textInput.setHintTextColor(activity.textColor);
    }
}
