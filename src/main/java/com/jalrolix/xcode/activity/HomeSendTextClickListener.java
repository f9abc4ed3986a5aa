/*
 * Closes the activity's shared status dialog and reads its trimmed text. It then percent-encodes
 * the text as UTF-8 form data and starts the status change unless nothing was typed.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends the dialog text through requestChangeStatus after URL-encoding it.
 */
final class HomeSendTextClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSendTextClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.statusDialog.dismiss();
        String content = activity.statusDialog.getInputText().trim();
        try {
            // Encoding an empty string gives an empty string, so whitespace-only input still fails
            // the check below. For example, "a&b" is sent as "a%26b".
            content = URLEncoder.encode(content,"UTF-8");
            content.replace(" ","%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (content == null || content.equals("")) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.no_input));
            return;
        }
        HomeActivity.requestChangeStatus(activity, content);

    }
}
