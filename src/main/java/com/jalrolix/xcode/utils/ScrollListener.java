/*
 * Callback that receives the ScrollViewX that scrolled, so one listener can serve several views.
 */
package com.jalrolix.xcode.utils;

public interface ScrollListener {
    void onScroll(ScrollViewX scrollViewX);
}
