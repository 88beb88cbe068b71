/*
 * A torch toggle screen. initView sets the top bar title and back button, gets the CameraManager
 * and makes each tap on the torch image turn the torch of camera id "0" on or off, according to
 * torchOn. torchOn is the only record of the torch state: it starts false and is never read back
 * from the camera.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;

import tai.mengzhu.circle.ad.AdActivity;

public class ShouDianTongActivity extends AdActivity {

    @BindView(R.id.common)
    ImageView torchButton;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    private CameraManager cameraManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoudiantong;
    }


    /**
     * Decides whether the next tap switches the torch on or off.
     */
    protected boolean torchOn = false;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        topBar.setTitle("手电筒");
        // The back icon uses QMUI's standard left back id, and its click ends the activity through
        // onBackClick.
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        torchButton.setOnClickListener(new View.OnClickListener() {
            // setTorchMode exists from API 23, which this annotation marks for the click handler.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                try {
                    if (!torchOn) {
                        // Always targets camera id "0"; a CameraAccessException is only printed.
                        cameraManager.setTorchMode("0", true);
                    } else {
                        cameraManager.setTorchMode("0", false);
                    }

                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // The flag flips whether or not the camera call succeeded.
                torchOn = !torchOn;
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
