package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class SubmitAvatarClickListener implements OnClickListener {

    final CreateStaticAvatarActivity activity;

    SubmitAvatarClickListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The text is trimmed, so whitespace-only input counts as empty and is cleared with a
        // prompt.
        final String content = activity.textInput.getText().toString().trim();

        if (content.length() > 0) {
            // The spinner positions index fontSizes and fontFiles directly, so each list must
            // follow its spinner's order.
            final int fontSize = (Integer) activity.fontSizes.get(activity.sizeSpinner
                    .getSelectedItemPosition());

            final String fontName = activity.fontFiles[activity.fontSpinner
                    .getSelectedItemPosition()];
            try {
                // Any exception from addTextItem is dropped without feedback.
                activity.addTextItem(content, fontSize,
                        activity.textColor, activity.backgroundColor, fontName);
            } catch (final Exception e) {

            }
        } else {
            activity.textInput.setText(null);
            activity.textInput.requestFocus();
            AppUtils.showCenteredToast(activity, activity.getResources()
                    .getString(R.string.ca_enter_text));
        }
    }
}
