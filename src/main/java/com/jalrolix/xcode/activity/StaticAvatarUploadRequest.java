package com.jalrolix.xcode.activity;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class StaticAvatarUploadRequest extends StringRequest {

    private final String        imageData;
    private final int           acceptance;

    final CreateStaticAvatarActivity activity;

    StaticAvatarUploadRequest(
            final CreateStaticAvatarActivity activity,
            final int method, final String url,
            final Response.Listener<String> listener, final Response.ErrorListener errorListener,
            final String imageData, final int acceptance) {

        // The request is always sent as POST, whatever method is passed.
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.imageData = imageData;
        this.acceptance = acceptance;
    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> parameters = new HashMap<String, String>();
        // parentId is always "0".
        parameters.put("parentId", Integer.toString(0));
        
        try {
            final String prefName = activity.getResources().getString(
                    R.string.login_share_private);
            // The token is read from private preferences (mode 0). A missing token is sent as an
            // empty string.
            final String parameterValue = activity
                    .getSharedPreferences(prefName, Context.MODE_PRIVATE).getString("token", "");
            parameters.put("token", parameterValue);
            parameters.put("image_str", imageData);
            parameters.put("public_acceptance",
                    Integer.toString(acceptance));
            // topic_id is sent only while a theme is shown over the avatar.
            if(activity.themeImage.getVisibility() == View.VISIBLE) {
                parameters.put("topic_id", Integer.toString(activity.themeCategoryId));
            }
        } catch (final Exception e) {

        }
        // If a lookup throws, only the entries added before the failure are sent.
        return parameters;
    }
}
