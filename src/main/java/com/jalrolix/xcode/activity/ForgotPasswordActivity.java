package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.receiver.IncomingSms;
import com.jalrolix.xcode.utils.ApiConfig;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {
    Context context;
    EditText phoneInput;
    String phoneNumber;
    TextView messageView;
    private Button sendButton;
    RequestQueue requestQueue;
    private ProgressDialog progressDialog;

    /**
     * Always hides the dialog whatever show says; the message is passed on but has no effect when
     * hiding.
     */
    static void hideProgress(ForgotPasswordActivity activity, boolean show, String message) {
        activity.showProgress(false, message);
    }

    /**
     * The dialog is built once and reused by later calls, and hiding before any show does nothing.
     * It is non-cancelable, so only a hide call closes it.
     */
    final void showProgress(boolean show, String message) {
        if (show) {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this);
            }

            if (message != null) {
                this.progressDialog.setMessage(message);
            }

            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } else {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }

        }
    }

    static void sendForgotPasswordRequest(ForgotPasswordActivity activity, String params) {
        activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
        // The queue is made on the first send and reused afterwards.
        if (activity.requestQueue == null)
            activity.requestQueue = Volley.newRequestQueue(activity);
        StringRequest request = new ForgotPasswordRequest(activity, Request.Method.POST, ApiEndpoints.receivePasswordUrl,
                new ForgotPasswordResponseListener(activity), new ForgotPasswordErrorListener(activity), params);
        // 5000 ms timeout, one retry and backoff multiplier 1.0, so the retry also waits 5000 ms:
        // about 10 s at most before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        activity.requestQueue.add(request);
    }

    /**
     * Only errorCode "0" stores the sender, shows success and closes the screen. An empty response
     * or any other code shows the server message and keeps the screen open.
     */
    static void handleForgotPasswordResponse(ForgotPasswordActivity activity, String response) {
        boolean failed = false;
        String message = "";
        try {
            if (response.compareTo("") != 0) {
                JSONObject object = new JSONObject(response);
                message = object.getString("message");
                if (object.getString("errorCode").equals("0")) {
                    activity.messageView.setText(activity.getResources().getString(R.string.login_send_success));
                    // The sender and the waitingForLoginCode flag are set before the screen closes.
                    ApiConfig.smsSender = object.getJSONObject("data").getString("sender");
                    IncomingSms.waitingForLoginCode = true;
                } else {
                    failed = true;
                }
            } else {
                failed = true;
            }
        } catch (Exception e) {
            // message holds only what was read before the failure. It is "" if parsing stopped
            // before the "message" key.
            AppUtils.showCenteredMessage(activity.context, message);
            return;
        } catch (Throwable t) {
            // errors still close the screen before being passed on
            AppUtils.showCenteredMessage(activity.context, activity.getResources().getString(R.string.login_send_success));
            activity.finish();
            throw t;
        }
        if (failed) {
            AppUtils.showCenteredMessage(activity.context, message);
            return;
        }
        AppUtils.showCenteredMessage(activity.context, activity.getResources().getString(R.string.login_send_success));
        activity.finish();
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when there is no
     * connectivity service or no network list.
     */
    public final boolean isNetworkAvailable() {
        boolean connected = false;
        ConnectivityManager connectivityManager;
        if ((connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE)) != null) {
            NetworkInfo[] networkInfos;
            if ((networkInfos = connectivityManager.getAllNetworkInfo()) != null) {
                for (int index = 0; index < networkInfos.length; ++index) {
                    if (networkInfos[index].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return connected;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing screen uses the back animations.
        this.overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forgot_password);
        if (Build.VERSION.SDK_INT >= 21) {
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. setStatusBarColor below has
            // no effect without it, and both need API 21.
            this.getWindow().addFlags(Integer.MIN_VALUE);
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.context = this;
        this.phoneInput = this.findViewById(R.id.editPhoneNumber_forgot);
        this.sendButton = this.findViewById(R.id.btnSend_forgot);
        this.messageView = this.findViewById(R.id.tv_forgotpassword);
        this.sendButton.setOnClickListener(new ForgotPasswordSubmitListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                this.overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
