/*
 * Handles taps on the information screen's error text. In exit mode it returns to HomeActivity
 * with an EXIT extra; otherwise it retries the load when the network is up.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.utils.AppUtils;

final class ErrorClickListener implements View.OnClickListener {
    final InformationSupportFragment owner;

    ErrorClickListener(InformationSupportFragment informationsupportfragment) {
        owner = informationsupportfragment;
    }

    public final void onClick(View view) {
        if (owner.exitOnClick) {
            // CLEAR_TOP removes the activities above an existing HomeActivity; the EXIT extra is
            // left for HomeActivity to read.
            Object obj = new Intent(owner.context, HomeActivity.class);
            ((Intent) (obj)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Intent) (obj)).putExtra("EXIT", true);
            owner.startActivity(((Intent) (obj)));
        } else if (AppUtils.isNetworkAvailable(owner.context)) {
            // Without a network the tap does nothing and the error text stays as it is.
            owner.loadingBar.setVisibility(View.VISIBLE);
            owner.errorText.setVisibility(View.GONE);
            owner.loadContent();
            return;
        }
    }
}
