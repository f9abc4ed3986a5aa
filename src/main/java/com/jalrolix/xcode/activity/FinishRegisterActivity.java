/*
 * Handles the last registration step: picking an avatar from the camera or the gallery, cropping
 * it square and showing it scaled down. submitRegistration sends the avatar as base64 JPEG through
 * a static Volley queue. handleRegisterResponse then saves the username and token to private
 * preferences and flags three earlier activities to finish on resume. Finally it either opens
 * HomeActivity or shows an update dialog. pendingValue must hold the username before a successful
 * response arrives, because it is trimmed and saved then.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.soundcloud.android.crop.Crop;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.CircleImageView;
import com.jalrolix.xcode.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class FinishRegisterActivity extends AppCompatActivity {

	EditText usernameEdit;
	private Button finishButton;
	private CircleImageView avatarView;
	/**
	 * Set from the cropped preview file, decoded at up to 200 by 200.
	 */
	public Bitmap avatarBitmap;
	private ProgressDialog progressDialog;
	Context context;
	unnamed.UpdateDialog updateDialog;
	String pendingValue;
	/**
	 * Opened in onCreate from the file named by the login_share_private resource.
	 */
	SharedPreferences preferences;
	String avatarBase64;
	Uri photoUri;
	/**
	 * Static and shared by every instance, created lazily from the application context.
	 */
	private static RequestQueue requestQueue;

	/**
	 * Finishes this activity after starting home, so back does not return here.
	 */
	final void openHome() {
		Intent homeIntent = new Intent(this.context, HomeActivity.class);
		this.startActivity(homeIntent);
		this.finish();
	}

	/**
	 * Compresses at JPEG quality 100 and encodes with Base64 flag 0 (DEFAULT, which adds line
	 * breaks). A null or failing bitmap leaves avatarBase64 empty, and the request is still sent.
	 */
	static void submitRegistration(FinishRegisterActivity activity, Bitmap bitmap) {
		activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			activity.avatarBase64 = Base64.encodeToString(stream.toByteArray(), 0);
		} catch (Exception e) {
			activity.avatarBase64 = "";
		}
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
		}
		RequestQueue queue = requestQueue;
		StringRequest request = new FinishRegisterRequest(activity, Request.Method.POST, ApiEndpoints.updateUsernameAvatarUrl,
				new FinishRegisterResponseListener(activity), new FinishRegisterErrorListener(activity));
		// Timeout 5000 ms, one retry, multiplier 1.0: the retry waits 5000 + 5000 * 1.0 = 10000
		// ms.
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
		queue.add(request);
	}

	/**
	 * Always hides, whatever the boolean; the message is passed on but hiding ignores it.
	 */
	static void dismissProgress(FinishRegisterActivity activity, boolean showProgress, String message) {
		activity.showProgress(false, message);
	}

	/**
	 * Reuses one ProgressDialog, created on first show; a null message keeps the previous text.
	 */
	final void showProgress(boolean showProgress, String message) {
		if (showProgress) {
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

	/**
	 * Any thrown exception, including a null response or a missing key, ends in the generic error
	 * toast.
	 */
	static void handleRegisterResponse(FinishRegisterActivity activity, String response) {
		try {
			if (response.compareTo("") != 0) {
				JSONObject json = new JSONObject(response);
				String message = json.getString("message");
				if (json.getString("errorCode").equals("0")) {
					// An optional nested data.message is toasted in addition to the later flow.
					if (json.has("data")) {
						AppUtils.showCenteredToast(activity.context, json.getJSONObject("data").getString("message"));
					}
					// A missing token throws before anything is written, so no preferences change.
					String token = json.getString("token");
					SharedPreferences.Editor editor = activity.preferences.edit();
					editor.putString("username", activity.pendingValue.trim());
					editor.remove("password");
					editor.putString("token", token);
					editor.putString("key_code", "");
					// commit writes synchronously, so the saved username and token are on disk
					// before the next steps.
					editor.commit();
					// These static flags are set only after the preferences are committed.
					LoginActivity.finishOnResume = true;
					RegisterActivity.finishOnResume = true;
					KeycodeActivity.finishOnResume = true;
					// These keys are read after the commit, so if either is missing the error
					// toast shows even though the login data is already saved.
					int isUpdate = json.getInt("is_update");
					int updateType = json.getInt("type");
					if (isUpdate == 1) {
						// type 0 offers an optional update, any other type a required one
						if (updateType == 0) {
							activity.updateDialog = new unnamed.UpdateDialog(activity,
									activity.getResources().getString(R.string.confirm_update_app),
									activity.getResources().getString(R.string.description_popup_ok));
						} else {
							activity.updateDialog = new unnamed.UpdateDialog(activity,
									activity.getResources().getString(R.string.confirm_update_required_app),
									activity.getResources().getString(R.string.description_popup_ok));
						}
						// The second listener receives updateType, so it can tell the optional
						// case (0) from the required one.
						activity.updateDialog.setListeners(new UpdateConfirmListener(activity, activity.updateDialog),
								new FinishRegisterNextClickListener(activity, updateType));
						activity.updateDialog.show();
					} else {
						activity.openHome();
					}
				} else {
					AppUtils.showCenteredToast(activity.context, message);
				}
			} else {
				AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are ignored, except 404, which shows an image format error.
		if (resultCode != Activity.RESULT_OK) {
			if (resultCode == 404) {
				AppUtils.showCenteredToast(this, getResources().getString(R.string.image_format_error));
				return;
			}
		} else {
			switch (requestCode) {
				// Code 2 takes the source path from the "image_url" extra; both code 2 and code 1
				// crop square into the same fixed preview file.
				case 2: {
					this.photoUri = Uri.fromFile(new File(data
							.getStringExtra("image_url")));
					File imageFile = new File(Environment
							.getExternalStorageDirectory(),
							"/" + "tem_preview_item" + ".jpg");
					// A failed createNewFile is ignored; the file may simply already exist.
					try {
						imageFile.createNewFile();
					} catch (IOException e) {
					}
					Uri imageUri = Uri.fromFile(imageFile);
					Crop.of(photoUri, imageUri).asSquare().start(this);
					break;
				}
				case 1:
					File imageFile = new File(Environment
							.getExternalStorageDirectory(),
							"/" + "tem_camera_item" + ".jpg");
					try {
						imageFile.createNewFile();
					} catch (IOException ex) {
					}

					photoUri = Uri.fromFile(imageFile);
					File previewFile = new File(Environment
							.getExternalStorageDirectory(),
							"/" + "tem_preview_item" + ".jpg");
					try {
						previewFile.createNewFile();
					} catch (IOException e) {
					}
					Uri previewUri = Uri.fromFile(previewFile);
					Crop.of(this.photoUri, previewUri).asSquare().start(this);
					break;
				// The bitmap is decoded only when extras are present, but the preview file is
				// deleted in every case.
				case Crop.REQUEST_CROP: {
					Bundle extras = data.getExtras();
					String temImageUrl = Environment
							.getExternalStorageDirectory()
							+ "/" + "tem_preview_item" + ".jpg";
					if (extras != null) {
						avatarBitmap = ImageUtils.decodeScaledBitmap(
								temImageUrl, 200, 200);
						this.avatarView.setImageBitmap(avatarBitmap);
					}
					try {
						File tempFile = new File(temImageUrl);
						if (tempFile.exists()) {
							tempFile.delete();
						}
					} catch (Exception e) {
					}
					break;
				}
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_create_account);
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		this.preferences = this.getSharedPreferences(
				this.getResources().getString(R.string.login_share_private),
				Context.MODE_PRIVATE);

		this.context = this;
		this.usernameEdit = this.findViewById(R.id.edit_username_finish);
		this.finishButton = this.findViewById(R.id.btnFinishRegister);
		this.finishButton.setOnClickListener(new FinishRegisterSubmitClickListener(this));
		// Camera first, gallery second; the avatar click listener receives the labels in this
		// order.
		String[] menus = new String[]{
				this.getResources().getString(R.string.st_pickfromcamera),
				this.getResources().getString(R.string.st_pickfromgallery)};
		this.avatarView = this.findViewById(R.id.login_avatar);
		this.avatarView.setOnClickListener(new FinishRegisterAvatarClickListener(this, menus));


	}

	/**
	 * Unlike the avatar screen, the up arrow here finishes without a custom animation or result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
				break;
		}
		return returnValue;
	}
}
