/*
 * Shows the details of one avatar loaded from the server and lets the user install or like it.
 * onCreate binds the views, takes the avatar id from the intent, wires the click and scroll
 * listeners and calls fetchAvatar. fetchAvatar either posts a request on the Volley queue or, when
 * offline, marks the load failed. parseAvatarResponse turns the JSON reply into the avatar, its
 * demo info and the suggestion list and sets the error flags, and every one of its paths ends in
 * updateView. updateView then either fills the views and swaps in a new gallery fragment, or shows
 * an error text picked from those flags. The static helpers take the activity as their argument
 * and read and write its package-visible fields, which is how the avatar, the queue and the flags
 * are shared.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.model.DemoAvatarInfo;
import com.jalrolix.xcode.model.GalleryItem;
import com.jalrolix.xcode.utils.AlphaForegroundColorSpan;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.HorizontalListView;
import com.jalrolix.xcode.utils.ScrollViewX;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AvatarGalleryFragment;
import unnamed.AvatarHorizontalAdapter;
import unnamed.ConfirmDialog;
import unnamed.MessageDialog;

public class DetailAvatarActivity extends AppCompatActivity {
	private AvatarGalleryFragment fragment;

	ProgressBar loadingBar;
	TextView errorText;
	private HorizontalListView suggestList;
	private AvatarHorizontalAdapter suggestAdapter;
	private LinearLayout suggestTitleLayout;

	TextView likeButton;
	TextView installButton;
	private TextView inviteButton;
	private Button moreViewButton;

	private TextView viewTotalText;
	private TextView likeTotalText;
	private TextView setupTotalText;
	private TextView showTotalText;
	private TextView avatarNameText;
	private TextView companyNameText;
	private TextView descriptionText;
	private TextView bonusText;

	RequestQueue requestQueue;

	int retryDelayMillis = 500;
	private RelativeLayout installLayout;
	private RelativeLayout likeLayout;
	private RelativeLayout inviteLayout;
	private RelativeLayout textLayout;
	private ScrollViewX contentScrollView;
	ColorDrawable actionBarColor;
	/**
	 * A static alias of this activity's swipe layout, readable without an activity reference;
	 * onResume points it back at this instance whenever the activity returns to the foreground.
	 */
	public static SwipeRefreshLayout refreshLayout;
	private SwipeRefreshLayout swipeLayout;

	DemoAvatarInfo demoAvatarInfo;
	private ImageView medalImage;

	/**
	 * When true, updateView shows the error text instead of the content. The three flags after it
	 * only choose which error message appears, checked in the order noConnection, noAvatar,
	 * unauthenticated.
	 */
	boolean loadFailed;
	boolean noAvatar;
	private boolean noConnection;
	boolean unauthenticated;

	/**
	 * Set only by a successful parse; updateView reads it only when loadFailed is false.
	 */
	Avatar avatar;

	/**
	 * The same list instance is handed to the suggestion adapter, so it is cleared and refilled in
	 * place rather than replaced, and the adapter only needs a notify.
	 */
	ArrayList<Avatar> suggestedAvatars;

	private GalleryItem galleryItem;
	private Avatar campaignAvatar;
	/**
	 * Taken from the intent avatar's id and passed to every gallery fragment this activity
	 * creates.
	 */
	int campaignId;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super so that the finishing activity uses the reverse slide animations.
		overridePendingTransition(R.anim.anim_in_back,
				R.anim.anim_out_back);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_avatar);

		// The status bar colour API exists only from API 21, which is why the method carries
		// SuppressLint("NewApi").
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(this.getResources().getColor(
					R.color.colorPrimaryDark));
		}
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		errorText = findViewById(R.id.txtError);
		loadingBar = findViewById(R.id.pgLoading);
		suggestList = findViewById(R.id.suggestHorizontalView);
		suggestTitleLayout = findViewById(R.id.layoutSuggestTitle);
		installButton = findViewById(R.id.btnInstall);
		likeButton = findViewById(R.id.btnLike);
		inviteButton = findViewById(R.id.btnInvite);
		moreViewButton = findViewById(R.id.btnMoreView);
		viewTotalText = findViewById(R.id.txtViewTotal);
		likeTotalText = findViewById(R.id.txtLikeTotal);
		setupTotalText = findViewById(R.id.txtSetupTotal);
		showTotalText = findViewById(R.id.txtShowTotal);
		avatarNameText = findViewById(R.id.txtAvatarName);
		companyNameText = findViewById(R.id.txtCompanyName);
		descriptionText = findViewById(R.id.txtDescriptionName);
		bonusText = findViewById(R.id.txtBonusName);
		textLayout = findViewById(R.id.layouttext);


		swipeLayout = findViewById(R.id.refresh_layout);
		// The static alias is set here before its colours and listener are configured, so both
		// references name the same configured view.
		refreshLayout = swipeLayout;
		refreshLayout.setColorSchemeResources(R.color.actionbar_background,
				R.color.purple, R.color.green, R.color.orange);
		installLayout = findViewById(R.id.layoutInstall);
		likeLayout = findViewById(R.id.layoutLike);
		inviteLayout = findViewById(R.id.layoutInvite);

		contentScrollView = findViewById(R.id.layoutContent);
		actionBarColor = new ColorDrawable(getResources().getColor(R.color.actionbar_background));
		// Alpha 0 out of 255, so the action bar colour starts fully transparent.
		actionBarColor.setAlpha(0);

		medalImage = findViewById(R.id.imgMedal);

		suggestedAvatars = new ArrayList<Avatar>();
		suggestAdapter = new AvatarHorizontalAdapter(this, suggestedAvatars);
		suggestList.setAdapter(suggestAdapter);
		requestQueue = Volley.newRequestQueue(this);

		// Precondition: the intent must carry a parcelable Avatar under "COMPAIGN_OBJECT"; without
		// it getParcelableExtra returns null and the next line throws.
		campaignAvatar = (Avatar) getIntent()
				.getParcelableExtra("COMPAIGN_OBJECT");
		campaignId = campaignAvatar.getAvatarId();

		installButton.setOnClickListener(new AvatarActionClickListener(this));
		likeButton.setOnClickListener(new RetryClickListener(this));
		inviteButton.setOnClickListener(new InviteClickListener(this));
		moreViewButton.setOnClickListener(new CategoryClickListener(this));
		suggestList.setOnItemClickListener(new AvatarItemOpenListener(this));

		errorText.setOnClickListener(new LoginOrReloadClickListener(this));
		refreshLayout.setOnRefreshListener(new AvatarRefreshListener(this));
		contentScrollView.setScrollViewListener(new ScrollAlphaListener(this));
		// The first load runs only after the views, the adapter and the request queue exist,
		// because both the response path and the offline path touch all of them.
		fetchAvatar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshLayout = swipeLayout;
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue before super halts its dispatchers, so queued requests are no longer
		// processed for a destroyed activity.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Finishes rather than navigating to a parent, and reuses the back-press animation
				// so both exits look the same.
				finish();
				overridePendingTransition(R.anim.anim_in_back,
						R.anim.anim_out_back);
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	// Always clamps to [0, 1]; the given bounds are not used.
	static float clamp(float value, float min, float max) {
		// For example, 1.7 gives min(1.7, 1) = 1 and then max(1, 0) = 1, while -0.2 gives min =
		// -0.2 and then max = 0.
		return Math.max(Math.min(value, 1.0F), 0.0F);
	}

	final void fetchAvatar() {
		// Offline is handled without a request; noConnection makes updateView show the connection
		// retry text. The error flags of an earlier load are cleared first.
		noConnection = noAvatar = unauthenticated = false;
		if (AppUtils.isNetworkAvailable(this)) {
			// The outcome arrives later in one of the two listeners; loadFailed is not reset here,
			// only by a successful parse.
			AvatarDetailRequest request = new AvatarDetailRequest(this,
					Method.POST, ApiEndpoints.avatarInformationUrl,
					new AvatarTextResponseListener(this),
					new AvatarErrorListener(this));
			requestQueue.add(request);
		} else {
			loadFailed = true;
			noConnection = true;
			updateView();
		}
	}

	/**
	 * Rebuilds the title on every call, with a single white span covering the whole string at the
	 * given alpha, so 0.5 draws a half-transparent title. Title display is switched back on
	 * because onCreate turned it off.
	 */
	static void setTitleAlpha(DetailAvatarActivity activity, float alpha) {
		SpannableString title = new SpannableString(activity.getResources().getString(R.string.title_detail_avatar));
		AlphaForegroundColorSpan span = new AlphaForegroundColorSpan(Color.WHITE);
		span.setAlpha(alpha);
		title.setSpan(span, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
		activity.getSupportActionBar().setTitle(title);
	}

	// action 1 asks to install the avatar, any other value asks to uninstall it
	static void showInstallConfirmDialog(DetailAvatarActivity activity, int action) {
		ConfirmDialog dialog;
		if (action == 1) {
			dialog = new ConfirmDialog(activity, activity.getResources().getString(R.string.confirm_install_avatar));
		} else {
			dialog = new ConfirmDialog(activity, activity.getResources().getString(R.string.confirm_uninstall_avatar));
		}
		dialog.setOnClickListeners(new DismissAndRefreshListener(activity, dialog), new DismissClickListener(activity, dialog));
		dialog.show();
	}

	/**
	 * Maps the server's errorCode to state: "0" is success, "1" sets noAvatar, "401" sets
	 * unauthenticated, and any other code, an empty response or any exception only sets
	 * loadFailed. The finally block stops the refresh spinner and calls updateView on every path.
	 */
	static void parseAvatarResponse(DetailAvatarActivity activity, String response) {
		try {
			// Cleared before parsing, so any failed or error response leaves no suggestions from
			// an earlier load.
			activity.suggestedAvatars.clear();
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				String errorCode = object.getString("errorCode");
				if (errorCode.equals("0")) {
					JSONObject data = object.getJSONObject("data");
					// DemoAvatarInfo is built from the whole response string, not from the data
					// object.
					activity.demoAvatarInfo = new DemoAvatarInfo(response);
					activity.avatar = new Avatar(data.getJSONObject("avatar"));
					JSONObject suggestObject = data.getJSONObject("suggest_avatar");
					// A missing or JSON-null "item" leaves the suggestion list empty, which hides
					// the suggestion row.
					if (!suggestObject.isNull("item")) {
						JSONArray items = suggestObject.getJSONArray("item");
						for (int i = 0; i < items.length(); i++) {
							activity.suggestedAvatars.add(new Avatar(items.getJSONObject(i)));
						}
					}
					activity.loadFailed = false;
				} else if (errorCode.equals("1")) {
					activity.noAvatar = true;
					activity.loadFailed = true;
				} else if (errorCode.equals("401")) {
					activity.unauthenticated = true;
					activity.loadFailed = true;
				} else {
					activity.loadFailed = true;
				}
			} else {
				activity.loadFailed = true;
			}
		} catch (Exception ex) {
			activity.loadFailed = true;
		} finally {
			activity.swipeLayout.setRefreshing(false);
			activity.updateView();
		}
	}

	// The flag argument is ignored; the load is always marked as failed.
	static void markLoadFailed(DetailAvatarActivity activity, boolean failed) {
		activity.loadFailed = true;
	}

	/**
	 * Builds one of two screens from loadFailed. Any exception is swallowed, and the finally block
	 * always stops the refresh spinner.
	 */
	final void updateView() {
		try {

			if (!loadFailed) {
				errorText.setVisibility(View.GONE);
				loadingBar.setVisibility(View.GONE);
				swipeLayout.setVisibility(View.VISIBLE);

				galleryItem = new GalleryItem(avatar.getAvatarUrl(), avatar.getAvatarId(), avatar.getInstalled(), 0);
				try {
					// The old fragment is asked to refresh its current page before the new one
					// replaces it in content_frame.
					if (fragment != null) {
						fragment.refreshCurrentPage();
					}
					AvatarGalleryFragment newFragment = AvatarGalleryFragment.newInstance(galleryItem, demoAvatarInfo, campaignId);
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					// commitAllowingStateLoss lets the swap happen even if the response arrives
					// after the activity has saved its state, where a plain commit would throw; in
					// that case the transaction may not be restored.
					transaction.replace(R.id.content_frame, newFragment).commitAllowingStateLoss();
					fragment = newFragment;


				} catch (Exception ex) {
					// Do nothing
				}

				avatarNameText.setText(avatar.getName());
				companyNameText.setText(String.format(getResources().getString(R.string.st_title_label), avatar.getTopicName()));
				if (!avatar.getDescription().equals("")) {
					descriptionText.setText(avatar.getDescription());
					descriptionText.setVisibility(View.VISIBLE);
				} else {
					descriptionText.setVisibility(View.GONE);
				}

				// A privacy value of 1 hides the text, like and invite sections and re-lays the
				// install button alone, centred, dp40 high and padded on both sides.
				if (avatar.getPrivacy() == 1) {
					textLayout.setVisibility(View.GONE);
					likeLayout.setVisibility(View.GONE);
					inviteLayout.setVisibility(View.GONE);
					int height = (int) getResources().getDimension(R.dimen.dp40);
					int padding = (int) getResources().getDimension(R.dimen.padding);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
							height
					);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					installButton.setLayoutParams(params);
					installButton.setPadding(padding, 0, padding, 0);
					installButton.setCompoundDrawablePadding(padding);
				}
				// A liked value of 1 selects the active icon and the unlike label; any other value
				// selects the like label.
				if (avatar.getLiked() == 1) {
					likeButton.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.icon_active_like, 0, 0, 0);
					likeButton.setText(getResources().getString(
							R.string.st_unlike_avatar));
				} else {
					likeButton.setText(getResources().getString(
							R.string.st_like_avatar));
					likeButton.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.icon_like, 0, 0, 0);
				}
				if (avatar.getBonus() == 1) {
					medalImage.setVisibility(View.VISIBLE);
					bonusText.setVisibility(View.VISIBLE);
					bonusText.setText(getApplicationContext().getResources()
							.getString(R.string.name_bonus)
							+ " "
							+ avatar.getAmount());

				} else {
					medalImage.setVisibility(View.GONE);
					bonusText.setVisibility(View.GONE);
				}
				// Only 0 counts as not installed; any other value shows the uninstall label,
				// matching toggleInstalled.
				if (avatar.getInstalled() == 0) {
					installButton.setText(getResources().getString(
							R.string.st_install_avatar));
				} else {
					installButton.setText(getResources().getString(
							R.string.st_uninstall_avatar));
				}
				viewTotalText.setText(String.format(getResources().getString(R.string.st_num_view), avatar.getViewCount()));
				likeTotalText.setText(String.format(getResources().getString(R.string.st_num_like), avatar.getLikeCount()));
				setupTotalText.setText(String.format(getResources().getString(R.string.st_num_setting), avatar.getInstallCount()));
				showTotalText.setText(String.format(getResources().getString(R.string.st_num_show), avatar.getShowCount()));

				// With suggestions, the title and the row are shown and the adapter is notified,
				// since it shares the list; with none, both the title and the row are hidden.
				if (suggestedAvatars != null && suggestedAvatars.size() > 0) {
					suggestTitleLayout.setVisibility(View.VISIBLE);
					suggestList.setVisibility(View.VISIBLE);
					suggestAdapter.notifyDataSetChanged();
				} else {
					suggestTitleLayout.setVisibility(View.GONE);
					suggestList.setVisibility(View.GONE);
				}
			} else if (loadFailed) {
				// Only one message is shown, in priority order: no connection, then no avatar,
				// then unauthenticated, then the generic retry text.
				if (this.noConnection) {
					errorText.setText(getResources().getString(
							R.string.no_connection_has_retry));
				} else {
					if (noAvatar) {
						errorText.setText(getResources().getString(
								R.string.no_avatar));
					} else {
						if (unauthenticated) {
							errorText
									.setText(getResources()
											.getString(
													R.string.un_authenticated_has_retry));
						} else {
							errorText.setText(getResources().getString(
									R.string.error_has_retry));
						}
					}
				}
				errorText.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
				swipeLayout.setVisibility(View.GONE);
			}

		} catch (Exception ex) {
			// In case ex caught here, do nothing.
		} finally {
			swipeLayout.setRefreshing(false);
		}

	}

	/**
	 * The progress dialog is passed to both the response and the error listener so that either of
	 * them can dismiss it; unlike sendLikeRequest, no connectivity check is made before queuing.
	 */
	static void sendInstallRequest(DetailAvatarActivity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getResources().getString(R.string.str_processing));
		dialog.show();
		AvatarStatusRequest request = new AvatarStatusRequest(activity, Method.POST, ApiEndpoints.installAvatarUrl,
				new AvatarActionResponseListener(activity, dialog), new DismissErrorListener(activity, dialog));
		activity.requestQueue.add(request);
	}

	static void sendLikeRequest(DetailAvatarActivity activity) {
		// When offline, a centred toast is shown and no request or dialog is created.
		if (AppUtils.isNetworkAvailable(activity)) {
			ProgressDialog dialog = new ProgressDialog(activity);
			dialog.setMessage(activity.getResources().getString(R.string.str_processing));
			dialog.show();
			AvatarInfoRequest request = new AvatarInfoRequest(activity, Method.POST, ApiEndpoints.likeAvatarUrl,
					new ProgressResponseListener(activity, dialog), new ProgressErrorListener(activity, dialog));
			activity.requestQueue.add(request);
		} else {
			AppUtils.showCenteredToast(activity.getApplicationContext(),
					activity.getResources().getString(R.string.no_connection));
		}
	}

	/**
	 * Flips only the local state and the label; 0 becomes 1, and any other value, 2 for example,
	 * becomes 0.
	 */
	static void toggleInstalled(DetailAvatarActivity activity) {
		if (activity.avatar.getInstalled() == 0) {
			activity.avatar.setInstalled(1);
			activity.installButton.setText(activity.getResources().getString(R.string.st_uninstall_avatar));
		} else {
			activity.avatar.setInstalled(0);
			activity.installButton.setText(activity.getResources().getString(R.string.st_install_avatar));
		}
	}

	/**
	 * Updates the icon and the text together so that they stay consistent with the new liked
	 * value, mirroring updateView.
	 */
	static void toggleLiked(DetailAvatarActivity activity) {
		if (activity.avatar.getLiked() == 0) {
			activity.avatar.setLiked(1);
			activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_active_like, 0, 0, 0);
			activity.likeButton.setText(activity.getResources().getString(R.string.st_unlike_avatar));
		} else {
			activity.avatar.setLiked(0);
			activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like, 0, 0, 0);
			activity.likeButton.setText(activity.getResources().getString(R.string.st_like_avatar));
		}
	}

	/**
	 * The OK listener receives both this activity and the dialog.
	 */
	public final void showMessageDialog(String messageContent) {
		MessageDialog dialog = new MessageDialog(this, messageContent);
		dialog.setOnOkClickListener(new ExitToHomeClickListener(this, dialog));
		dialog.show();
	}
}
