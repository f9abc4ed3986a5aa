/*
 * Handles the notification count reply. When errorCode is "0", it stores data.number in the shared
 * static GetNewNotificationService.unreadCount. It then redraws HomeActivity's static badge, if
 * that badge exists.
 */
package com.jalrolix.xcode.notification;

import android.view.View;

import com.android.volley.Response;
import com.jalrolix.xcode.activity.HomeActivity;

import org.json.JSONObject;

final class NotificationResponseListener implements Response.Listener {
    final GetNewNotificationService service;

    NotificationResponseListener(GetNewNotificationService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(Object response) {
        String body = (String) response;
        try {
            // An empty body or any parse failure leaves unreadCount unchanged. The finally block
            // still runs after either return and redraws the badge from the current count.
            if (body.compareTo("") != 0) {
                JSONObject json = new JSONObject(body);
                if (json.getString("errorCode").equals("0")) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    GetNewNotificationService.unreadCount = jsonObject.getInt("number");
                }
            }
            return;
        }
        catch (Exception e) {
            return;
        }
        finally {
            // The badge is hidden when the count is zero and shows the number when it is positive;
            // a negative count leaves the badge as it was. Example: number 3 sets the text to "3"
            // and makes the badge visible.
            if (HomeActivity.notificationBadge != null) {
                if (GetNewNotificationService.unreadCount == 0) {
                    HomeActivity.notificationBadge.setVisibility(View.GONE);
                } else if (GetNewNotificationService.unreadCount > 0) {
                    HomeActivity.notificationBadge.setText(GetNewNotificationService.unreadCount + "");
                    HomeActivity.notificationBadge.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
