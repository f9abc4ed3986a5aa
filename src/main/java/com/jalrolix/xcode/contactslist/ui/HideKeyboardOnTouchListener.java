/*
 * Hides the soft keyboard through ContactCallFragment.hideKeyboard whenever the attached view is
 * touched. Returning false leaves the touch unconsumed, so the view still handles it as usual.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final ContactCallFragment fragment;

    HideKeyboardOnTouchListener(ContactCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    final public boolean onTouch(View v, MotionEvent event) {
        ContactCallFragment.hideKeyboard(fragment.getActivity());
        return false;
    }
}
