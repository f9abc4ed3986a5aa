/*
 * Shows a single HTML information page fetched with Volley. onAttach stores the context.
 * onCreateView wires the WebView, error text and loading bar, and starts loadContent when the
 * network is up. The response and error listeners then fill the view or replace it with an error,
 * reaching into the package-private fields directly. A tap on the error text either exits to
 * HomeActivity or retries through loadContent, and onDestroy stops the queue.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

public final class InformationSupportFragment extends Fragment {
    /**
     * Set in onAttach; onCreateView, loadContent and the listeners all depend on it being set.
     */
    Context context;
    private View rootView;
    /**
     * False from the constructor; when true, tapping the error text leaves for HomeActivity
     * instead of retrying.
     */
    boolean exitOnClick;
    /**
     * Only chooses a branch in onCreateView's switch, whose sole default branch loads the same
     * content.
     */
    int tabIndex;
    TextView errorText;
    WebView webContent;
    ProgressBar loadingBar;
    private RequestQueue requestQueue;

    public InformationSupportFragment() {
        exitOnClick = false;
    }

    final void loadContent() {
        // The request queue is made once and reused; each call sends a GET (method 0). The result
        // arrives in the response and error listeners.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        Object obj = requestQueue;
        StringRequest stringrequest = new StringRequest(0, System.getProperty("xcode.content", "http://content.example/") + "store.php/dieukhoan", new
                InformationResponseListener(this), new InformationErrorListener(this));
        ((RequestQueue) (obj)).add(stringrequest);
    }
    @Override
    public final void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }
    @Override
    public void onDestroy() {
        // Stopping and clearing the queue means a later loadContent builds a fresh queue instead
        // of adding to a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = layoutinflater.inflate(R.layout.fragment_information_support, viewgroup, false);
        webContent = rootView.findViewById(R.id.wbContent);
        // JavaScript is off, so the page is shown as static HTML.
        webContent.getSettings().setJavaScriptEnabled(false);
        // The chrome client only hides the loading bar, once progress reaches 99.
        webContent.setWebChromeClient(new ProgressWebChromeClient(this));
        errorText = rootView.findViewById(R.id.txtError);
        errorText.setOnClickListener(new ErrorClickListener(this));
        loadingBar = rootView.findViewById(R.id.pgLoading);
        // Without a network nothing is requested and the no-connection message is shown; a tap on
        // it retries only once the network is back.
        if (AppUtils.isNetworkAvailable(context)) {
            switch (tabIndex) {
                default:
                    loadContent();
                    break;
            }
        } else {
            loadingBar.setVisibility(View.GONE);
            errorText.setText(getResources().getString(R.string.no_connection_has_retry));
            errorText.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
