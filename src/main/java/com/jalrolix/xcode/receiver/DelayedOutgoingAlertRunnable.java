/*
 * Delayed task from OutGoingCallReceiver that opens AlertDialogActivity for an outgoing call,
 * passing type 1 and the dialled number. The activity starts in a new task because the context is
 * not an activity.
 */
package com.jalrolix.xcode.receiver;

import android.content.Context;
import android.content.Intent;

import com.jalrolix.xcode.activity.AlertDialogActivity;

final class DelayedOutgoingAlertRunnable implements Runnable {
	final OutGoingCallReceiver receiver;
	private final Context context;
	private final String number;

	DelayedOutgoingAlertRunnable(OutGoingCallReceiver outGoingCallReceiver, Context context, String number) {
		this.receiver = outGoingCallReceiver;
		this.context = context;
		this.number = number;
	}

	@Override
	public final void run() {

		Intent intent = new Intent(this.context, AlertDialogActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("number", this.number);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);

	}
}
