package com.jalrolix.xcode.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

final class TypefaceSelectListener implements AdapterView.OnItemSelectedListener {
    final CreateDynamicAvatarActivity activity;

    TypefaceSelectListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The choice is recorded before the font loads, so it stays even if the asset fails.
        // position indexes fontFiles directly.
        activity.fontAdapter.setSelectedPosition(position);
        try {
            // A missing or unreadable font file is swallowed and the preview keeps its previous
            // typeface.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + activity.fontFiles[position]);
            activity.editText.setTypeface(typeface);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
