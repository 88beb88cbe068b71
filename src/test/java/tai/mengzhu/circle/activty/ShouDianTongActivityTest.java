/*
 * Checks that the screen's torch button switches the flash of camera "0" through CameraManager:
 * the first tap turns it on and the second turns it off.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShouDianTongActivityTest {

    @Test
    public void tapsTurnTheTorchOnThenOff() {
        ShadowCameraManager camera = shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
        // The camera is registered before the activity is built, so CameraManager already knows it
        // when the screen starts.
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShouDianTongActivity activity = Robolectric.buildActivity(ShouDianTongActivity.class).setup().get();
        activity.torchButton.performClick();
        assertTrue(camera.getTorchMode("0"));
        activity.torchButton.performClick();
        assertFalse(camera.getTorchMode("0"));
    }
}
