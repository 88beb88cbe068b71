/*
 * Checks the save screen, which writes ThisUtils.resultBitmap to the downloads folder. Saving
 * writes one file, records it in the LitePal database, shows a toast and returns RESULT_OK.
 * Sharing writes the file and offers it through a chooser, and a missing bitmap closes the screen.
 * start grants storage permission and sets or clears the bitmap before the activity is created,
 * because the screen acts on it while starting.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.*;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import tai.mengzhu.circle.*;
import tai.mengzhu.circle.entity.RecordModel;
import tai.mengzhu.circle.util.ThisUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsSaveActivityTest {
    private PsSaveActivity a;

    private void start(boolean withBitmap) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThisUtils.resultBitmap = withBitmap ? Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888) : null;
        a = Robolectric.buildActivity(PsSaveActivity.class).setup().get();
    }

    private File[] saved() {
        return new File(App.getContext().getExternalPath()).listFiles();
    }

    @Test
    public void saveWritesOnceRecordsToastsAndReturnsOk() throws Exception {
        start(true);
        a.findViewById(R.id.qtv_save).performClick();
        // The save runs off the main thread, and the screen finishes once it is done.
        TestSupport.waitUntil(a::isFinishing);
        String path = saved()[0].getPath();
        assertTrue(BitmapFactory.decodeFile(path).sameAs(ThisUtils.resultBitmap));
        // Exactly one record points at the written path.
        assertEquals(1, LitePal.where("img = ?", path).find(RecordModel.class).size());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, shadowOf(a).getResultCode());
        // A second press after finishing must not write another file.
        a.findViewById(R.id.qtv_save).performClick();
        shadowOf(a.getMainLooper()).idle();
        // The short sleep gives any background write started by the second press time to land
        // before the files are counted.
        Thread.sleep(200);
        assertEquals(1, saved().length);
    }

    @Test
    public void shareSendsTheFileInAChooser() throws Exception {
        // As on a device, Pictures lies in external storage, which FileProvider shares.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        start(true);
        a.findViewById(R.id.qtv_share).performClick();
        // The chooser is started from background work, so the test peeks, which does not consume
        // the start, until it appears.
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared Uri ends with the name of the file just written, so sharing and saving use
        // the same folder.
        assertEquals(saved()[0].getName(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        // A save after the share keeps that file and still records it.
        a.findViewById(R.id.qtv_save).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(1, LitePal.where("img = ?", saved()[0].getPath()).find(RecordModel.class).size());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, shadowOf(a).getResultCode());
    }

    @Test
    public void noResultBitmapCloses() {
        start(false);
        // Without a result bitmap the screen finishes during setup.
        assertTrue(a.isFinishing());
    }
}
