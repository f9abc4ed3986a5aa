/*
 * Gets a push registration id from Google Cloud Messaging on a worker thread. If one comes back,
 * it posts the id to the server through a dedicated Volley queue and ignores both the reply and
 * any error.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jalrolix.xcode.utils.ApiEndpoints;

final class RegisterGcmTask extends AsyncTask<Object, Void, String> {
    final HomeActivity activity;
    
    RegisterGcmTask(HomeActivity act) {
        activity = act;
    }

    private String getRegistrationId() {
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(activity.getApplicationContext());
        try {
            // register blocks on the network, which is why it runs from doInBackground; any
            // failure yields null.
            return gcm.register("YOUR_GCM_SENDER_ID");
        } catch (Exception e) {
        }
        return null;
    }
    
    @Override
    protected final String doInBackground(Object... params) {
        return getRegistrationId();
    }

    @Override
    protected final void onPostExecute(String result) {
        // A null id is dropped silently, so only a real id is sent to the server.
        if (result != null) {
            final RequestQueue queue = Volley.newRequestQueue(activity);
            queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
                @Override
                public void onRequestFinished(Request<Object> request) {
                    // The queue is stopped once its single request finishes, with a success or an
                    // error, so its worker threads do not keep running.
                    queue.stop();
                }
            });
            queue.add(new RegIdRequest(activity, Request.Method.POST, ApiEndpoints.sendRegisterIdUrl,
                    new EmptyResponseListener(activity), new EmptyErrorListener(activity), result));
        }
    }
}
