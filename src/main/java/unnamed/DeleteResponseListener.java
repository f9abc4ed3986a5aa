/*
 * Reads the server reply to a delete request. An empty body or unparsable JSON shows a generic
 * error, and errorCode 0 removes the avatar from the list. A 401 calls showMessageDialog with the
 * unauthenticated text, and any other code shows the server's message. The processing spinner is
 * closed in every case through finally.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

final class DeleteResponseListener implements Response.Listener<String> {
    private final ProgressDialog dialog;
    final DesignAvatarFragment fragment;

    DeleteResponseListener(DesignAvatarFragment f, ProgressDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public final void onResponse(String response) {
        try {
            if (response.compareTo("") == 0) {
                AppUtils.showCenteredToast(fragment.context, fragment.getResources().getString(R.string.mes_error));
            } else {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                if (errorCode.equals("0")) {
                    AppUtils.showCenteredToast(fragment.context, object.getString("message"));
                    // Removes selectedAvatar, the object ItemLongClickListener stored when the
                    // dialog opened. The list is changed locally and not refetched.
                    fragment.avatars.remove(fragment.selectedAvatar);
                    fragment.adapter.notifyDataSetChanged();
                    // When the last avatar is deleted, the list and loading bar are hidden and the
                    // no-avatar text is shown. noAvatars and hasError are set the same way a fetch
                    // with errorCode 1 sets them.
                    if (fragment.avatars.size() == 0) {
                        fragment.noAvatars = true;
                        fragment.hasError = true;
                        fragment.errorText.setText(fragment.context.getResources().getString(R.string.no_avatar));
                        fragment.errorText.setVisibility(View.VISIBLE);
                        fragment.loadingBar.setVisibility(View.GONE);
                        fragment.refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (errorCode.equals("401")) {
                        fragment.showMessageDialog(fragment.getResources().getString(R.string.un_authenticated_has_retry));
                    } else {
                        AppUtils.showCenteredToast(fragment.context, object.getString("message"));
                    }
                }
            }
        } catch (Exception ignored) {
            AppUtils.showCenteredToast(fragment.context, fragment.getResources().getString(R.string.mes_error));
        } finally {
            dialog.dismiss();
        }
    }
}
