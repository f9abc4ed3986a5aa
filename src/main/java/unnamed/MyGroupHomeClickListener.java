package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class MyGroupHomeClickListener implements View.OnClickListener {

    final MyGroupAvatarFragment fragment;

    MyGroupHomeClickListener(MyGroupAvatarFragment fragment, MessageDialog messageDialog) {
        this.fragment = fragment;
        this.messageDialog = messageDialog;

    }

    private final MessageDialog messageDialog;

    /**
     * The dialog is dismissed before leaving. HomeActivity is then started with the same flags and
     * EXIT extra as MyGroupRetryClickListener.
     */
    public final void onClick(View view) {
        messageDialog.dismiss();
        Intent intent = new Intent(fragment.context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        fragment.startActivity(intent);
    }
}
