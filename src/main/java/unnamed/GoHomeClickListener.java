/*
 * This is the button action of the login-expired dialog. It closes the dialog and starts the home
 * activity with FLAG_ACTIVITY_CLEAR_TOP and an EXIT extra, so a running home instance comes
 * forward and the activities above it are finished.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class GoHomeClickListener implements View.OnClickListener {
    private final MessageDialog dialog;
    private final GroupAvatarFragment fragment;

    GoHomeClickListener(GroupAvatarFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent homeIntent = new Intent(fragment.context, HomeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.putExtra("EXIT", true);
        fragment.startActivity(homeIntent);
    }
}
