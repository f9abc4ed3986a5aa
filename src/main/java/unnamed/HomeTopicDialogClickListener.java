package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class HomeTopicDialogClickListener implements View.OnClickListener {
    private final MessageDialog dialog;
    private final HomeTopicFragment fragment;

    HomeTopicDialogClickListener(HomeTopicFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed before leaving. CLEAR_TOP closes activities above HomeActivity, and EXIT is
        // passed for it to read.
        this.dialog.dismiss();
        Intent i = new Intent(this.fragment.context, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("EXIT", true);
        this.fragment.startActivity(i);
    }
}
