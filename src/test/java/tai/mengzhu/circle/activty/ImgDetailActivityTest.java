/*
 * Checks the picture viewer against a local HTTP server: the picture is shown and downloaded byte
 * for byte, and a failed download saves nothing. serve starts the server before each test and stop
 * shuts it down afterwards. download opens the viewer through its start helper with a URL on the
 * server's port and presses the download button. saved lists the folder that downloads go to.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.*;

import android.app.*;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import okhttp3.OkHttpClient;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.util.DownloadUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgDetailActivityTest {
    private HttpServer server;
    private byte[] picture;

    @Before
    public void serve() throws Exception {
        picture = Files.readAllBytes(png("p.png", 40, 30, Color.RED).toPath());
        // Port 0 lets the system choose a free port, which download reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/p.png");
            // Only /p.png exists and anything else gets 404; a length of -1 tells HttpServer that
            // there is no body.
            ex.sendResponseHeaders(found ? 200 : 404, found ? picture.length : -1);
            ex.getResponseBody().write(found ? picture : new byte[0]);
            ex.close();
        });
        server.start();
        // Downloads need write permission, so it is granted before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        // A zero delay closes the server at once, freeing the port between tests.
        server.stop(0);
    }

    private ImgDetailActivity download(String path) {
        // A plain activity gives the start helper a context whose started intent next() can
        // replay.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImgDetailActivity.start(host, "http://127.0.0.1:" + server.getAddress().getPort() + path);
        ImgDetailActivity activity = next(host, ImgDetailActivity.class).get();
        activity.ivDownload.performClick();
        return activity;
    }

    private File[] saved() {
        return new File(App.getContext().getExternalPath()).listFiles();
    }

    @Test
    public void showsAndDownloadsThePicture() throws Exception {
        ImgDetailActivity activity = download("/p.png");
        // The download and the image load finish on background threads, so both outcomes are
        // polled.
        waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> activity.rvImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.rvImage.getDrawable()).getBitmap().getPixel(0, 0) == Color.RED);
        File file = saved()[0];
        assertArrayEquals(picture, Files.readAllBytes(file.toPath()));
        // The saved path is also handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
    }

    @Test
    public void failedDownloadWritesNothing() throws Exception {
        download("/gone.png");
        // The client is read by reflection so the test can wait until the failed call has
        // completely ended.
        OkHttpClient client = ReflectionHelpers.getField(DownloadUtils.INSTANCE, "client");
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        // Runs the main-thread callbacks that the failed call posted before their effects are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, saved().length);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        Dialog shown = ShadowDialog.getLatestDialog();
        // Either no dialog was shown or the one the download showed has been dismissed.
        assertTrue(shown == null || !shown.isShowing());
    }
}
