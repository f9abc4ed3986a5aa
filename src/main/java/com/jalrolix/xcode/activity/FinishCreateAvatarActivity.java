/*
 * Shows a generated avatar loaded by Picasso from an intent URL, sized from the screen width, and
 * wires three buttons to listeners. Installing it goes through a confirm dialog and then a POST to
 * the install endpoint on a static Volley queue, created once on first use. Back, up and
 * finishWithResult all return RESULT_OK with the extra "type" set to 7.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

public class FinishCreateAvatarActivity extends AppCompatActivity {

	private Button okButton;
	private Button newButton;
	private ImageView avatarImage;
	private String avatarUrl;
	private ImageView playImage;
	/**
	 * Read from the avatarId extra; defaults to 0 when absent.
	 */
	int avatarId;
	private int screenWidth;
	private int margin;
	String emoticon;
	/**
	 * Static and shared by every instance; it is built from the application context, which
	 * outlives any single activity.
	 */
	private static RequestQueue requestQueue;

	/**
	 * The dialog's confirm listener and cancel listener each receive both the activity and the
	 * dialog.
	 */
	static void confirmInstallAvatar(FinishCreateAvatarActivity activity) {
		unnamed.ConfirmDialog dialog = new unnamed.ConfirmDialog(activity,
				activity.getResources().getString(R.string.confirm_install_avatar));
		dialog.setListeners(new FinishCreateAvatarConfirmClickListener(activity, dialog),
				new FinishCreateAvatarCancelClickListener(activity, dialog));
		dialog.show();
	}

	/**
	 * With no network only a toast appears. Otherwise a non-cancelable progress dialog is shown
	 * and handed to both listeners along with the activity.
	 */
	static void installAvatar(FinishCreateAvatarActivity activity) {
		if (AppUtils.isNetworkAvailable(activity)) {
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
			}
			RequestQueue queue = requestQueue;
			ProgressDialog dialog = new ProgressDialog(activity);
			dialog.setMessage(activity.getResources().getString(R.string.str_processing));
			dialog.setCancelable(false);
			dialog.show();
			queue.add(new FinishCreateAvatarRequest(activity, Request.Method.POST, ApiEndpoints.installAvatarUrl,
					new FinishCreateAvatarResponseListener(activity, dialog),
					new FinishCreateAvatarErrorListener(activity, dialog)));
		} else {
			AppUtils.showCenteredToast(activity.getApplicationContext(),
					activity.getResources().getString(R.string.no_connection));
		}
	}

	/**
	 * Puts the same result as the back and up paths, then finishes.
	 */
	static void finishWithResult(FinishCreateAvatarActivity activity) {
		Intent i = new Intent();
		i.putExtra("type", 7);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}

	/**
	 * The result must be set before super.onBackPressed, which finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent();
		i.putExtra("type", 7);
		setResult(Activity.RESULT_OK, i);
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_create_avatar);
		// The status bar is colored only on API 21 and later.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		}

		WindowManager window = this.getWindowManager();
		// getSize is used from API 13, and the older getWidth below that.
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			window.getDefaultDisplay().getSize(size);
			screenWidth = size.x;
		} else {
			screenWidth = window.getDefaultDisplay().getWidth();
		}
		// 40dp converted to pixels; at a density of 2.0 this gives 80 px.
		margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics());

		setSupportActionBar((Toolbar) findViewById(R.id.my_awesome_toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.menu_make_avatar));
		this.okButton = findViewById(R.id.btnOK);
		this.newButton = findViewById(R.id.btnNew);
		this.avatarImage = findViewById(R.id.imgAvatar);
		// Integer math: a 1080 px width with an 80 px margin gives (1080 - 80) * 3 / 4 = 750 px.
		this.avatarImage.getLayoutParams().height = (screenWidth - margin) * 3 / 4;
		this.playImage = findViewById(R.id.imgPlay);
		this.okButton.setOnClickListener(new FinishCreateAvatarDoneClickListener(FinishCreateAvatarActivity.this));
		this.newButton.setOnClickListener(new FinishCreateAvatarSubmitClickListener(FinishCreateAvatarActivity.this));
		this.playImage.setOnClickListener(new FinishCreateAvatarDemoClickListener(FinishCreateAvatarActivity.this));
		// Any exception while reading extras or starting the load leaves the image view empty
		// instead of failing onCreate.
		try {
			Intent i = this.getIntent();
			this.avatarUrl = i.getStringExtra("avatar_url");
			this.avatarId = i.getIntExtra("avatarId", 0);
			this.emoticon = i.getStringExtra("emoticon");
			Picasso.with(this).load(avatarUrl).into(this.avatarImage);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		// Recycles the bitmap shared through AppUtils and clears the reference, so later readers
		// see null rather than a recycled bitmap.
		if (AppUtils.cachedBitmap != null) {
			AppUtils.cachedBitmap.recycle();
			AppUtils.cachedBitmap = null;
		}
		super.onDestroy();
	}

	/**
	 * The up arrow sets the same result as back, then finishes with the reverse animation.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent i = new Intent();
				i.putExtra("type", 7);
				setResult(Activity.RESULT_OK, i);
				finish();
				overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
				break;
		}
		return returnValue;
	}

}
