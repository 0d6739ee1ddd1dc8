/*
 * Chooses where pictures are saved and writes a Bitmap there as a PNG. getSavePath picks the
 * folder, getNewFilename adds a unique file name, and saveToNewFile returns that path straight
 * away while the write itself is queued on the calling thread's Handler.
 */
package com.valreto.nasim.platform.utility;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;

public class PictUtil {

    /**
     * If external storage is mounted, uses a nasim folder on it, creating the folder when absent;
     * otherwise falls back to the system data directory.
     */
    public static File getSavePath() {
        File path;
        if (hasSDCard()) {
            path = new File(getSDCardPath() + "/nasim/");
            path.mkdir();
        } else {
            path = Environment.getDataDirectory();
        }
        return path;
    }

    /**
     * Only builds a unique PNG path inside the save folder; nothing is written to disk here.
     */
    public static String getNewFilename() {
        File file = getSavePath();

        return file.getAbsolutePath() + "/" + NameUtil.getUniqueFileName() + ".png";

    }

    /**
     * The returned file may not exist yet, because the write runs only when the calling thread's
     * Looper handles the posted task, so the caller must have a Looper.
     */
    public static String saveToNewFile(final Bitmap pict) {
        final String newFilename = getNewFilename();
        Handler refresh = new Handler();
        refresh.post(() -> {
            Bitmap bmp = pict;
            try {
                try (FileOutputStream out = new FileOutputStream(newFilename)) {
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                }

            } catch (Exception ignored) {
            }
        });

        return newFilename;
    }


    public static boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    public static String getSDCardPath() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        return sdcardDir.getAbsolutePath();
    }
}
