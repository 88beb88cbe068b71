/*
 * Looks up the image, back and download views in source and stores them in the activity's fields,
 * throwing if an id is missing or a view has another type. No listeners are set here, because the
 * activity attaches its own in initView.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.yioiib.gaznda.pin.R;

public class ImgDetailActivity_ViewBinding implements Unbinder {

    @UiThread
    public ImgDetailActivity_ViewBinding(ImgDetailActivity activity, View source) {
        activity.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", ImageView.class);
        activity.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        activity.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {

    }
}
