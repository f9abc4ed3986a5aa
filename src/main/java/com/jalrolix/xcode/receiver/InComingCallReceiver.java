/*
 * Reacts to phone state broadcasts. On ringing, it clears the invalid_call flag and passes the
 * caller's number to handleIncomingCall. On idle, it stops the chat head and avatar services and
 * broadcasts "invalid_call". Then, if an avatar's data was captured during the call, it opens a
 * follow-up emoticon screen chosen by that data's award value.
 */
package com.jalrolix.xcode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DemoEmoticonActivity;
import com.jalrolix.xcode.activity.DemoGameEmoticonActivity;
import com.jalrolix.xcode.chathead.ChatHeadService;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

public class InComingCallReceiver extends BroadcastReceiver {
	private SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		// prefs is reloaded on each broadcast because handleIncomingCall reads it; the prefs
		// declared inside the ringing branch is a separate file, "my_sign".
		prefs = context.getSharedPreferences(context.getResources().getString(R.string.login_share_private),
				Context.MODE_PRIVATE);

		Bundle bundle = intent.getExtras();
		// Broadcasts without a state extra are ignored.
		if (bundle == null || bundle.getString("state") == null)
			return;

		String state = intent.getStringExtra("state");

		if (state != null) {
			if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
				SharedPreferences prefs = context.getSharedPreferences("my_sign", Context.MODE_PRIVATE);
				if (prefs.getBoolean("invalid_call", false)) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("invalid_call", false);
					editor.commit();
				}

				String number = intent.getExtras().getString("incoming_number");
				handleIncomingCall(context, number);
			}

			if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

				try {
					// avatarData is copied before the services are stopped, because
					// GetAvatarService.onDestroy sets it to null.
					String data = GetAvatarService.avatarData;

					context.stopService(new Intent(context, ChatHeadService.class));
					context.stopService(new Intent(context, GetAvatarService.class));

					context.sendBroadcast(new Intent("invalid_call"));

					if (data != null && !data.equals("")) {
						// award defaults to 0, so a missing or non-integer award opens
						// DemoEmoticonActivity. Example: {"award":5} goes to the game branch
						// instead.
						int award = 0;
						try {
							JSONObject dataObj = new JSONObject(data);
							award = dataObj.getInt("award");
						} catch (Exception e) {

						}

						if (award == 0) {
							Intent jj = new Intent(context.getApplicationContext(), DemoEmoticonActivity.class);
							jj.putExtra("is_demo", 0);
							jj.putExtra("emoticon", data);
							jj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(jj);
						} else {
							// In the game branch, a true is_play flag skips the game screen once
							// and is reset to false, so the next call with an award shows it.
							if (!prefs.getBoolean("is_play", false)) {
								Intent jj = new Intent(context.getApplicationContext(), DemoGameEmoticonActivity.class);
								jj.putExtra("is_demo", 0);
								jj.putExtra("emoticon", data);
								jj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(jj);
							} else {
								try {
									SharedPreferences.Editor editor = prefs.edit();
									editor.putBoolean("is_play", false);
									editor.commit();
								} catch (Exception e) {
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Only numbers that pass AppUtils.isValidPassword are handled. The first handled call only
	 * records is_first_show_avatar as false and shows AlertDialogActivity five seconds later.
	 * Every later call starts GetAvatarService with type 0, then ChatHeadService.
	 */
	private void handleIncomingCall(Context context, String strNumber) {
		if (AppUtils.isValidPassword(strNumber)) {
			// Start chat head

			boolean isFistShowAvatar = prefs.getBoolean("is_first_show_avatar", true);

			if (isFistShowAvatar) {
				try {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("is_first_show_avatar", false);
					editor.commit();
				} catch (Exception e) {
				}

				// new Handler() binds to the current thread's looper, the main thread for
				// receivers, and the 5000 ms post runs after onReceive has returned.
				Handler handler = new Handler();
				handler.postDelayed(new DelayedCallAlertRunnable(this, context, strNumber), 5000);
			} else {
				Intent gg = new Intent(context, GetAvatarService.class);
				gg.putExtra("number", strNumber);
				gg.putExtra("type", 0);
				context.startService(gg);
				Intent intent = new Intent(context, ChatHeadService.class);
				context.startService(intent);
			}
		}
	}
}
