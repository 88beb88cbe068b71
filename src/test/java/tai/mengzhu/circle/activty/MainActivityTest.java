/*
 * Checks that the manifest's launcher is MainActivity and that each row of its tool list opens the
 * right screen. The list must hold exactly six rows, each with an icon, and clicking row i must
 * start screens[i].
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yioiib.gaznda.pin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachToolOpensItsScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView list = main.findViewById(R.id.list);
        Class<?>[] screens = {ImageEditingActivity.class, CompressActivity.class, RiQiActivity.class,
                ShiduActivity.class, SswdActivity.class, ShouDianTongActivity.class};
        // Rows are counted as laid-out children, so all six must fit on the default screen at
        // once.
        assertEquals(screens.length, list.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.iv_img)).getDrawable());
            list.getChildAt(i).performClick();
            // getNextStartedActivity takes the start off the queue, so each row is checked only
            // against its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
