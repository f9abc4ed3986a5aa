/*
 * Handles taps on SpreadFragment's error text. After a 401 on the first load it returns to
 * HomeActivity; otherwise it retries the load when the device is online.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.utils.AppUtils;

final class ErrorRetryClickListener implements View.OnClickListener {
    final SpreadFragment fragment;

    ErrorRetryClickListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // InvitedDataResponseListener sets refreshing on a first-load 401; the tap then starts
        // HomeActivity with CLEAR_TOP, which removes the activities above it, and passes an "EXIT"
        // extra.
        if (this.fragment.refreshing) {
            Intent intent = new Intent(this.fragment.context, HomeActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            this.fragment.startActivity(intent);
        } else if (AppUtils.isNetworkAvailable(this.fragment.context)) {
            // Shows the spinner and hides the error text before requesting; the response listeners
            // reverse this. A tap while offline does nothing.
            this.fragment.loadingBar.setVisibility(View.VISIBLE);
            this.fragment.errorText.setVisibility(View.GONE);
            fragment.requestData();
        }
    }
}
