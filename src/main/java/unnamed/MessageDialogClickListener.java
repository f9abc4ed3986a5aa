/*
 * Closes the message dialog and returns to HomeActivity with EXIT set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class MessageDialogClickListener implements View.OnClickListener {
    private final MessageDialog dialog;
    final DesignAvatarFragment fragment;
    MessageDialogClickListener(DesignAvatarFragment f, MessageDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        Intent intent = new Intent(fragment.context, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a HomeActivity already in the task and removes every
        // activity above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        fragment.startActivity(intent);
    }
}
