/*
 * Shows a server-supplied information page in a WebView, with a loading spinner and a tappable
 * error text. onAttach stores the context. onCreateView builds the views and starts loadInfo()
 * when a network is available. The helper classes share the package-visible fields and update
 * them: InfoStringRequest, InfoResponseListener, InfoErrorListener, ProgressChromeClient and
 * RetryInfoClickListener. onDestroy stops the request queue.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

public final class InformationFragment extends Fragment {

    private View rootView;
    TextView errorText;
    ProgressBar loading;
    int argType;
    Context attachedContext;
    /**
     * Set only by InfoResponseListener on a 401. It changes what the retry tap does.
     */
    boolean authFailed = false;
    WebView webView;
    private RequestQueue requestQueue;

    public static InformationFragment newInstance(int type) {
        InformationFragment f = new InformationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Uses attachedContext, so it must run after onAttach.
     */
    final void loadInfo() {
        // One request queue is created on first use and reused until the fragment is destroyed.
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.attachedContext);
        }
        this.requestQueue.add(new InfoStringRequest(this,
                Request.Method.POST,
                ApiEndpoints.informationUrl,
                new InfoResponseListener(this),
                new InfoErrorListener(this)));
    }

    @Override
    public final void onAttach(Activity activity) {
        // Stored before the super call. Both the request queue and the network check depend on
        // this context.
        this.attachedContext = activity;
        super.onAttach(activity);
    }

    @Override
    public final void onDestroy() {
        if (this.requestQueue != null) {
            this.requestQueue.stop();
            // Clearing the field means any later loadInfo() would build a fresh queue rather than
            // reuse the stopped one.
            this.requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_information_support, container, false);
        this.webView = this.rootView.findViewById(R.id.wbContent);
        // JavaScript stays off for the server-supplied HTML.
        this.webView.getSettings().setJavaScriptEnabled(false);
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
        this.errorText = this.rootView.findViewById(R.id.txtError);
        this.errorText.setOnClickListener(new RetryInfoClickListener(this));
        this.loading = this.rootView.findViewById(R.id.pgLoading);
        // Without a connection, no request is made. The spinner is hidden, and the no-connection
        // text stays until the user taps it.
        if (AppUtils.isNetworkAvailable(this.attachedContext)) {
            this.loadInfo();
        } else {
            this.loading.setVisibility(View.GONE);
            this.errorText.setText(this.getResources().getString(R.string.no_connection_has_retry));
            this.errorText.setVisibility(View.VISIBLE);
        }
        return this.rootView;
    }
}
