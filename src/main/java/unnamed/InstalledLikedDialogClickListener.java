package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class InstalledLikedDialogClickListener implements View.OnClickListener {
    final InstalledLikedFragment fragment;
    private final MessageDialog dialog;

    InstalledLikedDialogClickListener(InstalledLikedFragment myFragment, MessageDialog alertDialog) {
        this.fragment = myFragment;
        this.dialog = alertDialog;
    }

    /**
     * The dialog's only button closes it and goes to HomeActivity with EXIT set, the same exit the
     * retry text uses for other hosts.
     */
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.fragment.context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        fragment.startActivity(intent);
    }
}
