/*
 * Startup screen that decides where the app goes next. onCreate counts connected networks. With
 * none it shows a toast and goes to login. With exactly one mobile connection it sends a
 * SplashVersionRequest first, and in every other case it validates the saved token through
 * SplashTokenRequest. handleLoginResponse parses a server reply, and handleUpdateCheck and
 * goToNextScreen then pick the update dialog, the intro screen or the home screen. All of these
 * methods share the preferences, requestQueue and backPressed fields.
 */
package com.jalrolix.xcode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

import unnamed.UpdateDialog;

public class SplashActivity extends Activity {
    /**
     * Created in handleUpdateCheck, and the same instance is handed to UpdateConfirmListener.
     */
    UpdateDialog updateDialog;
    private TextView splashText1, splashText2;
    private RequestQueue requestQueue;
    /**
     * Opened in onCreate from the login preferences file. The methods that read or write the token
     * or the first-login flag rely on it, so they must run after onCreate.
     */
    SharedPreferences preferences;

    private Context context;

    /**
     * Set when any connected network is of mobile type. It only matters when exactly one network
     * is connected.
     */
    private boolean mobileConnected = false;
    /**
     * Set by onKeyDown for the back key. After that, goToLogin only finishes the screen and
     * goToNextScreen does nothing.
     */
    private boolean backPressed = false;

    final void goToLogin() {
        if (!backPressed) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            // The LoginActivity static flag is cleared just before that screen starts.
            LoginActivity.finishOnResume = false;
            startActivity(loginIntent);
        }
        // finish runs even when back was pressed, so the splash screen always closes on this path.
        finish();
    }

    final void goToNextScreen() {
        try {
            if (!backPressed) {
                SharedPreferences.Editor editor = preferences.edit();
                int isFirstLogin = preferences.getInt("is_first_login", 0);
                // A missing key reads as 0, so the first launch stores 1 and opens the intro
                // screen. Later launches open HomeActivity.
                if (isFirstLogin == 0) {
                    editor.putInt("is_first_login", 1);
                    // commit writes synchronously, so the flag is stored before the intro screen
                    // starts.
                    editor.commit();
                    Intent intent = new Intent(context, IntroduceActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HomeActivity.class);
                    startActivity(intent);
                }

                // The transition override must follow startActivity to apply to that launch.
                overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                finish();
            }
        } catch (Exception e) {

        }
    }

    final void loginWithToken() {
        String savedToken = preferences.getString("token", "");
        // A missing or empty token goes straight to login without any network call.
        if (savedToken != null && !savedToken.equals("")) {
            SplashTokenRequest tokenRequest = new SplashTokenRequest(SplashActivity.this,
                    Method.POST, ApiEndpoints.validateTokenUrl, new SplashConfigListener(SplashActivity.this),
                    new SplashErrorListener(SplashActivity.this), savedToken);
            requestQueue.add(tokenRequest);
        } else {
            goToLogin();
        }
    }

    final void handleUpdateCheck(int updateAvailable, int updateType) {
        // Any value other than 1, including 0 or a negative number, skips the dialog.
        if (updateAvailable == 1) {
            // Type 0 uses the confirm_update_app text and any other type the
            // confirm_update_required_app text. SplashDialogListener receives the type so it can
            // tell the two apart.
            if (updateType == 0) {
                updateDialog = new UpdateDialog(SplashActivity.this, getResources().getString(R.string.confirm_update_app), getResources().getString(R.string.description_popup_ok));
            } else {
                updateDialog = new UpdateDialog(SplashActivity.this, getResources().getString(R.string.confirm_update_required_app), getResources().getString(R.string.description_popup_ok));
            }
            updateDialog.setListeners(
                    new UpdateConfirmListener(SplashActivity.this, updateDialog),
                    new SplashDialogListener(SplashActivity.this, updateType));

            updateDialog.show();
        } else {
            goToNextScreen();
        }
    }

    // Stores a refreshed token from the reply, then checks for an app update.
    static void handleLoginResponse(SplashActivity activity, String response) {
        // An empty reply does nothing, and the splash screen stays up. A non-zero errorCode goes
        // to login, and so does any parse failure, such as is_update being present without type.
        try {
            if (response.compareTo("") != 0) {
                JSONObject json = new JSONObject(response);
                if (json.getString("errorCode").equals("0")) {
                    // The stored token is replaced only when the key is present and not JSON null.
                    if (!json.isNull("token")) {
                        String token = json.getString("token");
                        SharedPreferences.Editor editor = activity.preferences.edit();
                        editor.putString("token", token);
                        editor.commit();
                    }
                    // For example, {"errorCode":"0","is_update":1,"type":0} shows the optional
                    // update dialog, and {"errorCode":"0"} goes straight on to goToNextScreen.
                    if (json.has("is_update")) {
                        activity.handleUpdateCheck(json.getInt("is_update"), json.getInt("type"));
                    } else {
                        activity.goToNextScreen();
                    }
                } else {
                    activity.goToLogin();
                }
            }
        } catch (Exception e) {
            activity.goToLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_splash_screen);

        // Each splash instance gets its own queue, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(SplashActivity.this);

        splashText1 = findViewById(R.id.splash_txt1);
        splashText2 = findViewById(R.id.splash_txt2);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        splashText1.setTypeface(typeface);
        splashText2.setTypeface(typeface);

        preferences = this.getSharedPreferences(getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
        context = this;

        // Counts CONNECTED networks. Wi-Fi and mobile together give 2, which leads to
        // loginWithToken. Mobile alone gives 1 with mobileConnected set, which leads to
        // SplashVersionRequest. Wi-Fi alone gives 1 without the mobile flag, which also leads to
        // loginWithToken.
        int success = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            success++;
                            if (info[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                                mobileConnected = true;
                            }
                        }
                    }
                }
            }

            if (success == 0) {
                AppUtils.showCenteredToast(context, getResources().getString(R.string.no_connection));
                goToLogin();
            } else if (success == 1 && mobileConnected) {
                SplashVersionRequest networkCheckRequest = new SplashVersionRequest(SplashActivity.this,
                        Method.POST, ApiEndpoints.emptyValue, new SplashLoginListener(SplashActivity.this),
                        new SplashRetryListener(SplashActivity.this));
                requestQueue.add(networkCheckRequest);
            } else {
                loginWithToken();
            }

        } catch (Exception e) {
            // Any failure during the network check is treated like having no connection, except
            // that no toast is shown.
            goToLogin();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key sets the flag. The event still reaches super, so the default back
        // handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed = true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Halts the queue's dispatchers when the screen is destroyed. The null check covers a
        // destroy that comes before onCreate created the queue.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
