package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * Confirm button of the install confirmation: closes the dialog and installs the checked avatars,
 * sending their ids (as kept by AvatarDbHelper) joined by commas.
 */
final class ConfirmInstallClickListener implements View.OnClickListener {
    private final MostWantedGroupAvatarFragment fragment;
    private final ConfirmDialog dialog;

    ConfirmInstallClickListener(MostWantedGroupAvatarFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        fragment.installAvatars(TextUtils.join(",", new AvatarDbHelper(fragment.context).loadAll()));
    }
}
