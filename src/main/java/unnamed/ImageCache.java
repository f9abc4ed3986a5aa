package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A bitmap cache on disk, one file per key in a folder of the app's cache named uniqueName, so
 * every cache opened with the same name shares the images. When a put takes the folder over
 * maxBytes, the oldest files are deleted.
 */
public final class ImageCache {
    private final File directory;
    private final long maxBytes;
    private final Bitmap.CompressFormat format;
    private final int quality;

    public ImageCache(Context context, String uniqueName, int maxBytes, Bitmap.CompressFormat format, int quality) {
        this.directory = new File(context.getCacheDir(), uniqueName);
        this.maxBytes = maxBytes;
        this.format = format;
        this.quality = quality;
    }

    public final File getDirectory() {
        return directory;
    }

    public final boolean contains(String key) {
        return new File(directory, key).exists();
    }

    public final boolean containsKey(String key) {
        return contains(key);
    }

    public final Bitmap get(String key) {
        return BitmapFactory.decodeFile(new File(directory, key).getAbsolutePath());
    }

    public final Bitmap getBitmap(String key) {
        return get(key);
    }

    public final synchronized void put(String key, Bitmap bitmap) {
        directory.mkdirs();
        File file = new File(directory, key);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return;
        }
        trim();
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new OldestFirstComparator());
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static final class OldestFirstComparator implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            long diff = a.lastModified() - b.lastModified();
            return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
        }
    }
}
