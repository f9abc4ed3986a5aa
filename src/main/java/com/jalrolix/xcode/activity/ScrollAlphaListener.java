/*
 * Fades the action bar background in as the detail view scrolls and fades the title in on a
 * steeper curve. The divisor for the fade is the activity's retryDelayMillis field, which this
 * listener sets to 500 inside the range and to 1 when the content bottom is reached.
 */
package com.jalrolix.xcode.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.jalrolix.xcode.utils.ScrollListener;
import com.jalrolix.xcode.utils.ScrollViewX;

/**
 * Change background transparency to make the picture part of the background
 * 
 */
final class ScrollAlphaListener implements ScrollListener {
    final DetailAvatarActivity activity;

    ScrollAlphaListener(DetailAvatarActivity a) {
        activity = a;
    }

    @Override
    public final void onScroll(ScrollViewX scrollViewX) {
        int alpha;
        ColorDrawable actionBarColor = activity.actionBarColor;
        int scrollY = scrollViewX.getScrollY();
        int retryDelayMillis = activity.retryDelayMillis;
        // Past the divisor the bar is opaque, and negative overscroll makes it clear. In between,
        // alpha scales linearly: with a divisor of 500 and scrollY 250, alpha is (int)(0.51 * 250)
        // = 127.
        if (scrollY > retryDelayMillis) {
            alpha = 255;
        } else {
            if (scrollY < 0) {
                alpha = 0;
            } else {
                alpha = (int) (255.0 / retryDelayMillis * scrollY);
                // Set after alpha is computed, so the new divisor only affects the next scroll
                // event.
                activity.retryDelayMillis = 500;
            }
        }
        actionBarColor.setAlpha(alpha);
        // The bar alpha is scaled to 0..1, so 5x - 4 gives 0 up to 80% of the range and 1 once the
        // bar is opaque.
        float x = DetailAvatarActivity.clamp(alpha / 255f, 0f, 1f);
        // For example, alpha 127 gives x ≈ 0.498 and a title alpha of 0, while alpha 242 gives x ≈
        // 0.949 and a title alpha of about 0.75.
        float imageAlpha =
                DetailAvatarActivity.clamp(5f * x - 4f, 0f, 1f);
        DetailAvatarActivity.setTitleAlpha(activity, imageAlpha);
        activity.getSupportActionBar().setBackgroundDrawable(
                activity.actionBarColor);
        View view = scrollViewX.getChildAt(scrollViewX.getChildCount() - 1);
        // diff is zero when the last child's bottom meets the visible bottom edge. The divisor of
        // 1 set then makes any later scrollY above 1 fully opaque.
        int diff = (view.getBottom() - (scrollViewX.getHeight() + scrollViewX
                .getScrollY()));
        if (diff == 0) {
            activity.retryDelayMillis = 1;
        }
    }

}
