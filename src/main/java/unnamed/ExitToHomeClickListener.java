/*
 * Dismisses a message dialog shown by NotificationFragment, then starts HomeActivity with an EXIT
 * extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class ExitToHomeClickListener implements View.OnClickListener {
    final NotificationFragment fragment;
    private final MessageDialog dialog;

    ExitToHomeClickListener(NotificationFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(this.fragment.context, HomeActivity.class);
        // CLEAR_TOP finishes activities above an existing HomeActivity, so that instance receives
        // the EXIT extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        this.fragment.startActivity(intent);
    }
}
