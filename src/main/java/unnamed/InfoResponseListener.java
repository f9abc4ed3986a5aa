/*
 * Turns the information endpoint's JSON reply into page content or an error state on
 * InformationFragment. A success loads HTML into the web view. A 401 sets authFailed, which
 * RetryInfoClickListener later checks. Every other outcome shows the generic retry message.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.jalrolix.xcode.R;

import org.json.JSONObject;

final class InfoResponseListener implements Response.Listener<String>{
    private final InformationFragment fragment;

    InfoResponseListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            if (response.compareTo("") != 0) {
                JSONObject json = new JSONObject(response);
                String eCode = json.getString("errorCode");
                if (eCode.equals("0")) {
                    // The data field is read as a string and inserted without escaping as the body
                    // of the wrapping HTML page.
                    String content = json.getString("data");
                    // The wrapper justifies the text and sets its colour. Only the body content
                    // comes from the server.
                    String webContent = "<html><body style=\"text-align:justify\" text=\"#2c2c2c\">" + content + "</body></html>";
                    // The base URL and history URL are both empty strings. The spinner is not
                    // hidden here; ProgressChromeClient hides it once loading progress reaches 99.
                    this.fragment.webView.loadDataWithBaseURL("", webContent, "text/html", "UTF-8", "");
                    this.fragment.webView.setVisibility(View.VISIBLE);
                } else if (eCode.equals("401")) {
                    this.fragment.webView.setVisibility(View.GONE);
                    this.fragment.errorText.setText(this.fragment.getResources().getString(R.string.un_authenticated_has_retry));
                    this.fragment.loading.setVisibility(View.GONE);
                    this.fragment.errorText.setVisibility(View.VISIBLE);
                    // With this flag set, tapping the error text goes back to HomeActivity instead
                    // of retrying the request.
                    this.fragment.authFailed = true;
                } else {
                    this.fragment.errorText.setText(this.fragment.getResources().getString(R.string.error_has_retry));
                    this.fragment.loading.setVisibility(View.GONE);
                    this.fragment.errorText.setVisibility(View.VISIBLE);
                }
            } else {
                this.fragment.errorText.setText(this.fragment.getResources().getString(R.string.error_has_retry));
                this.fragment.loading.setVisibility(View.GONE);
                this.fragment.errorText.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            this.fragment.errorText.setText(this.fragment.getResources().getString(R.string.error_has_retry));
            this.fragment.loading.setVisibility(View.GONE);
            this.fragment.errorText.setVisibility(View.VISIBLE);
        }
    }
}
