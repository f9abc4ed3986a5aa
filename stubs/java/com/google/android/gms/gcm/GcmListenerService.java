/*
 * Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), which cannot be had for this
 * build. Written from this project's callers only.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Receives pushes: a push is an intent started on this service whose extras are the message. The
 * sender, if given, is the extra "from"; the other extras are handed to onMessageReceived.
 */
public abstract class GcmListenerService extends Service {

	public void onMessageReceived(final String pFrom, final Bundle pData) {
	}

	@Override
	public int onStartCommand(final Intent pIntent, final int pFlags, final int pStartId) {
		if (pIntent != null) {
			final Bundle data = pIntent.getExtras() != null ? new Bundle(pIntent.getExtras()) : new Bundle();
			final String from = data.getString("from");
			data.remove("from");
			this.onMessageReceived(from, data);
		}
		this.stopSelf(pStartId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(final Intent pIntent) {
		return null;
	}
}
