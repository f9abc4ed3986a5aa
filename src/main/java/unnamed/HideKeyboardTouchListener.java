/*
 * Hides the soft keyboard on any touch of the view it is attached to; SpreadFragment attaches one
 * to every non-EditText view in its layout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    final SpreadFragment fragment;

    HideKeyboardTouchListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View v, MotionEvent event) {
        SpreadFragment.hideKeyboard((Activity) this.fragment.context);
        // Returning false leaves the event unconsumed, so clicks and scrolling on the view still
        // work.
        return false;
    }
}
