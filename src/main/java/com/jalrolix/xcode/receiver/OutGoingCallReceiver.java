/*
 * Handles outgoing call broadcasts by reading the dialled number and passing it to
 * handleOutgoingCall. If the number passes AppUtils.isValidPassword, it either schedules a
 * first-time alert after five seconds or starts GetAvatarService with type 1 and ChatHeadService.
 * It shares the is_first_show_avatar flag with InComingCallReceiver, so the alert appears only for
 * whichever call direction comes first.
 */
package com.jalrolix.xcode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.chathead.ChatHeadService;
import com.jalrolix.xcode.utils.AppUtils;

public class OutGoingCallReceiver extends BroadcastReceiver {
	private static String outgoingNumber = null;
	private SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {

		prefs = context.getSharedPreferences(context.getResources().getString(R.string.login_share_private),
				Context.MODE_PRIVATE);
		Bundle extras = intent.getExtras();

		if (extras != null) {
			// The static field is reset to null after each broadcast, so it holds a number only
			// while onReceive runs.
			OutGoingCallReceiver.outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

			if (OutGoingCallReceiver.outgoingNumber != null) {
				handleOutgoingCall(context, OutGoingCallReceiver.outgoingNumber);
			}
			OutGoingCallReceiver.outgoingNumber = null;
		}
	}

	private void handleOutgoingCall(Context context, String strNumber) {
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

				// The handler posts to the main looper, and DelayedOutgoingAlertRunnable runs 5000
				// ms after onReceive has returned.
				Handler handler = new Handler();
				handler.postDelayed(new DelayedOutgoingAlertRunnable(this, context, strNumber), 5000);
			} else {
				Intent gg = new Intent(context, GetAvatarService.class);
				gg.putExtra("number", strNumber);
				gg.putExtra("type", 1);
				context.startService(gg);
				Intent intent = new Intent(context, ChatHeadService.class);
				context.startService(intent);
			}
		}
	}
}
