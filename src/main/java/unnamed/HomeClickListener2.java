package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class HomeClickListener2 implements View.OnClickListener {

    final GroupAvatarFragment3 fragment;

    HomeClickListener2(GroupAvatarFragment3 fragment, MessageDialog messageDialog) {
        this.fragment = fragment;
        this.messageDialog = messageDialog;

    }

    private final MessageDialog messageDialog;

    /**
     * The dialog is dismissed before leaving. HomeActivity is then started with the same flags and
     * EXIT extra as RetryClickListener9.
     */
    public final void onClick(View view) {
        messageDialog.dismiss();
        Intent intent = new Intent(fragment.context, HomeActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("EXIT", true);
        fragment.startActivity(intent);
    }
}
