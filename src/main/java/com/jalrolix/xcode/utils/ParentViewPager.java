package com.jalrolix.xcode.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The outer pager of the home tabs. ViewPager already leaves a horizontal drag to a child that
 * can still scroll that way, so an inner pager keeps its own swipes.
 */
public class ParentViewPager extends ViewPager {

    public ParentViewPager(Context context) {
        super(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
