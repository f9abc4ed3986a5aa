/*
 * Switches the register password field between masked and plain text as the checkbox changes:
 * checked shows the characters, unchecked masks them.
 */
package com.jalrolix.xcode.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final RegisterActivity activity;

	PasswordVisibilityListener(RegisterActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (!flag) {
			activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			// In both branches the cursor is moved to the end of the text after the switch, so
			// typing continues from there.
			activity.passwordInput.setSelection(activity.passwordInput.getText().length());
		} else {
			activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.passwordInput.setSelection(activity.passwordInput.getText().length());
		}
	}

}
