/*
 * Collects a key code, posts it to the OTP verification endpoint, and on success opens
 * FinishRegisterActivity. The submit click listener is wired in onCreate. sendKeycode shows a
 * blocking progress dialog, creates the Volley queue on first use, and queues the request with a
 * short timeout and one retry. The response handler stores keycode under "key_code" in the login
 * preferences before branching on errorCode, and the Up button overwrites that entry with an empty
 * string.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class KeycodeActivity extends AppCompatActivity
{
	Context context;
	SharedPreferences preferences;
	RequestQueue requestQueue;
	/**
	 * When true, the next onResume resets it and finishes this activity.
	 */
	public static boolean finishOnResume = false;
	public static EditText keycodeInput;
	private TextView guideText;
	private Button continueButton;
    /**
     * Value written to the "key_code" preference when a response arrives.
     */
    String keycode;
    
    private ProgressDialog progressDialog;
	/**
	 * Lazily creates one non-cancelable dialog and reuses it; a null message keeps the old text,
	 * and hiding with no dialog does nothing.
	 */
	@SuppressWarnings("deprecation")
	final void showProgress(boolean isShow, String messInfo) 
	{
		if (isShow)
		{
			if (progressDialog == null)
			    progressDialog = new ProgressDialog(KeycodeActivity.this);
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

	/**
	 * Static helper that dismisses the progress dialog, if one exists.
	 */
	static void hideProgress(KeycodeActivity activity, boolean isShow, String messInfo)
	{
		activity.showProgress(false, messInfo);
	}

	static void sendKeycode(KeycodeActivity activity, String body)
	{
		activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
		// The RequestQueue is created on the first submit and reused after that.
		if (activity.requestQueue == null)
			activity.requestQueue = Volley.newRequestQueue(activity);
		StringRequest request = new KeycodeRequest(activity, Request.Method.POST, ApiEndpoints.otpVerificationUrl,
				new KeycodeResponseListener(activity), new KeycodeErrorResponseListener(activity), body);
		// The first attempt waits 5000 ms. On timeout Volley retries once and grows the timeout by
		// itself times the multiplier, 5000 + 5000 × 1.0, so the retry waits 10000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
		activity.requestQueue.add(request);
	}

	/**
	 * An empty reply or any parse failure, such as a missing message or errorCode, shows the
	 * generic error. Otherwise code "0" opens the next screen and any other code shows the
	 * server's message.
	 */
	static void handleKeycodeResponse(KeycodeActivity activity, String response)
	{
		try
		{
			if (response.compareTo("") != 0)
			{
				JSONObject object = new JSONObject(response);
				String message = object.getString("message");
				String errorCode = object.getString("errorCode");
				// The key code is committed before errorCode is checked, so it is stored for
				// failed codes too; commit writes synchronously.
				SharedPreferences.Editor editor = activity.preferences.edit();
				editor.putString("key_code", activity.keycode);
				editor.commit();
				if (errorCode.equals("0"))
					activity.startActivity(new Intent(activity, FinishRegisterActivity.class));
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
	
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {    	
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_create_account_keycode); 
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    	{
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    		// finally change the color
    		getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    	}
    	// Show the Up button in the action bar.
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setHomeButtonEnabled(true);
        
        context = this;
               
        // Same preferences file that LoginActivity opens and clears.
        preferences = getSharedPreferences(getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
        
        keycodeInput = findViewById(R.id.editKeycode);
        
		continueButton = findViewById(R.id.btnContinue_keycode);
		
		guideText = findViewById(R.id.txtGuild_keycode);
		String txt1 = getResources().getString(R.string.login_keycode_txtguide1);
		String txt2 = getResources().getString(R.string.login_keycode_txtguide2);
		String txt3 = getResources().getString(R.string.login_continue);
		// The middle word is colored by offsets. Example: if txt1 has 5 characters and txt3 has 8,
		// the span runs from 6 to 14, skipping the space and covering exactly txt3.
		String txtall = txt1 + " " + txt3 + " " +txt2;
		Spannable WordtoSpan = new SpannableString(txtall);
		WordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.actionbar_background)), txt1.length() + 1, txt1.length() + 1 + txt3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		guideText.setText(WordtoSpan);

		continueButton.setOnClickListener(new KeycodeSubmitClickListener(this));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
    	switch (item.getItemId())
		{
		case android.R.id.home:
			// Leaving by Up resets "key_code" to an empty string before finishing.
			SharedPreferences.Editor editor = preferences.edit();
			String userName = ""; 
			editor.putString("key_code", userName);
        	editor.commit();
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	// The flag is cleared before finishing, so it affects only one resume.
    	if(finishOnResume)
    	{
    		finishOnResume = false;
    		finish();
    	}
    }

    @Override
    protected void onDestroy()
    {
    	if (requestQueue != null)
    	{
    		requestQueue.stop();
    		// Nulled so a later sendKeycode would build a fresh queue.
    		requestQueue = null;
    	}
    	super.onDestroy();
    }
}
