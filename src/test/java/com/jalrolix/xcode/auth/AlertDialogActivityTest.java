package com.jalrolix.xcode.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.AlertDialogActivity;
import com.jalrolix.xcode.chathead.ChatHeadService;
import com.jalrolix.xcode.receiver.GetAvatarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The agreement dialog the call receivers open: OK starts the caller's avatar service for that number. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void agree(int type) {
        AlertDialogActivity screen = Host.start(AlertDialogActivity.class, new Intent(app, AlertDialogActivity.class)
                .putExtra("type", type).putExtra("number", "0987654321").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.str_agree_message),
                ((TextView) dialog.findViewById(R.id.dialog_message_text)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.dialog_message_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent avatar = shadowOf(app).getNextStartedService();
        assertEquals(GetAvatarService.class.getName(), avatar.getComponent().getClassName());
        assertEquals("0987654321", avatar.getStringExtra("number"));
        assertEquals(type, avatar.getIntExtra("type", -1));
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void agreeOnIncomingAndOutgoingCallStartsAvatarService() {
        agree(0);
        agree(1);
    }
}
