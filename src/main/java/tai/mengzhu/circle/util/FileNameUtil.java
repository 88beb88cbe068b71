/*
 * Helpers for saved pictures: a unique base for file names, and a share sheet for a file path.
 */
package tai.mengzhu.circle.util;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class FileNameUtil {

    // Time stamp plus a random part, no extension.
    public static String randomName() {
        // A 14-digit time stamp to the second plus the first 8 characters of a random UUID, so
        // names made in the same second almost surely still differ. Locale.US keeps the digits in
        // ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + "_" + UUID.randomUUID().toString().substring(0, 8);
    }

    public static void shareImage(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享图片"));
    }
}
