package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

/**
 * Click handler for the forgot-password submit button; checks connectivity and phone input before
 * calling sendForgotPasswordRequest.
 */
final class ForgotPasswordSubmitListener implements View.OnClickListener {

    final ForgotPasswordActivity activity;

    ForgotPasswordSubmitListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        // With no connection, shows a toast and sends nothing.
        if (!activity.isNetworkAvailable()) {
            AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.no_connection));
            return;
        }
        activity.phoneNumber = activity.phoneInput.getText().toString();
        // Whitespace-only input counts as empty. phoneNumber keeps the untrimmed text, but the request
        // gets the trimmed value.
        if(activity.phoneNumber == null || activity.phoneNumber.trim().equalsIgnoreCase("")){
            Toast.makeText(activity.context, activity.context.getResources().getString(R.string.not_enter_phone_number), Toast.LENGTH_SHORT).show();
        } else {
            ForgotPasswordActivity.sendForgotPasswordRequest(activity, activity.phoneNumber.trim());
        }
    }
}
