/*
 * Helpers shared by the activity tests, all working through Robolectric's main looper and shadows.
 * png writes picture files into the cache folder. answerPick replies to a pending picker request,
 * and next turns the latest plain start into a running activity. waitUntil polls while background
 * work finishes, and dialogText flattens the newest dialog's texts. answerPick and next both take
 * entries off the shadow's queues of started intents, so each call sees only starts not yet
 * consumed.
 */
package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the tests: pictures on disk, waiting for background work, answering the picker. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Writes a w x h PNG of one colour into the app's cache folder. */
    public static File png(String name, int w, int h, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The name is resolved inside the cache folder, so repeating a name overwrites the earlier
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (background threads such as Glide's go on meanwhile). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds with a 20 ms sleep each, so roughly ten seconds plus the time spent
        // running queued tasks.
        for (int i = 0; i < 500; i++) {
            // Runs every task queued on the main looper first, so callbacks posted from background
            // threads are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Answers the activity's pending picker request as the system picker would, with file Uris. */
    public static void answerPick(Activity activity, File... files) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the most recent for-result start, so the activity must already have started one,
        // for example through a picker click.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        Intent data = new Intent();
        if (files.length > 0) {
            data.setData(Uri.fromFile(files[0]));
            // The first file is both the data Uri and the first clip item. For files a and b, data
            // is a and the clip holds a then b, so code reading either form finds them.
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            data.setClipData(clip);
        }
        // With no files the data intent stays empty and the result is RESULT_CANCELED, which an
        // activity treats like the user backing out of the picker.
        shadow.receiveResult(request.intent, files.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** Starts, as the host would, the activity that the given one started last. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent, or one for another class, fails with a message naming both, instead of
        // building the wrong activity.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + expected.getSimpleName() + " but got " + intent);
        }
        // The started intent is passed on, so extras such as a picture path reach the new
        // activity.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Texts of the latest dialog, such as a tip's word. */
    public static String dialogText() {
        // Throws NullPointerException when no dialog has been shown yet.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String texts(View view) {
        // Texts are joined depth-first with no separator, so callers check with contains rather
        // than with equality.
        String out = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }
}
