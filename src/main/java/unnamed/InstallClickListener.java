/*
 * This is the install button's action: it opens a confirmation dialog with the install prompt. The
 * dialog's first button runs InstallConfirmClickListener and its second only dismisses. The click
 * itself sends nothing.
 */
package unnamed;

import android.view.View;

import com.jalrolix.xcode.R;

final class InstallClickListener implements View.OnClickListener {
    private final GroupAvatarFragment fragment;

    InstallClickListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ConfirmDialog confirmDialog = new ConfirmDialog(fragment.context, "");
        confirmDialog.setMessage(fragment.context.getResources().getString(
                R.string.group_install_avatars_popup));

        // listeners
        confirmDialog.setButtonListeners(new InstallConfirmClickListener(fragment, confirmDialog), new DismissClickListener(fragment, confirmDialog));
        confirmDialog.show();
    }
}
