/*
 * Runs the signed-in home screen: a navigation drawer whose entries swap fragments into the
 * content frame, and a profile header (avatar, name, phone, status, default-avatar switch) filled
 * from the server. Most actions follow one path: a static show… method opens a dialog, its
 * listener leads to a request… method that shows a LoadingDialog and queues a Volley request, and
 * a handle…Response method parses the JSON reply, updates the views and shows a message. In each
 * change and logout handler, an errorCode of 401 goes to showMessageDialog instead of a message.
 * On a normal launch onCreate also schedules two repeating service alarms and starts
 * RegisterGcmTask. nameText, phoneText, avatarView and notificationBadge are static, so the static
 * handlers write to the views that the latest onCreate stored.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.avatardefault.GetAvatarDefaultService;
import com.jalrolix.xcode.chathead.AvatarDrawable;
import com.jalrolix.xcode.contactslist.ui.ContactHomeFragment;
import com.jalrolix.xcode.notification.GetNewNotificationService;
import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.BadgeView;
import com.jalrolix.xcode.utils.CircleImageView;
import com.jalrolix.xcode.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONObject;

import unnamed.ChoiceDialog;
import unnamed.ConfirmDialog;
import unnamed.FollowingAvatarFragment;
import unnamed.ActivityLogFragment;
import unnamed.InstalledLikedFragment;
import unnamed.HomeDesignFragment;
import unnamed.HomeMeFragment;
import unnamed.InformationFragment;
import unnamed.InformationSupportFragment;
import unnamed.InputDialog;
import unnamed.LoadingDialog;
import unnamed.MessageDialog;
import unnamed.SoapRequestEnvelope;
import unnamed.SoapRequestObject;
import unnamed.SoapTransportClient;
import unnamed.SpreadFragment;

/**
 * @Description Activity screen: Home, including drawer menu sub-screens.
 */
@SuppressLint("InflateParams")
public class HomeActivity extends AppCompatActivity {

	/**
	 * Mode constants and fields; of the three mode fields, only currentMode is assigned in this
	 * class, set to modeNormal in onCreate.
	 */
	static int modeNormal = 1, modeCreate = 2;
	int selectedMode = modeNormal, lastMode = modeNormal, currentMode = 0;
	private ActionBarDrawerToggle drawerToggle;
	private FrameLayout layoutNotification;
	View leftDrawer;
	private SearchView searchView = null;
	SwitchCompat swDefaultAvatar;
	/**
	 * Last default-avatar state confirmed by the server. The switch is reset to this value when a
	 * toggle is refused, fails with 401, or cannot be sent while offline.
	 */
	boolean defaultAvatarEnabled;
	/**
	 * Public and static, so it can be reached without an instance; onCreate replaces it with the
	 * newest layout's view and hides it.
	 */
	public static BadgeView notificationBadge;

	/**
	 * Static header views. Each onCreate that gets past the EXIT check overwrites them, and the
	 * static response handlers write through them.
	 */
	public static CircleImageView avatarView;
	static TextView nameText, phoneText;
	TextView statusText;
	ImageView moreImage;
	/**
	 * Status text as the server last returned it, set by the profile and status handlers. It can
	 * hold the literal "null" when the profile had no status.
	 */
	String statusContent;

	/**
	 * Avatar URL from the latest profile reply.
	 */
	String avatarUrl;

	/**
	 * File URI of the image about to be cropped. captureFromCamera sets it, and onActivityResult
	 * sets it again for both camera and gallery results.
	 */
	Uri cameraUri;

	public static String defaultCode = "0";
	/**
	 * Status input dialog, kept in a field rather than a local. Its listeners receive only the
	 * activity, not the dialog.
	 */
	InputDialog statusDialog;
	private DialogFragment progressDialog;
	/**
	 * Last title passed to setTitle; onResume applies it again to the custom title view.
	 */
	CharSequence pageTitle;

	public Toolbar toolbar;

	LinearLayout layoutFirstMenu, layoutSecondMenu, layoutChildAvatar,
			layoutChildCreateAvatar;
	private LinearLayout layoutCreateAvatar,
			layoutMyContacts, layoutMyAvatar, layoutLegal, layoutAbout,
			layoutPrivacy, layoutLogout, layoutDefaultAvatar, layoutHome;
	private RelativeLayout layoutInfo;
	private TextView txtLikedMenu, txtDesignMenu, txtInstallMenu, txtTitle,
            txtCreateStaticAvatar, txtCreateDynamicAvatar, txtActivityHistory,
            txtSpread, txtChangeName, txtChangePassword;

    private LinearLayout layoutUserManual, layoutTermsOfUse, layoutRegisterDevice;

	/**
	 * Private login preferences opened in onCreate. handleChangePasswordResponse writes the
	 * accepted password here under the key password.
	 */
	SharedPreferences prefs;

	DrawerLayout drawerLayout;

	/**
	 * Comes from the type_create intent extra, default 0. A value of 1 opens straight into
	 * contacts and skips the splash, the alarms and GCM registration.
	 */
	private int createType;

	private RequestQueue requestQueue;

	/**
	 * Creates the Volley queue on first use and reuses it after that. onDestroy stops the queue
	 * and clears the field, so a later call would build a new one.
	 */
	private RequestQueue getRequestQueue() {
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(this);
		return requestQueue;
	}

    /**
     * Create alarm for a repeat service
     *
     * @param context context for alarm
     * @param intervalMillis time interval of alarm in milliseconds
     * @param triggerAtMillis time to trigger this alarm
     * @param intent pending service to call
     */
	@SuppressLint("NewApi")
	private static void scheduleAlarm(Context context, int intervalMillis, long triggerAtMillis, PendingIntent intent) {
		// RTC_WAKEUP compares triggerAtMillis with wall-clock time and can wake the device. From
		// API 19 on, plain set is inexact, so setExact is chosen there.
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		if (Build.VERSION.SDK_INT >= 19)
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent);
		else
			alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent);

		// Registers the repeating schedule for the same PendingIntent, starting at triggerAtMillis
		// and repeating every intervalMillis.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, intent);
	}

    /**
     * Show a fragment in root, clear all fragments in backstack
     *
     * @param toFragment to call
     */
	void showFragment(Fragment toFragment) {
		// A null name with POP_BACK_STACK_INCLUSIVE empties the whole back stack. The replace is
		// not added to the back stack either, so Back after a drawer choice does not return to
		// earlier screens.
		FragmentManager fm = getSupportFragmentManager();
		fm.popBackStack (null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fm.beginTransaction().replace(R.id.content_frame, toFragment).commit();
	}

    /**
     * Close the drawer and show the screen of the selected menu item
     *
     * @param activity home screen
     * @param position menu item
     */
	static void selectMenuItem(HomeActivity activity, int position) {
		// Only the positions tested below change the screen. Positions 1, 3 and 8, and any value
		// not listed, just close the drawer and keep the current fragment and title.
		activity.drawerLayout.closeDrawer(activity.leftDrawer);
		if (position == 0) {
			// Positions 0 and 13 both open InstalledLikedFragment and differ only in the first
			// argument (0 or 1) and in the title.
			activity.showFragment(InstalledLikedFragment.newInstance(0, 0, "", true));
			activity.setTitle(activity.getResources().getString(R.string.menu_install_avatar));
		} else if (position == 13) {
			activity.showFragment(InstalledLikedFragment.newInstance(1, 0, "", true));
			activity.setTitle(activity.getResources().getString(R.string.menu_liked_avatar));
		} else if (position == 2) {
			activity.showFragment(ContactHomeFragment.newInstance(0));
			activity.setTitle(activity.getResources().getString(R.string.contact));
		} else if (position == 4) {
			// InformationFragment gets 2 for privacy, 1 for legal and 3 for about.
			activity.showFragment(InformationFragment.newInstance(2));
			activity.setTitle(activity.getResources().getString(R.string.st_privacy));
		} else if (position == 5) {
			activity.showFragment(InformationFragment.newInstance(1));
			activity.setTitle(activity.getResources().getString(R.string.st_legal));
		} else if (position == 6) {
			activity.showFragment(InformationFragment.newInstance(3));
			activity.setTitle(activity.getResources().getString(R.string.st_about));
		} else if (position == 7) {
			activity.showFragment(ActivityLogFragment.newInstance());
			activity.setTitle(activity.getResources().getString(R.string.st_logactivity));
		} else if (position == 12) {
			activity.showFragment(SpreadFragment.newInstance());
			activity.setTitle(activity.getResources().getString(R.string.str_spread_title));
		} else if (position == 9) {
			// Position 9 shows the same HomeMeFragment and app title that a normal launch starts
			// with.
			activity.showFragment(HomeMeFragment.newInstance(0, 1, 0));
			activity.setTitle(activity.getResources().getString(R.string.app_title));
		} else if (position == 10) {
			activity.showFragment(new InformationSupportFragment());
			activity.setTitle(activity.getResources().getString(R.string.st_dieu_khoan));
		} else if (position == 11) {
			activity.showFragment(HomeDesignFragment.newInstance("", 1));
			activity.setTitle(activity.getResources().getString(R.string.menu_design_avatar));
		}
		activity.drawerLayout.closeDrawer(activity.leftDrawer);
	}

    /**
     * Handle the server response to an avatar change
     */
	static void handleChangeAvatarResponse(HomeActivity activity, Bitmap bitmap, String response) {
		String message;
		try {
			// An empty body shows the generic error. A body that is not JSON, or that lacks
			// errorCode or message, falls into the catch, which shows the exception's own message.
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				String errorCode = object.getString("errorCode");
				// message starts as the server's text, so any errorCode other than 0 or 401 shows
				// that text unchanged.
				message = object.getString("message");
				if (errorCode.equals("0")) {
					message = activity.getResources().getString(R.string.st_changeavatar_success);
					// On success the uploaded bitmap is scaled to the avatar_size dimension,
					// square and without filtering, and set on the header directly. The avatar URL
					// is not reloaded.
					int pixels = activity.getResources().getDimensionPixelSize(R.dimen.avatar_size);
					AvatarDrawable avatarDrawable = new AvatarDrawable(
							Bitmap.createScaledBitmap(bitmap, pixels, pixels, false));
					avatarView.setImageDrawable(avatarDrawable);
				} else if (errorCode.equals("401")) {
					// A 401 opens the login dialog and returns, so no message follows.
					activity.showMessageDialog(activity.getResources().getString(R.string.un_authenticated_has_retry));
					return;
				}
			} else {
				message = activity.getResources().getString(R.string.error);
			}
		} catch (Exception e) {
			message = e.getMessage();
		}
		AppUtils.showCenteredMessage(activity, message);
	}

    /**
     * Show the result of a device registration
     *
     * @param result "code,count" as returned by the server
     */
	static void handleRegisterDeviceResult(HomeActivity activity, String result) {
		String code = "";
		String count = "0";
		// result is expected as code,count. Example: "2,3" gives code 2 and count 3; since 3 > 1,
		// the plural success text is formatted with 3. An empty result, or one with no comma,
		// leaves code empty, and the final else shows the failure text.
		if (!result.equals("")) {
			String[] parts = result.split(",");
			// Only the first two fields are used; anything after a second comma is ignored.
			if (parts.length >= 2) {
				code = parts[0];
				count = parts[1];
			}
		}
		String failure = activity.getString(R.string.register_device_failure);
		String message;
		try {
			if (code.equals("1")) {
				message = activity.getString(R.string.register_device_failure);
			} else if (code.equals("2")) {
				try {
					// A count that is not a number throws NumberFormatException, and the catch
					// falls back to the plural text.
					if (Integer.valueOf(count) > 1) {
						message = String.format(activity.getString(R.string.register_devices_successful), count);
					} else {
						message = String.format(activity.getString(R.string.register_device_successful), count);
					}
				} catch (Exception e) {
					message = String.format(activity.getString(R.string.register_devices_successful), count);
				}
			} else if (code.equals("3")) {
				message = activity.getString(R.string.register_device_error_code);
			} else if (code.length() > 6) {
				// A longer code is the registration code itself
				try {
					// Example: "ABC1234,1" has a seven-character code and count 1, which is not
					// above 1. The singular text therefore gets 1 and ABC1234, in that order.
					if (Integer.valueOf(count) > 1) {
						message = String.format(activity.getString(R.string.register_devices_successful_with_code),
								count, code);
					} else {
						message = String.format(activity.getString(R.string.register_device_successful_with_code),
								count, code);
					}
				} catch (Exception e) {
					message = String.format(activity.getString(R.string.register_devices_successful_with_code),
							count, code);
				}
			} else {
				// Any other code of six characters or fewer, including an empty one, gives the
				// failure text.
				message = failure;
			}
		} catch (Exception e) {
			message = failure;
		}
		// The result goes to AppUtils.showDialog, while the other handlers use
		// showCenteredMessage.
		AppUtils.showDialog(message, activity);
	}

    /**
     * Handle the server response to a password change and store the new password
     */
	static void handleChangePasswordResponse(HomeActivity activity, String response, String password) {
		String message;
		try {
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				String errorCode = object.getString("errorCode");
				message = object.getString("message");
				// The new password is saved only on errorCode 0. commit writes synchronously, so
				// the value is stored before the success message appears.
				if (errorCode.equals("0")) {
					message = activity.getResources().getString(R.string.st_changepw_success);
					SharedPreferences.Editor editor = activity.prefs.edit();
					editor.putString("password", password);
					editor.commit();
				} else if (errorCode.equals("401")) {
					activity.showMessageDialog(activity.getResources().getString(R.string.un_authenticated_has_retry));
					return;
				}
			} else {
				message = activity.getResources().getString(R.string.error);
			}
		} catch (Exception e) {
			// A parse failure shows the generic error, while the avatar handler shows the
			// exception text instead.
			message = activity.getResources().getString(R.string.error);
		}
		AppUtils.showCenteredMessage(activity, message);
	}

    /**
     * Send the new status to the server
     */
	static void requestChangeStatus(HomeActivity activity, String status) {
		// When offline, nothing is sent. When online, a LoadingDialog is shown and handed to both
		// the success and error listeners, and the new status also goes to the success listener.
		if (!AppUtils.isNetworkAvailable(activity)) {
			AppUtils.showCenteredMessage(activity, activity.getResources().getString(R.string.no_connection));
		} else {
			LoadingDialog waitDialog = new LoadingDialog(activity,
					activity.getResources().getString(R.string.st_changenamepw_wait));
			waitDialog.show();
			activity.getRequestQueue()
					.add(new HomeTextRequest(activity, Method.POST, ApiEndpoints.changeTextUrl,
							new HomeDialogResponseListener(activity, waitDialog, status),
							new HomeDeleteErrorListener(activity, waitDialog), status));
		}
	}

    /**
     * Handle the server response to a status change
     */
	static void handleChangeStatusResponse(HomeActivity activity, String status, String response) {
		String message;
		try {
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				String errorCode = object.getString("errorCode");
				message = object.getString("message");
				// On success, the server's data.text, not the status the user typed, becomes both
				// the visible status and statusContent. The server's message is then shown.
				if (errorCode.equals("0")) {
					String newStatus = object.getJSONObject("data").getString("text");
					activity.statusText.setText(newStatus);
					activity.statusContent = newStatus;
				} else if (errorCode.equals("401")) {
					activity.showMessageDialog(activity.getResources().getString(R.string.un_authenticated_has_retry));
					return;
				}
			} else {
				message = activity.getResources().getString(R.string.error);
			}
		} catch (Exception e) {
			message = activity.getResources().getString(R.string.error);
		}
		AppUtils.showCenteredMessage(activity, message);
	}

    /**
     * Show a message dialog for an authentication error
     * @param message content display
     */
	final void showMessageDialog(String message) {
		// Used for 401 replies. The dialog gets an OpenLoginClickListener that holds both this
		// activity and the dialog.
		MessageDialog errorDialog = new MessageDialog(this, message);
		errorDialog.setListener(new OpenLoginClickListener(this, errorDialog));
		errorDialog.show();
	}

    /**
     * Let the user take a photo or pick one from the gallery
     */
	static void showPickImageDialog(HomeActivity activity) {
		String title = activity.getResources().getString(R.string.st_pickimage_title);
		// Camera is listed first and gallery second.
		String[] options = {activity.getResources().getString(R.string.st_pickfromcamera),
				activity.getResources().getString(R.string.st_pickfromgallery)};
		ChoiceDialog pickDialog = new ChoiceDialog(activity, title, options);
		pickDialog.setOnItemClickListener(new ChoiceItemClickListener(activity, pickDialog));
		pickDialog.show();
	}

    /**
     * Send the new name to the server
     */
	static void requestChangeName(HomeActivity activity, String name) {
		// Same flow as requestChangeStatus, but sent to changeUserNameUrl. The name goes to the
		// response listener, and handleChangeNameResponse takes it as the value to display.
		if (!AppUtils.isNetworkAvailable(activity)) {
			AppUtils.showCenteredMessage(activity, activity.getResources().getString(R.string.no_connection));
		} else {
			LoadingDialog waitDialog = new LoadingDialog(activity,
					activity.getResources().getString(R.string.st_changenamepw_wait));
			waitDialog.show();
			activity.getRequestQueue()
					.add(new HomeUsernameRequest(activity, Method.POST, ApiEndpoints.changeUserNameUrl,
							new HomeRenameResponseListener(activity, waitDialog, name),
							new HomeSubmitErrorListener(activity, waitDialog), name));
		}
	}

    /**
     * Handle the server response to a name change
     */
	static void handleChangeNameResponse(HomeActivity activity, String name, String response) {
		String message;
		try {
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				String errorCode = object.getString("errorCode");
				message = object.getString("message");
				if (errorCode.equals("0")) {
					// The header shows the name the user typed, because the reply's data is not
					// read. A localized success text replaces the server message.
					nameText.setText(name);
					message = activity.getResources().getString(R.string.st_changename_success);
				} else if (errorCode.equals("401")) {
					activity.showMessageDialog(activity.getResources().getString(R.string.un_authenticated_has_retry));
					return;
				}
			} else {
				message = activity.getResources().getString(R.string.error);
			}
		} catch (Exception e) {
			message = activity.getResources().getString(R.string.error);
		}
		AppUtils.showCenteredMessage(activity, message);
	}

    /**
     * Show a message dialog that just closes
     * @param message content display
     */
	final void showRetryDialog(String message) {
		// Same dialog as showMessageDialog, but with a DismissOnlyClickListener. The
		// default-avatar results 0 and 43 use it.
		MessageDialog errorDialog = new MessageDialog(this, message);
		errorDialog.setListener(new DismissOnlyClickListener(this, errorDialog));
		errorDialog.show();
	}

    /**
     * Get profile from the server and display it on screen
     */
	final void loadProfile () {
		// Sends the request with no loading dialog and no network check, and failures show nothing
		// here. onCreate and onResume both call it, so the profile is requested again each time
		// the screen comes back to the foreground.
		RequestQueue queue = getRequestQueue();
		StringRequest getProfileRequest = new HomeAuthRequest(this,
				Method.POST, ApiEndpoints.userDetailUrl,
                new HomeResponseListener(this), new HomeErrorListener(this));

		queue.add(getProfileRequest);
	}

    /**
     * Send the new password to the server
     */
	static void requestChangePassword(HomeActivity activity, String password) {
		// Same flow as the name change. The password goes to the success listener because
		// handleChangePasswordResponse stores it once the server accepts it.
		if (!AppUtils.isNetworkAvailable(activity)) {
			AppUtils.showCenteredMessage(activity, activity.getResources().getString(R.string.no_connection));
		} else {
			LoadingDialog waitDialog = new LoadingDialog(activity,
					activity.getResources().getString(R.string.st_changenamepw_wait));
			waitDialog.show();
			activity.getRequestQueue()
					.add(new HomePasswordRequest(activity, Method.POST, ApiEndpoints.changePasswordUrl,
							new HomeSubmitDialogResponseListener(activity, waitDialog, password),
							new HomeUpdateErrorListener(activity, waitDialog), password));
		}
	}

    /**
     * Handle the server response to a logout and go back to the login screen
     */
	static void handleLogoutResponse(HomeActivity activity, String response) {
		String message;
		try {
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				String errorCode = object.getString("errorCode");
				message = object.getString("message");
				if (errorCode.equals("0")) {
					// On success, LoginActivity's static flags are set before it starts
					// (finishOnResume false, clearOnResume true). This activity then finishes and
					// returns, with no message.
					Intent intent = new Intent(activity, LoginActivity.class);
					LoginActivity.finishOnResume = false;
					LoginActivity.clearOnResume = true;
					activity.startActivity(intent);
					activity.finish();
					return;
				}
				// Any code other than 0 or 401 shows the server's message, and the screen stays
				// open.
				if (errorCode.equals("401")) {
					activity.showMessageDialog(activity.getResources().getString(R.string.un_authenticated_has_retry));
					return;
				}
			} else {
				message = activity.getResources().getString(R.string.error);
			}
		} catch (Exception e) {
			message = activity.getResources().getString(R.string.error);
		}
		AppUtils.showCenteredMessage(activity, message);
	}

    /**
     * Display the profile returned by the server
     */
	static void handleProfileResponse(HomeActivity activity, String response) {
		try {
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				// data is read before errorCode, so a reply without a data object is dropped by
				// the empty catch even if it carries an error. Every failure in this handler is
				// silent.
				JSONObject data = object.getJSONObject("data");
				String errorCode = object.getString("errorCode");
				if (errorCode.equals("0")) {
					String newAvatarUrl = data.getString("avatar_url");
					String name = data.getString("name");
					// scores is read and thrown away, but getString still throws if the key is
					// missing, which stops the whole update.
					data.getString("scores");
					String phoneNumber = data.getString("phone_number");
					String status = data.getString("text");
					// is_enable is stored before any view changes, so the field keeps it even if a
					// later step throws before the switch is updated.
					activity.defaultAvatarEnabled = data.getBoolean("is_enable");
					boolean enabled = activity.defaultAvatarEnabled;
					String displayName = name == null || name.equals("")
							? activity.getResources().getString(R.string.home_no_name) : name;
					nameText.setText(displayName);
					phoneText.setText(AppUtils.normalizePhoneNumber(phoneNumber));
					// A JSON null comes back from getString as the text "null". In that case the
					// status view keeps its old text, but statusContent still becomes "null".
					if (!status.equalsIgnoreCase("null")) {
						activity.statusText.setText(status);
					}
					activity.avatarUrl = newAvatarUrl;
					activity.statusContent = status;
					boolean avatarLoaded = false;
					if (newAvatarUrl != null && !newAvatarUrl.equals("")) {
						try {
							// Picasso loads in the background and shows ico_avatar while loading
							// and on failure. avatarLoaded only records that the load started, so
							// the fallback below runs only for an empty URL or an exception here.
							Picasso.with(activity.getApplicationContext()).load(newAvatarUrl)
									.placeholder(activity.getApplicationContext().getResources()
											.getDrawable(R.drawable.ico_avatar))
									.error(activity.getApplicationContext().getResources()
											.getDrawable(R.drawable.ico_avatar)).into(avatarView);
							avatarLoaded = true;
						} catch (Exception e) {}
					}
					if (!avatarLoaded) {
						avatarView.setImageResource(R.drawable.ico_avatar);
					}
					activity.swDefaultAvatar.setChecked(enabled);
				}
			}
		} catch (Exception e) {}
	}

    /**
     * Handle the server response to switching the default avatar
     */
	static void handleDefaultAvatarResponse(HomeActivity activity, String response) {
		try {
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				String errorCode = object.getString("errorCode");
				String message = object.getString("message");
				// Code 0 takes the new state from data.is_enable, while 43 and 401 reset the
				// switch to the last confirmed state. Any other code changes nothing and shows
				// nothing.
				if (errorCode.equals("0")) {
					activity.defaultAvatarEnabled = object.getJSONObject("data").getBoolean("is_enable");
					activity.swDefaultAvatar.setChecked(activity.defaultAvatarEnabled);
					// Codes 0 and 43 show the server's own message in a dialog that only closes.
					activity.showRetryDialog(message);
				} else if (errorCode.equals("43")) {
					activity.swDefaultAvatar.setChecked(activity.defaultAvatarEnabled);
					activity.showRetryDialog(message);
				} else if (errorCode.equals("401")) {
					activity.swDefaultAvatar.setChecked(activity.defaultAvatarEnabled);
					activity.showMessageDialog(activity.getResources().getString(R.string.un_authenticated_has_retry));
				}
			} else {
				AppUtils.showCenteredMessage(activity, activity.getResources().getString(R.string.error));
			}
		} catch (Exception e) {
			AppUtils.showCenteredMessage(activity, activity.getResources().getString(R.string.error));
		}
	}

    /**
     * Ask for the code to register the device with
     */
	static void showRegisterDeviceDialog(HomeActivity activity) {
		InputDialog registerDialog = new InputDialog(activity,
				activity.getResources().getString(R.string.reg_dev_title),
				activity.getResources().getString(R.string.reg_dev_des), false);
		registerDialog.setListeners(new SearchClickListener(activity, registerDialog),
				new HomeInputCancelClickListener(activity, registerDialog));
		registerDialog.show();
	}

    /**
     * Ask the user to confirm the logout
     */
	static void showLogoutConfirmDialog(HomeActivity activity) {
		// Confirm and cancel each get a listener holding the activity and this dialog; the request
		// itself is sent by requestLogout.
		ConfirmDialog confirmDialog = new ConfirmDialog(activity,
				activity.getResources().getString(R.string.st_confirm_logout));
		confirmDialog.setListeners(new HomeConfirmClickListener(activity, confirmDialog),
				new HomeCancelClickListener(activity, confirmDialog));
		confirmDialog.show();
	}

    /**
     * Ask for a new name, starting from the current one
     */
	static void showChangeNameDialog(HomeActivity activity) {
		// Prefilled with the current name, read from the static nameText.
		InputDialog nameDialog = new InputDialog(activity,
				activity.getResources().getString(R.string.st_inputnewname_title),
				activity.getResources().getString(R.string.st_inputnewname_hint), false,
				nameText.getText().toString());
		nameDialog.setListeners(new HomeLengthCheckedInputClickListener(activity, nameDialog),
				new HomeRenameCancelClickListener(activity, nameDialog));
		nameDialog.show();
	}

    /**
     * Ask for a new password
     */
	static void showChangePasswordDialog(HomeActivity activity) {
		// The last argument is true here but false for the name, status and register dialogs, and
		// no starting text is given, so the field opens empty.
		InputDialog passwordDialog = new InputDialog(activity,
				activity.getResources().getString(R.string.st_inputnewpw_title),
				activity.getResources().getString(R.string.st_inputnewpw_hint), true);
		passwordDialog.setListeners(new HomeTextInputClickListener(activity, passwordDialog),
				new DialogCancelClickListener(activity, passwordDialog));
		passwordDialog.show();
	}

    /**
     * Switch the default avatar on the server
     */
	static void requestToggleDefaultAvatar(HomeActivity activity) {
		if (!AppUtils.isNetworkAvailable(activity)) {
			AppUtils.showCenteredMessage(activity, activity.getResources().getString(R.string.no_connection));
			// When offline, the switch is set back to defaultAvatarEnabled and no request is sent.
			activity.swDefaultAvatar.setChecked(activity.defaultAvatarEnabled);
		} else {
			LoadingDialog waitDialog = new LoadingDialog(activity,
					activity.getResources().getString(R.string.st_changenamepw_wait));
			waitDialog.show();
			// HomeTokenRequest takes no text argument, unlike the name, status and password
			// requests.
			activity.getRequestQueue()
					.add(new HomeTokenRequest(activity, Method.POST, ApiEndpoints.toggleDefaultAvatarUrl,
							new ShowResultListener(activity, waitDialog),
							new ShowErrorListener(activity, waitDialog)));
		}
	}

    /**
     * Ask for a new status, starting from the current one if any
     */
	static void showStatusDialog(HomeActivity activity) {
		// An empty status opens the dialog without starting text; otherwise the current text is
		// prefilled.
		if (activity.statusText.getText().length() > 0) {
			activity.statusDialog = new InputDialog(activity,
					activity.getResources().getString(R.string.st_newstatus_title),
					activity.getResources().getString(R.string.st_newstatus_hint), false,
					activity.statusText.getText().toString());
		} else {
			activity.statusDialog = new InputDialog(activity,
					activity.getResources().getString(R.string.st_newstatus_title),
					activity.getResources().getString(R.string.st_newstatus_hint), false);
		}
		activity.statusDialog.setListeners(new HomeSendTextClickListener(activity), new DialogDismissClickListener(activity));
		activity.statusDialog.show();
	}

    /**
     * Send a logout to the server
     */
	static void requestLogout(HomeActivity activity) {
		// Unlike the other requests here, this one uses the contact_please_wait text and a
		// HomeTokenRequestRetry.
		if (!AppUtils.isNetworkAvailable(activity)) {
			AppUtils.showCenteredMessage(activity, activity.getResources().getString(R.string.no_connection));
		} else {
			LoadingDialog waitDialog = new LoadingDialog(activity,
					activity.getResources().getString(R.string.contact_please_wait));
			waitDialog.show();
			activity.getRequestQueue()
					.add(new HomeTokenRequestRetry(activity, Method.POST, ApiEndpoints.signoutUrl,
							new LogoutResponseListener(activity, waitDialog),
							new LogoutErrorListener(activity, waitDialog)));
		}
	}

    /**
     * Open the camera to take a new avatar photo
     */
	static void captureFromCamera(HomeActivity activity) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The photo goes to a fixed file at the external storage root. createNewFile makes sure
		// the file exists, and an IOException there is ignored.
		File tempFileCamera = new File(Environment.getExternalStorageDirectory(), "/tem_camera_item.jpg");
		try {
			tempFileCamera.createNewFile();
		} catch (IOException e) {}
		activity.cameraUri = Uri.fromFile(tempFileCamera);
		// The output extra tells the camera app where to write the full-size image.
		// onActivityResult handles the result under request code 1.
		intent.putExtra("output", activity.cameraUri);
		try {
			intent.putExtra("return-data", true);
			// If no app handles the capture intent, only the stack trace is printed.
			activity.startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

    /**
     * Open the gallery to pick a new avatar image
     */
	static void pickFromGallery(HomeActivity activity) {
		// onActivityResult reads a file path from the image_url extra of this result, under
		// request code 2.
		activity.startActivityForResult(new Intent(activity, SelectImageActivity.class), 2);
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}

    /**
     * Send SOAP request to add information of app to the server
     *
     * @param shopCode: code of shop owning the app
     * @return result from the server
     */
	public final String addAppInfo(String shopCode)  {
        // Blocks the calling thread until the SOAP call returns. Android rejects network calls on
        // the main thread, so callers must run this on a background thread.
        String SOAP_ACTION = "http://tempuri.org/addAppInfo";
        String NAMESPACE = "http://tempuri.org/";
        // The xcode.soap system property overrides the default service address.
        String MAIN_REQUEST_URL = System.getProperty("xcode.soap", "http://203.0.113.43/wsdangkyApp/AppInfo.asmx");
        String METHOD_NAME = "addAppInfo";

        SoapTransportClient httpTransport = new SoapTransportClient(MAIN_REQUEST_URL);

        SoapRequestEnvelope envelope = new SoapRequestEnvelope(110);
        envelope.dotNet = true;
        envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
        envelope.implicitTypes = false;

        String pass = AppUtils.md5Hash("<SERVICE_PASSWORD>");

        // The same device id fills both codeDevice and imei.
        String deviceId = AppUtils.getDeviceId2(this);

        SoapRequestObject request = new SoapRequestObject(NAMESPACE, METHOD_NAME);
        request.addProperty("user", "appuser");
        request.addProperty("password", pass);
        request.addProperty("codeDevice", deviceId);
        request.addProperty("imei", deviceId);
        request.addProperty("codeShop", shopCode);
        request.addProperty("mac", AppUtils.getMacAddress2(this));
        request.addProperty("typeDevice", 2);
        request.addProperty("typeApp", 11);

        envelope.bodyOut = request;

        // Any exception in the call or in reading addAppInfoResult leaves the result as the empty
        // string.
        String result = "";
        try {
            httpTransport.call(SOAP_ACTION, envelope);
            result = String.valueOf(((SoapRequestObject) envelope.bodyIn).getProperty("addAppInfoResult"));
        } catch (Exception e) {}

        return result;
    }

    /**
     * Show basic error message
     */
    public final void showErrorMessage () {
        AppUtils.showCenteredMessage(this, getResources().getString(R.string.error));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is checked first, and only RESULT_OK reaches the request codes. A resultCode
        // of 404 shows the image format error whichever request it answers.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // Rebuilds cameraUri from the same fixed path that captureFromCamera used,
                        // so this step does not depend on the field's earlier value. The crop
                        // writes to a second fixed preview file.
                        File tempFileCamera = new File(
                                Environment.getExternalStorageDirectory(),
                                "/tem_camera_item.jpg");
                        try {
                            tempFileCamera.createNewFile();
                        } catch (IOException e) {
                        }
                        cameraUri = Uri.fromFile(tempFileCamera);

                        File tempFile = new File(
                                Environment.getExternalStorageDirectory(),
                                "/tem_preview_item.jpg");
                        try {
                            tempFile.createNewFile();
                        } catch (IOException e) {}
                        Uri mOutputUri = Uri.fromFile(tempFile);
                        Crop.of(cameraUri, mOutputUri).asSquare().start(HomeActivity.this);
                        break;
                    case 2:
                        // The picked image is cropped square into the same preview file as camera
                        // photos.
                        String path = data.getStringExtra("image_url");
                        cameraUri = Uri.fromFile(new File(path));

                        File tempFileAlbum = new File(
                                Environment.getExternalStorageDirectory(),
                                "/tem_preview_item.jpg");
                        try {
                            tempFileAlbum.createNewFile();
                        } catch (IOException e) {
                        }
                        Uri mOutputUriAlbum = Uri.fromFile(tempFileAlbum);
                        Crop.of(cameraUri, mOutputUriAlbum).asSquare().start(HomeActivity.this);
                        break;
                    // 6709 is the request code that Crop.start uses, so the square crop is now in
                    // the preview file.
                    case 6709:
                        Bundle bundle = data.getExtras();
                        final String outputPath = Environment
                                .getExternalStorageDirectory()
                                + "/tem_preview_item.jpg";
                        if (bundle != null) {
                            // The crop is read back from the preview path with 200 and 200 as the
                            // target size. The returned extras are only checked for null.
                            Bitmap bitMap = ImageUtils.loadScaledBitmap(outputPath, 200f, 200f);
                            if (!AppUtils.isNetworkAvailable(this)) {
                                AppUtils.showCenteredMessage(this, getResources().getString(R.string.no_connection));
                            } else {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // Compressed to JPEG at quality 100, then Base64-encoded with
                                // DEFAULT flags, which adds line breaks every 76 characters. The
                                // resulting string goes to the request as image.
                                bitMap.compress(Bitmap.CompressFormat.JPEG, 100,
                                        baos);
                                byte[] imageBytes = baos.toByteArray();
                                String image = Base64.encodeToString(imageBytes,
                                        Base64.DEFAULT);

                                final LoadingDialog changeAvatarDialog = new LoadingDialog(
                                        this, getResources().getString(R.string.st_changeavatar_wait));
                                changeAvatarDialog.show();

                                RequestQueue queue = getRequestQueue();

                                // The listener holds the wait dialog and the bitmap.
                                // handleChangeAvatarResponse takes such a bitmap to update the
                                // header on success.
                                HomeAvatarUploadResponseListener responseListener
                                        = new HomeAvatarUploadResponseListener(
                                            this, changeAvatarDialog, bitMap);

                                StringRequest changeAvatarRequest
                                        = new HomeAvatarStringRequest(this,
                                                Method.POST,
                                                ApiEndpoints.changeAvatarUrl,
                                                responseListener,
                                                new HomeUploadErrorListener(this, changeAvatarDialog),
                                                image);

                                queue.add(changeAvatarRequest);
                            }
                        }
                        // The preview file is deleted after the request is queued, or straight
                        // away when offline or when the extras are null. The bitmap is already in
                        // memory, so the upload does not need the file.
                        try {
                            File f = new File(outputPath);
                            if (f.exists())
                                f.delete();
                        } catch (Exception e) {
                        }
                        break;
                }
                break;
            case 404:
                AppUtils.showCenteredMessage(this, getResources().getString(R.string.image_format_error));
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the drawer toggle's state matches the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// Go back to the login screen when asked to exit
		if (getIntent().getBooleanExtra("EXIT", false)) {
			Intent intent = new Intent(this, LoginActivity.class);
			// Only finishOnResume is set here; clearOnResume is left as it was, unlike after
			// logout.
			LoginActivity.finishOnResume = false;
			startActivity(intent);
			finish();
			return;
		}

		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
			// Lollipop and later need FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before setStatusBarColor
			// has any effect.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		}

		avatarView = findViewById(R.id.img_avatar);

        // Rescales the layout's avatar drawable to avatar_size. If that drawable is missing or is
        // not an AvatarDrawable, the cast or call throws and the layout's drawable stays.
        try {
            int pixels = getResources().getDimensionPixelSize(R.dimen.avatar_size);
            AvatarDrawable myDrawable = (AvatarDrawable) avatarView.getDrawable();
            Bitmap oldBitmap = myDrawable.getBitmap();
            AvatarDrawable scaledDrawable = new AvatarDrawable(Bitmap.createScaledBitmap(oldBitmap, pixels, pixels, false));
            avatarView.setImageDrawable(scaledDrawable);
        } catch (Exception e) {}

		prefs = getSharedPreferences(getResources()
				.getString(R.string.login_share_private), MODE_PRIVATE);
		nameText = findViewById(R.id.txtName);
		phoneText = findViewById(R.id.txtPhone);


		txtTitle = findViewById(R.id.txtTitle);

		layoutMyContacts = findViewById(R.id.layoutmyContacts);
		layoutMyAvatar = findViewById(R.id.layoutmyAvatar);
		layoutLegal = findViewById(R.id.layoutLegal);
		layoutPrivacy = findViewById(R.id.layoutPrivacy);
		layoutAbout = findViewById(R.id.layoutAbout);
		layoutLogout = findViewById(R.id.layoutLogout);
        layoutUserManual = findViewById(R.id.layoutUserManual);
        layoutTermsOfUse = findViewById(R.id.layoutDieuKhoanSD);
        layoutRegisterDevice = findViewById(R.id.layoutRegisterDevice);
		layoutChildAvatar = findViewById(R.id.layoutChirldAvatar);

		layoutNotification = findViewById(R.id.layout_notification);
        notificationBadge = findViewById(R.id.txtnew_notifications);
        notificationBadge.setVisibility(View.GONE);


		txtInstallMenu = findViewById(R.id.txtInstallMenu);
		txtLikedMenu = findViewById(R.id.txtLikedMenu);
		txtDesignMenu = findViewById(R.id.txtDesignMenu);

		layoutCreateAvatar = findViewById(R.id.layoutCreateAvatar);
		layoutChildCreateAvatar = findViewById(R.id.layoutChildCreateAvatar);
		txtCreateStaticAvatar = findViewById(R.id.txtCreateStaticAvatar);
		txtCreateDynamicAvatar = findViewById(R.id.txtCreateDynamicAvatar);
		txtActivityHistory = findViewById(R.id.txtActivityHistory);

		layoutFirstMenu = findViewById(R.id.layoutFirstMenu);
		layoutSecondMenu = findViewById(R.id.layoutSecondMenu);

		layoutHome = findViewById(R.id.layoutHome);

		moreImage = findViewById(R.id.imvMoreShow);

		txtChangeName = findViewById(R.id.txtChangeName);
		txtChangePassword = findViewById(R.id.txtChangePassWord);

		txtSpread = findViewById(R.id.txtSpread);

		swDefaultAvatar = findViewById(R.id.swDefaultAvatar);

        // The switch cannot be toggled by touch. In this class it changes only through setChecked
        // calls from the handlers and requestToggleDefaultAvatar.
        swDefaultAvatar.setClickable(false);

		statusText = findViewById(R.id.edStatus);
		layoutDefaultAvatar = findViewById(R.id.layoutDefaultAvatar);
		layoutInfo = findViewById(R.id.layoutInfor);

		currentMode = modeNormal;

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// This is the setTitle override below, which writes to txtTitle, so txtTitle must already
		// be assigned, as it is above.
		setTitle(getResources().getString(R.string.app_title));

		drawerLayout = findViewById(R.id.drawer_layout);
		leftDrawer = findViewById(R.id.left_drawer);

		drawerToggle = new HomeDrawerToggle(this, this,
				drawerLayout, toolbar,
				R.string.drawer_open, R.string.drawer_close);

		// Registering the toggle as drawer listener keeps its icon in step with drawer opening and
		// closing.
		drawerLayout.setDrawerListener(drawerToggle);

		createType = getIntent().getIntExtra("type_create", 0);


        // Called before either branch, so the profile is requested for contact launches too.
        loadProfile ();

		if (createType == 1) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);

			showFragment(ContactHomeFragment.newInstance(1));
			setTitle(getResources().getString(R.string.contact));

		} else {

            FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			// The splash DialogFragment is shown through a transaction with cancel disabled. It is
			// dismissed later in this same onCreate once the first fragment is chosen, and
			// dismissAllowingStateLoss avoids the state-loss exception.
			progressDialog = SplashScreenFragment.newInstance();
		    progressDialog.setCancelable(false);
			progressDialog.show(ft, "dialog");

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			// A query from the toolbar's search box arrives here as a search intent
			if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
				// The query goes to FollowingAvatarFragment and also becomes the title.
				String query = getIntent().getStringExtra(SearchManager.QUERY);
				showFragment(FollowingAvatarFragment.newInstance(0, 0, 2, query, true));
				setTitle(query);
			} else
				showFragment(HomeMeFragment.newInstance(0, 1, 0));

			// Dismiss the splash screen
			if (progressDialog != null)
				progressDialog.dismissAllowingStateLoss();

			// Both alarms take their first trigger time from this one Calendar instance, which is
			// the current time.
			Calendar calendar = Calendar.getInstance();

			// Repeat get avatar default
			PendingIntent intent = PendingIntent.getService(this, 1, new Intent(this, GetAvatarDefaultService.class),
					PendingIntent.FLAG_CANCEL_CURRENT);

			// 6 * 60 * 60000 ms = 21,600,000 ms, that is every six hours. FLAG_CANCEL_CURRENT
			// replaces a pending intent left from an earlier launch. The two intents name
			// different service classes, so sharing request code 1 does not merge them.
			scheduleAlarm(this, 6 * 60 * 60000, calendar.getTimeInMillis(), intent);

			// Repeat get new notifications
			PendingIntent intentNewNf = PendingIntent.getService(this,
					1, new Intent(this, GetNewNotificationService.class),
					PendingIntent.FLAG_CANCEL_CURRENT);

			// 30 * 60000 ms = 1,800,000 ms, that is every thirty minutes.
			scheduleAlarm(this, 30 * 60000, calendar.getTimeInMillis(),
					intentNewNf);

			// Started only on this branch, so a launch with type_create 1 neither schedules the
			// alarms nor runs this task.
			RegisterGcmTask regGcmTask = new RegisterGcmTask(this);
			regGcmTask.execute (null, null, null);

		}

		// Each view gets its own listener object holding this activity. These run after both
		// branches above.
		avatarView.setOnClickListener(new HomeSettingsClickListener(this));
		layoutMyContacts.setOnClickListener(new HomeTabTwoClickListener(this));
		layoutMyAvatar.setOnClickListener(new HomeToggleVisibilityClickListener(this));
		layoutCreateAvatar.setOnClickListener(new ToggleVisibilityClickListener(this));
		layoutPrivacy.setOnClickListener(new SelectTab4ClickListener(this));
		layoutLegal.setOnClickListener(new SelectTab5ClickListener(this));
		layoutAbout.setOnClickListener(new SelectTab6ClickListener(this));
        layoutUserManual.setOnClickListener(new IntroduceClickListener(this));
        layoutTermsOfUse.setOnClickListener(new HomeFilterClickListener(this));
        layoutRegisterDevice.setOnClickListener(new HomeRefreshClickListener(this));
		layoutLogout.setOnClickListener(new HomeReloadClickListener(this));
		txtActivityHistory.setOnClickListener(new HomeTabSevenClickListener(this));
		txtSpread.setOnClickListener(new HomeTabTwelveClickListener(this));
		layoutInfo.setOnClickListener(new HomeExpandToggleClickListener(this));
		txtChangeName.setOnClickListener(new HomeSyncClickListener(this));
		txtChangePassword.setOnClickListener(new HomeLogoutClickListener(this));
		layoutDefaultAvatar.setOnClickListener(new HomeProfileClickListener(this));
		layoutHome.setOnClickListener(new HomeTabNineClickListener(this));
		statusText.setOnClickListener(new HomeRefreshAllClickListener(this));

		// The three drawer sub-menu entries for installed, liked and designed avatars.
		txtInstallMenu.setOnClickListener(new HomeTabZeroClickListener(this));
		txtLikedMenu.setOnClickListener(new HomeTabThirteenClickListener(this));
		txtDesignMenu.setOnClickListener(new HomeTabElevenClickListener(this));

		// Create avatars
		txtCreateStaticAvatar
				.setOnClickListener(new HomeOpenStaticAvatarClickListener(this));
		txtCreateDynamicAvatar
				.setOnClickListener(new HomeOpenDynamicAvatarClickListener(this));

		layoutNotification.setOnClickListener(new HomeAlertClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (searchView == null) {

			getMenuInflater().inflate(R.menu.main, menu);
			// Binds the search box to this activity's searchable configuration. A submitted query
			// then starts this activity with ACTION_SEARCH, which onCreate handles.
			SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

			MenuItem searchItem = menu.findItem(R.id.action_search);


			SearchView searchActionView = (SearchView) MenuItemCompat
					.getActionView(searchItem);
			searchActionView.setSearchableInfo(searchManager
					.getSearchableInfo(getComponentName()));

		}
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Activate the navigation drawer toggle
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Applies pageTitle to txtTitle again through the override.
		setTitle(pageTitle);
		loadProfile();
	}

	@Override
	protected void onDestroy() {
		// Stops the Volley queue when the activity is destroyed and clears the field.
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}

	@Override
	public void setTitle(CharSequence title) {
		// Does not call super, so the title goes only to pageTitle and the custom txtTitle view,
		// not to the toolbar's own title.
		pageTitle = title;
		txtTitle.setText(pageTitle);
	}

}
