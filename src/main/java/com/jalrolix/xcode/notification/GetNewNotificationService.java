package com.jalrolix.xcode.notification;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.utils.ApiEndpoints;

/**
 * Fetches the unread notification count. The listener writes the result to the static unreadCount.
 */
public class GetNewNotificationService extends IntentService {
    public static int unreadCount = 0;
    private static RequestQueue queue;

    public GetNewNotificationService() {
        super(GetNewNotificationService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The request runs asynchronously, so onHandleIntent returns before the response arrives.
        if (queue == null) {
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        NotificationRequest request = new NotificationRequest(this, Request.Method.POST, ApiEndpoints.newNotificationsUrl, new NotificationResponseListener(this), new NotificationErrorListener(this));
        queue.add(request);
    }
}
