package com.jalrolix.xcode.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.model.Avatar;

// gcm message handler
public class GcmMessageHandler extends GcmListenerService {

    // notification builder
    private NotificationCompat.Builder builder;
    // notification id
    private int notificationId;
    // notification manager
    private NotificationManager notificationManager;
    // pending intent
    private PendingIntent pendingIntent;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // A missing key yields null. Comparing as "1".equals(type) keeps a null type from
        // throwing.
        String message = data.getString("message");
        String type = data.getString("type");
        String avatarId = data.getString("avatarId");

        builder = new NotificationCompat.Builder(this, "push");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android 8 on, a notification is only shown on an existing channel
        if (Build.VERSION.SDK_INT >= 26)
            notificationManager.createNotificationChannel(new NotificationChannel("push",
                    getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

        Intent intent;

        // type == 1 is to open avatar detail
        if ("1".equals(type)) {
            intent = new Intent(this, DetailAvatarActivity.class);

            // avatar to show
            Avatar avatar = new Avatar();
            try {
                // A missing or non-numeric avatarId leaves the id at its default 0, and the detail
                // screen still opens.
                avatar.setAvatarId(Integer.parseInt(avatarId));
            } catch (Exception e) {
                // nothing to do
            }
            // The extra key must match the one the receiving activity reads.
            intent.putExtra("COMPAIGN_OBJECT", avatar);
        } else {
            // otherwise, open the main activity
            intent = new Intent(this, HomeActivity.class);
        }

        // create notification
        notificationId = (int) System.currentTimeMillis();
        // A distinct request code keeps each PendingIntent separate. FLAG_UPDATE_CURRENT only
        // replaces extras when an intent with the same code already exists; FLAG_IMMUTABLE is
        // required from Android 12 on.
        pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.ic_notification_list);
        builder.setContentIntent(pendingIntent);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        Notification notification = builder.build();
        // Auto-cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(notificationId, notification);
    }
}
