/*
 * Acts on the avatar source chosen in the registration dialog. Position 0 launches the camera,
 * which writes to a file in external storage; any other position opens SelectImageActivity.
 * Results return to the activity with request codes 1 and 2.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import unnamed.ChoiceDialog;

import java.io.File;
import java.io.IOException;

final class FinishRegisterAvatarPickListener implements AdapterView.OnItemClickListener {
    private final ChoiceDialog dialog;
    final FinishRegisterAvatarClickListener owner;

    FinishRegisterAvatarPickListener(FinishRegisterAvatarClickListener owner, ChoiceDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
        if (position == 0) {
            // Take a photo.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            final File photoFile = new File(Environment.getExternalStorageDirectory(), "/tem_camera_item.jpg");
            try {
                // If creating the file fails, the error is ignored and the camera still starts
                // with the file's Uri.
                photoFile.createNewFile();
            } catch (IOException ignored) {
            }
            // Stored on the activity before launching, so it is already set when the camera result
            // comes back.
            owner.activity.photoUri = Uri.fromFile(photoFile);
            try {
                // "output" is the MediaStore.EXTRA_OUTPUT key, which asks the camera app to write
                // the full image to photoUri.
                intent.putExtra("output", owner.activity.photoUri);
                intent.putExtra("return-data", true);
                owner.activity.startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(owner.activity, SelectImageActivity.class);
            owner.activity.startActivityForResult(intent, 2);
            owner.activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }
}
