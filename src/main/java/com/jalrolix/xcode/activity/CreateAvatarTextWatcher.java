/*
 * Watches the avatar text field and sets the field's hint color to the activity's textColor each
 * time its text becomes empty; the before-change and on-change callbacks do nothing.
 */
package com.jalrolix.xcode.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class CreateAvatarTextWatcher implements TextWatcher {
    final CreateDynamicAvatarActivity activity;

    CreateAvatarTextWatcher(CreateDynamicAvatarActivity act) {
        activity = act;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true for both null and zero-length text; non-empty text leaves the
        // hint color as it is.
        if (TextUtils.isEmpty(s)) {
            activity.editText.setHintTextColor(activity.textColor);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
