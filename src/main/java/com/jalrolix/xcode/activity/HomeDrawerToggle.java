/*
 * Drawer toggle for the home screen that restores the page title whenever the drawer opens or
 * closes. On opening it also hides the keyboard and reloads the profile.
 */
package com.jalrolix.xcode.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrolix.xcode.R;

final class HomeDrawerToggle extends ActionBarDrawerToggle {

    final HomeActivity activity;

    HomeDrawerToggle(HomeActivity activity, final Activity mActivity, DrawerLayout mDrawerLayout, final Toolbar toolbar, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(mActivity, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View v) {
        activity.setTitle(activity.pageTitle);
    }

    @Override
    public final void onDrawerOpened(View edrawerView) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus, and hiding the keyboard needs a
        // window token, so this step is skipped in that case.
        View focusedView = activity.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
        activity.setTitle(activity.pageTitle);
        // This runs on every opening, so profile data in the drawer is refreshed each time the
        // drawer is shown.
        activity.loadProfile();
    }
}
