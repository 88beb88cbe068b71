/*
 * Robolectric shadow for Retrofit's Platform class, matched by class name because that class is
 * not part of the Android SDK. In tests that use it, Retrofit's default callback executor posts
 * each callback to the main looper.
 */
package tai.mengzhu.circle;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host: Retrofit calls back on the main thread, as its Android platform does on a device. */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        // The method reference Handler::post serves as Executor's execute. A new Handler is made
        // on each call, and every one of them is bound to the main looper.
        return new Handler(Looper.getMainLooper())::post;
    }
}
