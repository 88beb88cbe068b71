/*
 * Fetches a URL with one shared OkHttp client on the client's own threads. It writes the whole
 * body to a new file, named with FileNameUtil.randomName, in App's picture folder, then posts the
 * outcome to the listener through a main-thread Handler. Network errors, non-2xx replies and I/O
 * errors all end in onFailure.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tai.mengzhu.circle.App;

// Downloads a picture into App's folder; the listener is called on the main thread.
public class DownloadUtils {
    /**
     * One instance, so all downloads share one client and its connection pool.
     */
    public static final DownloadUtils INSTANCE = new DownloadUtils();

    private final OkHttpClient client = new OkHttpClient();

    public void download(Context context, String url, DownloadListener listener) {
        // enqueue calls back on OkHttp's threads, so every listener call goes through this
        // main-thread handler.
        Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the early
                // return.
                try (Response r = response) {
                    // isSuccessful is true only for codes 200 to 299, so an error page is never
                    // saved as a picture.
                    if (!r.isSuccessful()) {
                        handler.post(listener::onFailure);
                        return;
                    }
                    // The whole body is held in memory before it is written out.
                    byte[] bytes = r.body().bytes();
                    String urlPath = call.request().url().encodedPath();
                    int dot = urlPath.lastIndexOf('.');
                    // The extension comes from the URL path only when the last dot falls after the
                    // last slash: "/img/a.png" gives ".png", while "/v1.2/img" gives ".jpg".
                    String ext = dot > urlPath.lastIndexOf('/') ? urlPath.substring(dot) : ".jpg";
                    String path = App.getContext().getExternalPath() + "/" + FileNameUtil.randomName() + ext;
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        out.write(bytes);
                    }
                    handler.post(() -> listener.onSuccess(path));
                } catch (IOException e) {
                    handler.post(listener::onFailure);
                }
            }
        });
    }
}
