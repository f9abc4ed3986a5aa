package com.jalrolix.xcode.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Label;
import com.jalrolix.xcode.model.PendingUpload;

import java.io.File;
import java.util.ArrayList;

import unnamed.SelectImageAdapter;

/**
 * Lists the device's images from the MediaStore in a grid. A tap returns RESULT_OK with the file
 * path in the "image_url" extra; when the image store cannot be read the result is 404.
 */
public class SelectImageActivity extends AppCompatActivity {

    // Both lists hold one entry per grid tile, in the same order.
    ArrayList labels;
    ArrayList pendingUploads;

    private GridView imageGrid;
    private ImageView imgPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);

        imageGrid = findViewById(R.id.gridImage);
        imgPreview = findViewById(R.id.imgPreview);

        labels = new ArrayList<Label>();
        pendingUploads = new ArrayList<PendingUpload>();

        if (!loadImages()) {
            setResult(404);
            finish();
            return;
        }

        imageGrid.setAdapter(new SelectImageAdapter(this, labels));
        imageGrid.setOnItemClickListener(new SelectImageItemClickListener(this));
        imageGrid.setOnItemSelectedListener(new SelectImageItemSelectedListener(this));
    }

    /**
     * Read the paths of all images, newest first
     *
     * @return false when the image store could not be read
     */
    private boolean loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return false;
            }
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                if (path != null) {
                    labels.add(new Label(path));
                    PendingUpload upload = new PendingUpload();
                    upload.setPath(path);
                    pendingUploads.add(upload);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Show a larger view of the image under the selection
     *
     * @param path
     */
    final void showPreview(String path) {
        imgPreview.setVisibility(View.VISIBLE);
        Picasso.with(this).load(new File(path)).fit().centerInside().into(imgPreview);
    }
}
