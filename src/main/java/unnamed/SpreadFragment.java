/*
 * Hosts the invite screen: it shows the user's own invite code and share text, takes someone
 * else's code, and reports how many people were invited. onCreateView caches the views in
 * package-visible fields and installs keyboard-hiding touch listeners. onViewCreated wires up the
 * separate listener classes and starts the first load through requestData. Those classes read and
 * write this fragment's fields directly, and the refreshing and needsExit flags steer how later
 * responses and taps behave.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

public final class SpreadFragment extends Fragment {

    private View rootView;
    private RequestQueue requestQueue;
    private LinearLayout invitedOkLayout;
    private Button confirmButton, shareButton;
    /**
     * Package-visible because the listener classes set text and visibility on these views.
     */
    TextView errorText, invitedOkText, confirmDesText, inviteDesText, myCodeText;
    EditText invitedCodeInput;
    SwipeRefreshLayout refreshLayout;
    Context context;
    String shareContent;
    ProgressBar loadingBar;
    /**
     * Device id from AppUtils.getDeviceId2, sent with each invite-code submission.
     */
    String imei;
    /**
     * Raw list of InvitedUser entries; InvitedDataResponseListener fills it and
     * InvitedUsersClickListener passes it on.
     */
    ArrayList invitedContacts;
    /**
     * refreshing turns true after a first-load 401, which makes a tap on the error text return to
     * HomeActivity. needsExit turns true on the first pull-to-refresh, after which load failures
     * show messages instead of the error text. Both start false, and none of these classes sets
     * them back.
     */
    boolean refreshing = false, needsExit = false;

    public static SpreadFragment newInstance() {
        return new SpreadFragment();
    }

    /**
     * Hides the soft keyboard using the window token of the currently focused view.
     */
    public static void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    // Hide the keyboard when touching anything other than an input field
    private void setTouchListeners(View view) {
        // Walks the tree depth-first; ViewGroups receive the listener as well, and then each of
        // their children is visited.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new HideKeyboardTouchListener(this));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setTouchListeners(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Volley method 1 is POST. One request queue is created on first use and reused.
     */
    final void requestData() {
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.context);
        }
        // The listener classes handle both success and failure by updating this fragment's views.
        this.requestQueue.add(new InvitedDataRequest(this, Request.Method.POST, ApiEndpoints.spreadContentUrl, new InvitedDataResponseListener(this), new InvitedDataErrorListener(this)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity();
        this.rootView = inflater.inflate(R.layout.fragment_spread, container, false);

        this.errorText = this.rootView.findViewById(R.id.txtError);
        this.loadingBar = this.rootView.findViewById(R.id.pgLoading);
        this.invitedOkText = this.rootView.findViewById(R.id.txtInvitedOk);
        this.confirmDesText = this.rootView.findViewById(R.id.txtConfirmDes);
        this.inviteDesText = this.rootView.findViewById(R.id.txtInviteDes);
        this.myCodeText = this.rootView.findViewById(R.id.edtMyCode);
        this.invitedCodeInput = this.rootView.findViewById(R.id.edtInvitedCode);
        this.confirmButton = this.rootView.findViewById(R.id.btnConfirm);
        this.shareButton = this.rootView.findViewById(R.id.btnShare);
        this.invitedOkLayout = this.rootView.findViewById(R.id.layoutInvitedOk);
        this.refreshLayout = this.rootView.findViewById(R.id.refresh_layout);
        this.refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);
        // Keyboard-hiding listeners are installed from the refresh layout downward.
        this.setTouchListeners(this.refreshLayout);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorText.setOnClickListener(new ErrorRetryClickListener(this));
        this.invitedOkLayout.setOnClickListener(new InvitedUsersClickListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.refreshLayout.setOnRefreshListener(new SpreadRefreshListener(this));
        // Read before the first request so that invite submissions can include it.
        this.imei = AppUtils.getDeviceId2(this.context);
        // Created before requestData so the response listener has a list to fill.
        this.invitedContacts = new ArrayList();
        // If offline at start, the spinner is hidden and the retry text is shown; tapping it runs
        // the load once the device is online.
        if (AppUtils.isNetworkAvailable(this.context)) {
            this.requestData();
            return;
        }
        this.loadingBar.setVisibility(View.GONE);
        this.errorText.setText(getResources().getString(R.string.no_connection_has_retry));
        this.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Stopping the queue ends its dispatch, and nulling it makes a later requestData build a
        // fresh queue.
        if (this.requestQueue != null) {
            this.requestQueue.stop();
            this.requestQueue = null;
        }
        super.onDestroy();
    }
}
