package com.jalrolix.xcode.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Telephony;
import android.widget.EditText;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.receiver.IncomingSms;

import java.io.ByteArrayOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** This part's test steps: the app's prefs, the next screen, going offline, an incoming text message. */
final class Flow {
    private Flow() {
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.login_share_private), Context.MODE_PRIVATE);
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The intent of the screen activity starts next (waits for Volley's reply), or null. */
    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        Host.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** The class name of the screen activity starts next, or null. */
    static String nextScreen(Activity activity) {
        Intent next = next(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Starts the screen activity starts next, as the system would, and keeps its controller (to resume it later). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> follow(Activity activity) throws ClassNotFoundException {
        Intent next = next(activity);
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** Every network the device knows reports DISCONNECTED. */
    static void offline() {
        for (NetworkInfo info : RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** Hands the SMS receiver the system's broadcast of a text message (one GSM SMS-DELIVER pdu, 7-bit text) that arrived from sender. */
    static void receiveSms(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                   // no service centre
        pdu.write(0x04);                                   // SMS-DELIVER, no more messages
        pdu.write(sender.length());
        pdu.write(0x81);                                   // unknown type, ISDN plan
        for (int i = 0; i < sender.length(); i += 2) {
            int lo = sender.charAt(i) - '0', hi = i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0xF;
            pdu.write(hi << 4 | lo);
        }
        pdu.write(0x00);                                   // protocol id
        pdu.write(0x00);                                   // GSM 7-bit alphabet
        pdu.write(new byte[] {0x62, 0x21, 0x61, 0x71, 0x44, 0x51, 0x00}, 0, 7);
        pdu.write(text.length());
        int acc = 0, bits = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(acc & 0xFF);
        }
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp");
        new IncomingSms().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
