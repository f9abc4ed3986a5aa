/*
 * Signs the user in with a phone number and password, then routes to the intro or home screen.
 * Listeners are attached to the login button, the two links and the password box's editor action.
 * login validates the input, checks for a connected network, shows a progress dialog and posts
 * through a Volley queue made on first use. handleLoginResponse may show an update dialog and
 * otherwise opens the next screen, saving the returned token in both cases. Static flags let
 * onResume clear inputs and preferences, or finish the activity.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

import unnamed.UpdateDialog;

@SuppressLint("ClickableViewAccessibility")
public class LoginActivity extends AppCompatActivity
{
	Context context;
	SharedPreferences preferences;
	RequestQueue requestQueue;
	
	/**
	 * Each flag is reset in onResume after it acts once.
	 */
	public static boolean finishOnResume = false;
	public static boolean clearOnResume = false;
	
	/**
	 * Static; onDestroy nulls them only when they still belong to the instance being destroyed, so
	 * a newer instance's views survive.
	 */
	public static EditText phoneNumberInput;
	public static EditText passwordInput;
	private Button loginButton;
	private TextView forgotPasswordLink;
	private TextView createAccountLink;
	UpdateDialog updateDialog;
	String token;
	
	/**
	 * is_first_login defaults to 0. Example: on a fresh install it reads 0, commits 1 and opens
	 * IntroduceActivity, and every later call opens HomeActivity. Any exception is caught and
	 * ignored, leaving this activity open.
	 */
	@SuppressWarnings("deprecation")
	final void openNextScreen()
	{
		try
		{
			SharedPreferences.Editor editor = preferences.edit();
			int isFirstLogin = preferences.getInt("is_first_login", 0);
			if(isFirstLogin == 0)//Chua lan nao dang nhap
			{
				editor.putInt("is_first_login", 1);
				editor.commit();
				Intent i = new Intent(context, IntroduceActivity.class);
				startActivity(i);
			}
			else
			{
				Intent i = new Intent(context, HomeActivity.class);
				startActivity(i);
			}
			
			//Add Aniamtion 
    		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    		
			finish();
		}
		catch(Exception ex){}
	}
	
	/**
	 * Uses the window's token, so it also works when nothing has focus yet.
	 */
	public static void hideKeyboard(Activity activity)
	{
	    // Uses the decor view's window token, which exists even when no view has focus.
	    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * On errorCode "0", is_update and type are read with getInt, so a missing or non-numeric value
	 * jumps to the catch block and shows the generic error. A data object, when present, has its
	 * message shown first. is_update 1 shows an update dialog, and any other value opens the next
	 * screen directly.
	 */
	static void handleLoginResponse(LoginActivity activity, String response)
	{
		try
		{
			if (response.compareTo("") != 0)
			{
				JSONObject object = new JSONObject(response);
				String message = object.getString("message");
				if (object.getString("errorCode").equals("0"))
				{
					int isUpdate = object.getInt("is_update");
					int type = object.getInt("type");
					if (object.has("data"))
						AppUtils.showCenteredMessage(activity, object.getJSONObject("data").getString("message"));
					if (isUpdate == 1)
					{
						// type 0 offers an optional update, any other type a required one
						if (type == 0)
							activity.updateDialog = new UpdateDialog(activity,
									activity.getResources().getString(R.string.confirm_update_app),
									activity.getResources().getString(R.string.description_popup_ok));
						else
							activity.updateDialog = new UpdateDialog(activity,
									activity.getResources().getString(R.string.confirm_update_required_app),
									activity.getResources().getString(R.string.description_popup_ok));
						// The second listener receives type, the only value that tells the
						// optional and required dialogs apart.
						activity.updateDialog.setButtonListeners(new UpdateConfirmListener(activity, activity.updateDialog),
								new LoginDialogClickListener(activity, type));
						activity.updateDialog.show();
					}
					else
						activity.openNextScreen();
					// Read after the dialog or next screen has been started; if token is missing,
					// the catch block runs and nothing is saved.
					activity.token = object.getString("token");
					SharedPreferences.Editor editor = activity.preferences.edit();
					editor.putString("token", activity.token);
					editor.commit();
				}
				else
					AppUtils.showCenteredMessage(activity.context, message);
			}
			else
				AppUtils.showCenteredMessage(activity.context, activity.getResources().getString(R.string.error));
		}
		catch (Exception ex)
		{
			AppUtils.showCenteredMessage(activity.context, activity.getResources().getString(R.string.error));
		}
	}

	/**
	 * The phone must be non-blank after trimming, and the password only non-empty, so a password
	 * of one space passes. Example: phone "  " fails with login_message_fail, while " 0123 " is
	 * sent as "0123" with the password unchanged. The network counts as connected if any
	 * NetworkInfo reports CONNECTED.
	 */
	@SuppressWarnings("deprecation")
	static void login(LoginActivity activity, String phoneNumber, String password)
	{
		if (phoneNumber != null && phoneNumber.trim().length() > 0 && password != null && password.length() > 0)
		{
			boolean connected = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null)
			{
				NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
				if (networkInfos != null)
				{
					for (int index = 0; index < networkInfos.length; index++)
					{
						if (networkInfos[index].getState() == NetworkInfo.State.CONNECTED)
						{
							connected = true;
							break;
						}
					}
				}
			}
			if (connected)
			{
				String phone = phoneNumber.trim();
				activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
				// The RequestQueue is created on the first login attempt and reused afterwards.
				if (activity.requestQueue == null)
					activity.requestQueue = Volley.newRequestQueue(activity);
				StringRequest request = new LoginRequest(activity, Request.Method.POST, ApiEndpoints.signinUrl,
						new SignInResponseListener(activity), new SignInErrorListener(activity), phone, password);
				// 5000 ms for the first attempt, one retry at 10000 ms because the multiplier adds
				// the current timeout again.
				request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
				activity.requestQueue.add(request);
			}
			else
				AppUtils.showCenteredMessage(activity.context, activity.context.getString(R.string.no_connection));
		}
		else
			AppUtils.showCenteredMessage(activity.context, activity.context.getString(R.string.login_message_fail));
	}

	/**
	 * Static helper that dismisses the progress dialog, if one exists.
	 */
	static void hideProgress(LoginActivity activity, boolean isShow, String messInfo)
	{
		activity.showProgress(false, messInfo);
	}
	
	private ProgressDialog progressDialog;
	/**
	 * Lazily creates one non-cancelable dialog and reuses it; a null message keeps the previous
	 * text.
	 */
	@SuppressWarnings("deprecation")
	final void showProgress(boolean isShow, String messInfo) 
	{
		if (isShow)
		{
			if (progressDialog == null)
			    progressDialog = new ProgressDialog(LoginActivity.this);
			if (messInfo != null)
				progressDialog.setMessage(messInfo);
			
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		else
		{
			if (progressDialog != null)
				progressDialog.dismiss();
		}
	}	
	
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {    	
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login); 
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    	{
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    		// finally change the color
    		getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    	}
        preferences = getSharedPreferences(getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
       
        context = this;
        // The touch listener goes on the root view, unless that view is itself an EditText.
        View mainView = findViewById(R.id.login_parent);
        if (!(mainView instanceof EditText)) 
        {
        	mainView.setOnTouchListener(new LoginTouchListener(this));
        }
        
        forgotPasswordLink = findViewById(R.id.tvForgotPassword);
        phoneNumberInput = findViewById(R.id.editPhoneNumber);
        passwordInput = findViewById(R.id.editPassword);
        loginButton = findViewById(R.id.btnLogin);
		createAccountLink = findViewById(R.id.tvCreateAccount);
	        
        loginButton.setOnClickListener(new LoginButtonListener(this));
        createAccountLink.setOnClickListener(new OpenRegisterListener(this));
		forgotPasswordLink.setOnClickListener(new OpenForgotPasswordListener(this));
		passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
    }
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// ed.clear() empties the whole login preferences file, including token and is_first_login,
		// so the next successful login shows the intro again.
		if(clearOnResume)
		{
			phoneNumberInput.getText().clear();
			passwordInput.getText().clear();
			SharedPreferences.Editor ed = preferences.edit();
			ed.clear();
			ed.commit();
			clearOnResume = false;
		}
		
		// Runs after the clear step, so both flags can take effect on the same resume.
		if(finishOnResume)
    	{
    		finishOnResume = false;
    		finish();
    	}
	}
	
	@Override
	protected void onDestroy()
	{
		// Nulling the queue lets a later login build a new one.
		if (requestQueue != null)
		{
			requestQueue.stop();
			requestQueue = null;
		}
		if (phoneNumberInput != null && phoneNumberInput.getContext() == this)
			phoneNumberInput = null;
		if (passwordInput != null && passwordInput.getContext() == this)
			passwordInput = null;
		super.onDestroy();
	}
}
