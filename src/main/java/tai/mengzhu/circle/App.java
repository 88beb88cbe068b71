/*
 * Application subclass that stores itself in a static field for code that has no Context, sets up
 * the LitePal database and applies the one registered QMUI skin at start, and supplies the folder
 * where pictures are written.
 */
package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.yioiib.gaznda.pin.R;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getContext returns null only before onCreate has run.
        context = this;
        LitePal.initialize(this);
        QMUISkinManager skinManager = QMUISkinManager.defaultInstance(this);
        skinManager.addSkin(1, R.style.AppTheme);
        skinManager.changeSkin(1);
    }

    /**
     * Folder under the public Pictures folder where the app writes the pictures it makes.
     */
    public String getExternalPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getPackageName());
        // The result of mkdirs is ignored, because a folder that already exists is fine and the
        // path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
