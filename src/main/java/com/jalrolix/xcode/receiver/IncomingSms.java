/*
 * Reads every PDU in an SMS broadcast and, for messages from ApiConfig.smsSender, takes the last
 * space-separated word as the code. A pending keycode is filled before a pending login code. Each
 * flag is cleared after it is used once, so a single armed flag fills at most one screen.
 */
package com.jalrolix.xcode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.jalrolix.xcode.activity.KeycodeActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.utils.ApiConfig;

/**
 * Fills the login or keycode fields from an SMS sent by ApiConfig.smsSender while a waiting
 * flag is set.
 */
public class IncomingSms extends BroadcastReceiver {
	/**
	 * Public static flags that arm this receiver; here they are only read and cleared.
	 */
	public static boolean waitingForLoginCode = false;
	public static boolean waitingForKeycode = false;
	/**
	 * Number written into LoginActivity's phone field when the login code arrives.
	 */
	public static String loginPhoneNumber = "";

	final SmsManager smsManager = SmsManager.getDefault();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Retrieves a map of extended data from the intent.
		final Bundle bundle = intent.getExtras();

		try {
			if (bundle != null) {
				final Object[] pdusObj = (Object[]) bundle.get("pdus");

				// A missing pdus array throws inside the try and is silently ignored. So are view
				// errors, such as an activity's static field being null.
				for (int i = 0; i < pdusObj.length; i++) {
					SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
					String phoneNumber = currentMessage.getDisplayOriginatingAddress();

					if (phoneNumber.equals(ApiConfig.smsSender)) {
						String message = currentMessage.getDisplayMessageBody();
						// Example: "Your code is 4821" splits into four words, and "4821" is used.
						String[] strArr = message.split(" ");
						if (IncomingSms.waitingForKeycode) {
							KeycodeActivity.keycodeInput.setText(strArr[strArr.length - 1]);
							// Setting the selection to the text length puts the cursor after the
							// filled-in code.
							KeycodeActivity.keycodeInput.setSelection(KeycodeActivity.keycodeInput.getText().length());
							IncomingSms.waitingForKeycode = false;
						} else if (IncomingSms.waitingForLoginCode) {
							LoginActivity.phoneNumberInput.setText(loginPhoneNumber);
							LoginActivity.phoneNumberInput
									.setSelection(LoginActivity.phoneNumberInput.getText().length());

							LoginActivity.passwordInput.setText(strArr[strArr.length - 1]);
							LoginActivity.passwordInput
									.setSelection(LoginActivity.passwordInput.getText().length());
							IncomingSms.waitingForLoginCode = false;
						}
					}
				}
			}

		} catch (Exception e) {
		}
	}
}
