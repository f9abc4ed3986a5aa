/*
 * Posted with a delay by InComingCallReceiver, this runnable opens AlertDialogActivity for an
 * incoming call, passing type 0 and the caller's number.
 */
package com.jalrolix.xcode.receiver;

import android.content.Context;
import android.content.Intent;

import com.jalrolix.xcode.activity.AlertDialogActivity;

final class DelayedCallAlertRunnable implements Runnable {
	  final InComingCallReceiver receiver;
	    private final Context context;
	    private final String number;

	    DelayedCallAlertRunnable(InComingCallReceiver receiver, Context context, String number) {
	        this.receiver = receiver;
	        this.context = context;
	        this.number = number;
	    }

	    @Override
	    public final void run() {

	            Intent intent = new Intent(this.context, AlertDialogActivity.class);
	            intent.putExtra("type", 0);
	            intent.putExtra("number", this.number);
	            // FLAG_ACTIVITY_NEW_TASK is needed because the stored context is a receiver's
	            // context rather than an activity, and Android refuses such starts without it.
	            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            this.context.startActivity(intent);
	    }
}
