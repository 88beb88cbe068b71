/*
 * Static slots that last as long as the process: EditorActivity.openSave fills resultBitmap, and
 * MattingActivity reads pictureBitmap.
 */
package tai.mengzhu.circle.util;

import android.graphics.Bitmap;

// Hands bitmaps between the editor screens.
public class ThisUtils {
    public static Bitmap pictureBitmap;
    public static Bitmap resultBitmap;
}
