/*
 * Parses the server reply to a create-group request and shows the outcome; on success it also
 * opens HomeActivity. The progress dialog passed in is closed after the reply has been handled, on
 * every path.
 */
package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.jalrolix.xcode.R;

import org.json.JSONObject;

final class CreateGroupResponseListener implements Listener<String> {
    private final ProgressDialog progressDialog;
    final HomeGroupActivity activity;

    CreateGroupResponseListener(HomeGroupActivity act, ProgressDialog dlg) {
        activity = act;
        progressDialog = dlg;
    }

    @Override
    public final void onResponse(String result) {
        try {
            // An empty body counts as an error. A null body throws here and ends in the catch
            // below.
            if (result.compareTo("") == 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.mes_error), Toast.LENGTH_SHORT).show();
            } else {
                JSONObject obj = new JSONObject(result);
                // getString throws if errorCode is missing or the body is not JSON, and that also
                // lands in the catch.
                String errorCode = obj.getString("errorCode");
                if (errorCode.equals("0")) {
                    Toast.makeText(activity,obj.getString("message"), Toast.LENGTH_LONG).show();
                    Intent homeIntent = new Intent(activity, HomeActivity.class);
                    homeIntent.putExtra("type_create", 1);
                    activity.startActivity(homeIntent);
                } else if (errorCode.equals("2")) {
                    Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_LONG).show();
                } else if (errorCode.equals("401")) {
                    activity.showInstallPopup(activity.getResources().getString(R.string.un_authenticated_has_retry));
                }
            }
        } catch (Exception e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.mes_error), Toast.LENGTH_SHORT).show();
        } finally {
            // This is in finally, so the dialog closes after a success, a server error code or a
            // parse failure alike.
            progressDialog.dismiss();
        }
    }
}
