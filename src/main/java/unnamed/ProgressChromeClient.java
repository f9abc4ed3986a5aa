/*
 * Hides the information page's loading spinner once the WebView reports that it has almost
 * finished loading.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    private final InformationFragment fragment;

    ProgressChromeClient(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Both 99 and 100 hide the spinner. This client never shows the spinner again;
        // RetryInfoClickListener does that.
        if (newProgress >= 99) {
            this.fragment.loading.setVisibility(View.GONE);
        }
    }
}
