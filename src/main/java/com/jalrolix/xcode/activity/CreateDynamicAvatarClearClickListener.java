package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Empties the text input and reapplies textColor so the hint shows in that colour.
 */
final class CreateDynamicAvatarClearClickListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;

    CreateDynamicAvatarClearClickListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.editText.setText(null);
        activity.editText.setHintTextColor(activity.textColor);

    }
}
