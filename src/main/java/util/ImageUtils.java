/*
 * Fetches an image over the network as a Bitmap and stores a Bitmap as a PNG in the shared
 * Pictures folder. Both methods block the calling thread and report failure as IOException.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageUtils {

    public static Bitmap downloadBitmap(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot read as an image; this turns that case
            // into the same IOException as a network failure.
            if (bitmap == null) {
                throw new IOException("Not an image: " + url);
            }
            return bitmap;
        }
    }

    /**
     * Writes the bitmap as a new PNG file in the device's Pictures folder and has the media
     * scanner add it to the gallery.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A millisecond timestamp gives each save its own name.
        File file = new File(dir, "wallpaper_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scan runs in the background; with a null callback nothing reports when it finishes.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
