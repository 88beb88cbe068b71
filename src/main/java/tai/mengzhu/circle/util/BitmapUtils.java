/*
 * Decodes in two passes: the first reads only the picture's size, and the second decodes the file
 * at a reduced sample size to save memory.
 */
package tai.mengzhu.circle.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    // Decodes with the largest power-of-2 sample size that keeps both sides at least the requested size.
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000x3000 file with a 1000x800 request. Sample 2 passes (2000>=1000,
        // 1500>=800), but sample 4 fails on 750<800, so the file is decoded at 2000x1500. Math.max
        // keeps a zero request from looping without end.
        while (options.outWidth / (sample * 2) >= Math.max(reqWidth, 1)
                && options.outHeight / (sample * 2) >= Math.max(reqHeight, 1)) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
