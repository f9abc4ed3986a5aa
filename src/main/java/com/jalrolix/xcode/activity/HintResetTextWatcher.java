/*
 * Watches the text input and, whenever its content becomes empty, sets the hint colour back to the
 * activity's text colour. The other two callbacks do nothing.
 */
package com.jalrolix.xcode.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class HintResetTextWatcher implements TextWatcher {

    final CreateStaticAvatarActivity activity;

    HintResetTextWatcher(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // TextUtils.isEmpty is true for null or zero length, so deleting the last character
        // triggers the reset.
        if (TextUtils.isEmpty(s)) {
            activity.textInput.setHintTextColor(activity.textColor);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {

    }
}
