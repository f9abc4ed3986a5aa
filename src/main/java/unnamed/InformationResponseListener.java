/*
 * Puts the fetched HTML into the fragment's WebView. For an empty body, or any exception while
 * doing so, it shows the retry error instead.
 */
package unnamed;

import android.view.View;
import com.android.volley.Response;
import com.jalrolix.xcode.R;

final class InformationResponseListener implements Response.Listener {
    final InformationSupportFragment owner;

    InformationResponseListener(InformationSupportFragment informationsupportfragment) {
        owner = informationsupportfragment;
    }
    public final void onResponse(Object obj) {
        String s;
        s = (String) obj;
        try {
            // On success the loading bar stays visible; ProgressWebChromeClient hides it once the
            // page nears full progress.
            if (s.compareTo("") != 0) {
                owner.webContent.loadDataWithBaseURL("", s, "text/html", "UTF-8", "");
                owner.webContent.setVisibility(View.VISIBLE);
            } else {
                // An empty body counts as a failure and gets the same message as an error
                // response.
                owner.errorText.setText(owner.getResources().getString(R.string.error_has_retry));
                owner.loadingBar.setVisibility(View.GONE);
                owner.errorText.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception _ex) {
            owner.errorText.setText(owner.getResources().getString(R.string.error_has_retry));
            owner.loadingBar.setVisibility(View.GONE);
            owner.errorText.setVisibility(View.VISIBLE);
        }
    }
}
