/*
 * Shows a full-screen splash as a dialog fragment. It keeps its instance across configuration
 * changes and inflates the splash layout as its content.
 */
package com.jalrolix.xcode.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.xcode.R;

public final class SplashScreenFragment extends DialogFragment {
    static SplashScreenFragment newInstance() {
        return new SplashScreenFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Style 0 is STYLE_NORMAL; combined with the black no-title theme, the dialog shows
        // without a title bar.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework.
        return inflater.inflate(R.layout.layout_splash_screen, container, false);
    }
}
