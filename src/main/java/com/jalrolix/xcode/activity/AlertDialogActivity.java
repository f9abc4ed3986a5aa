/*
 * Asks the user to agree to a message in a dialog that cannot be dismissed. The dialog's listener
 * receives the dialog, the "type" extra and the "number" extra. The two static helpers each start
 * GetAvatarService with the number and type 0 or 1, then start ChatHeadService, then finish this
 * activity.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.chathead.ChatHeadService;
import com.jalrolix.xcode.receiver.GetAvatarService;

import unnamed.MessageDialog;

public class AlertDialogActivity extends Activity {

	// Starts the avatar service with type 0 and the chat head, then closes.
	static void startAvatarServiceTypeZero(AlertDialogActivity activity,
			Context context, String number) {
		Intent intent = new Intent(context, GetAvatarService.class);
		intent.putExtra("number", number);
		intent.putExtra("type", 0);
		context.startService(intent);
		context.startService(new Intent(context, ChatHeadService.class));
		activity.finish();
	}

	// Starts the avatar service with type 1 and the chat head, then closes.
	static void startAvatarServiceTypeOne(AlertDialogActivity activity,
			Context context, String number) {
		Intent intent = new Intent(context, GetAvatarService.class);
		intent.putExtra("number", number);
		intent.putExtra("type", 1);
		context.startService(intent);
		context.startService(new Intent(context, ChatHeadService.class));
		activity.finish();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing "type" extra defaults to 0, which is the same type the first helper sends.
		int intentType = getIntent().getIntExtra("type", 0);
		String messageToSent = getIntent().getStringExtra("number");
		// The dialog text comes from the str_agree_message string resource, not from the intent.
		String message = this.getResources().getString(
				R.string.str_agree_message);

		MessageDialog dialog = new MessageDialog(this, message);
		// Back presses and touches outside the dialog cannot close it, so it closes only through
		// the listener.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		AlertDialogClickListener listener = new AlertDialogClickListener(this,
				dialog, intentType, messageToSent);
		dialog.setListener(listener);
		dialog.show();
	}
}
