/*
 * Error callback for the notification count request. It takes no action, so
 * GetNewNotificationService.unreadCount and the badge keep whatever values they last had.
 */
package com.jalrolix.xcode.notification;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NotificationErrorListener implements Response.ErrorListener {
    final GetNewNotificationService service;

    NotificationErrorListener(GetNewNotificationService service) {
        this.service = service;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
