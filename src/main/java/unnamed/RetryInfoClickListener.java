/*
 * Handles taps on the information page's error text. An auth failure sends the user back to
 * HomeActivity; otherwise the page is reloaded.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.utils.AppUtils;

final class RetryInfoClickListener implements View.OnClickListener {
    private final InformationFragment fragment;

    RetryInfoClickListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.authFailed) {
            Intent i = new Intent(this.fragment.attachedContext, HomeActivity.class);
            // CLEAR_TOP together with the EXIT extra is sent to HomeActivity. How HomeActivity
            // handles EXIT is decided there.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("EXIT", true);
            this.fragment.startActivity(i);
        } else if (AppUtils.isNetworkAvailable(this.fragment.attachedContext)) {
            // The spinner is shown and the error text hidden before the request, so the listeners
            // can reverse this when it ends.
            this.fragment.loading.setVisibility(View.VISIBLE);
            this.fragment.errorText.setVisibility(View.GONE);
            this.fragment.loadInfo();
        }
    }
}
