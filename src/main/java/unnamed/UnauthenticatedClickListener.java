/*
 * Dismisses the given message dialog and starts HomeActivity from the fragment, with
 * FLAG_ACTIVITY_CLEAR_TOP and an EXIT extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class UnauthenticatedClickListener implements View.OnClickListener {
    final ActivityLogFragment fragment;
    private final MessageDialog dialog;

    UnauthenticatedClickListener(ActivityLogFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent(fragment.context, HomeActivity.class);
        // CLEAR_TOP closes any activities above an existing HomeActivity in the task before the
        // intent is delivered.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        fragment.startActivity(intent);
    }
}
