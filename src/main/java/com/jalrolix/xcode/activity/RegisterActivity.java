package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * First account-creation step: phone number and password. On errorCode "0" the server sends a
 * keycode by SMS and KeycodeActivity opens. The phone number and password stay in the static
 * fields, which KeycodeRequest and FinishRegisterRequest read.
 */
public class RegisterActivity extends AppCompatActivity
{
	Context context;
	RequestQueue requestQueue;
	public static String phoneNumber;
	public static String password;
	public static boolean fromLogin = false;
	public static boolean finishOnResume = false;

	EditText phoneInput;
	EditText passwordInput;
	CheckBox policyCheckBox;
	private CheckBox showPasswordCheckBox;
	private TextView contentPolicyLink;
	private Button registerButton;
	private ProgressDialog progressDialog;

	// show true shows the dialog with the message, false hides it.
	static void showProgress(RegisterActivity activity, boolean show, String message)
	{
		if (show)
		{
			if (activity.progressDialog == null)
				activity.progressDialog = new ProgressDialog(activity);
			if (message != null)
				activity.progressDialog.setMessage(message);
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
		}
		else if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
	}

	static void register(RegisterActivity activity, String phone, String password)
	{
		showProgress(activity, true, activity.getResources().getString(R.string.contact_please_wait));
		if (activity.requestQueue == null)
			activity.requestQueue = Volley.newRequestQueue(activity);
		StringRequest request = new RegisterRequest(activity, Request.Method.POST, ApiEndpoints.registerUrl,
				new RegisterResponseListener(activity), new RegisterErrorListener(activity), phone, password);
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
		activity.requestQueue.add(request);
	}

	static void handleResponse(RegisterActivity activity, String response)
	{
		try
		{
			if (response.compareTo("") != 0)
			{
				JSONObject object = new JSONObject(response);
				String message = object.getString("message");
				if (object.getString("errorCode").equals("0"))
				{
					// The keycode comes by SMS from the sender named in the reply; IncomingSms puts it
					// into the keycode screen.
					ApiConfig.smsSender = object.getJSONObject("data").getString("sender");
					IncomingSms.waitingForKeycode = true;
					activity.startActivity(new Intent(activity, KeycodeActivity.class));
					activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
				}
				else
					AppUtils.showCenteredToast(activity.context, message);
			}
			else
				AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
		}
		catch (Exception ex)
		{
			AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
		}
	}

	public final boolean isNetworkAvailable()
	{
		return AppUtils.isNetworkAvailable(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_account);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		context = this;
		phoneInput = findViewById(R.id.editPhoneNumber_register);
		passwordInput = findViewById(R.id.editPassword_register);
		showPasswordCheckBox = findViewById(R.id.chkShowPassword_register);
		policyCheckBox = findViewById(R.id.chkPolicy_register);
		contentPolicyLink = findViewById(R.id.tvContentPolicy_register);
		registerButton = findViewById(R.id.btnContinue_register);

		showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		contentPolicyLink.setOnClickListener(new OpenContentPolicyListener(this));
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Set by FinishRegisterActivity once the account exists, so this step closes on return.
		if (finishOnResume)
		{
			finishOnResume = false;
			finish();
		}
	}
}
