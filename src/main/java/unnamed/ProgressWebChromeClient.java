/*
 * Hides the information screen's loading bar once the WebView reports progress of 99 or more. It
 * never shows the bar again; only the retry click does that.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
    final InformationSupportFragment owner;

    ProgressWebChromeClient(InformationSupportFragment informationsupportfragment) {
        super();
        owner = informationsupportfragment;
    }

    public final void onProgressChanged(WebView webview, int i) {
        if (i >= 99) {
            owner.loadingBar.setVisibility(View.GONE);
        }
    }
}
