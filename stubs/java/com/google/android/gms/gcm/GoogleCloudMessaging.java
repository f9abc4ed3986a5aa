/*
 * Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), which cannot be had for this
 * build. Written from this project's callers only.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Registration of this app for pushes. With no push service to ask, the registration id is made
 * here (random, UUID-based) on the first register and kept for the app, so later calls answer
 * the same id.
 */
public class GoogleCloudMessaging {
	private static final String PREFERENCES = "gcm_stand_in";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	private final Context mContext;

	private GoogleCloudMessaging(final Context pContext) {
		this.mContext = pContext;
	}

	public static GoogleCloudMessaging getInstance(final Context pContext) {
		return new GoogleCloudMessaging(pContext.getApplicationContext() != null
				? pContext.getApplicationContext() : pContext);
	}

	public synchronized String register(final String... pSenderIds) {
		final SharedPreferences preferences = this.mContext.getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE);
		String registrationId = preferences.getString(KEY_REGISTRATION_ID, null);
		if (registrationId == null) {
			registrationId = UUID.randomUUID().toString();
			preferences.edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
		}
		return registrationId;
	}
}
