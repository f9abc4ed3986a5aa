/*
 * Volley string request that always posts and sends two form parameters: the token saved in the
 * activity's private shared preferences and the topic id given at construction.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class TopicStringRequest extends StringRequest {
    
    final CreateStaticAvatarActivity activity;
    /**
     * This is sent in decimal text, so 42 goes out as "42".
     */
    private final int              topicId;
    
    TopicStringRequest(final CreateStaticAvatarActivity activity,
            final int method,
            final String url, final Response.Listener<String> listener,
            final Response.ErrorListener errorListener, final int topicId) {
        
        // POST is passed whatever the method argument is, so getParams is sent as the request
        // body.
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.topicId = topicId;
    }
    
    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> parameters = new HashMap<String, String>();
        try {
            final String prefName = activity.getResources().getString(
                    R.string.login_share_private);
            final String parameterValue = activity
                    .getSharedPreferences(prefName, Context.MODE_PRIVATE).getString("token", "");
            parameters.put("token", parameterValue);
            // The topic id is added after the token, so if reading the token throws, neither
            // parameter is sent.
            parameters.put("topicId", Integer.toString(topicId));
            
        } catch (final Exception e) {
            
        }
        // Any exception is swallowed, and the map is returned even if it is empty.
        return parameters;
    }
}
