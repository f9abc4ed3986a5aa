/*
 * Toggles an avatar's membership in a locally stored group when its grid cell is clicked. Each
 * instance is bound to one cell's position and avatar. It marks that position as selected on the
 * adapter, flips the group flag between 0 and 1, adds or removes the avatar id in the database to
 * match, then asks the adapter to redraw.
 */
package unnamed;

import android.view.View;

import com.jalrolix.xcode.model.Avatar;

final class AvatarCheckListener implements View.OnClickListener {
    private final Avatar avatar;
    private final int position;
    final GroupAvatarGridAdapter adapter;

    AvatarCheckListener(GroupAvatarGridAdapter adapter, int position, Avatar avatar) {
        this.adapter = adapter;
        this.position = position;
        this.avatar = avatar;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedPosition = this.position;
        Avatar a = (Avatar) adapter.avatars.get(adapter.selectedPosition);
        // The group tested is that of the list entry at the clicked position, while the flag and
        // database change apply to the avatar captured when the cell was bound.
        if (a.getGroup() == 0) {
            avatar.setGroup(1);
            AvatarDbHelper dbHelper = new AvatarDbHelper(adapter.context);
            dbHelper.getWritableDatabase();
            if (!dbHelper.containsAvatar(String.valueOf(avatar.getAvatarId()))) {
                dbHelper.addAvatar(String.valueOf(avatar.getAvatarId()));
            }
        } else {
            AvatarDbHelper dbHelper = new AvatarDbHelper(adapter.context);
            dbHelper.getWritableDatabase();
            if (dbHelper.containsAvatar(String.valueOf(avatar.getAvatarId()))) {
                dbHelper.removeAvatar(String.valueOf(avatar.getAvatarId()));
            }
            avatar.setGroup(0);
        }
        adapter.notifyDataSetChanged();
    }
}
