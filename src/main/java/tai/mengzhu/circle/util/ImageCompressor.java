/*
 * Decodes a file, scales it and writes it with Bitmap.compress. compressBySize targets exact pixel
 * sizes at quality 90, compressByQuality scales both sides by a ratio at a chosen quality, and
 * saveBitmap picks PNG or JPEG for a bitmap already in memory. All three go through write, which
 * turns I/O errors into UncheckedIOException.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import tai.mengzhu.circle.App;

// Writes pictures scaled and re-encoded.
public class ImageCompressor {

    public static void compressBySize(String path, float width, float height, Bitmap.CompressFormat format, String outPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Fractions are cut off and each side is at least 1, so 799.9 by 0.4 becomes 799 by 1.
        write(Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) width), Math.max(1, (int) height), true), format, 90, outPath);
    }

    public static void compressByQuality(String path, float ratio, Bitmap.CompressFormat format, int quality, String outPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A ratio of 0.5 on a 4000x3000 picture gives 2000x1500, and 0.0001 still gives 1x1. For
        // PNG the quality number is ignored, because PNG is lossless.
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        write(Bitmap.createScaledBitmap(bitmap, width, height, true), format, quality, outPath);
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        // A bitmap with alpha, such as a matting result, is written as PNG so its transparency
        // survives; JPEG would drop it.
        boolean png = bitmap.hasAlpha();
        String path = App.getContext().getExternalPath() + "/" + FileNameUtil.randomName() + (png ? ".png" : ".jpg");
        write(bitmap, png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, path);
        return path;
    }

    private static void write(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String outPath) {
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
