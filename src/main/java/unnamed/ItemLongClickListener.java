/*
 * On a long press, asks whether to delete the pressed avatar unless the STATUS argument is 1. The
 * dialog's two buttons are wired to the confirm and cancel listeners.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DesignAvatarFragment fragment;

    ItemLongClickListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.getArguments().getInt("STATUS") != 1) {
            // Stored on the fragment so DeleteResponseListener can remove this same object after
            // the server confirms.
            fragment.selectedAvatar = fragment.avatars.get(position);
            ConfirmDialog dialog = new ConfirmDialog(fragment.context, fragment.getResources().getString(R.string.confirm_delete_avatar));
            dialog.setOnButtonClickListeners(new ConfirmDeleteClickListener(fragment, dialog, fragment.selectedAvatar.getAvatarId()), new CancelDeleteClickListener(fragment, dialog));
            dialog.show();
        }
        // Returns true even when no dialog opens, so the long press is always consumed.
        return true;
    }
}
