/*
 * Binds RiQiActivity's package-visible view fields the way ButterKnife's generated bindings do.
 * The constructor finds each required view by id under the given root view and casts it to the
 * field's type. It fails if a view is missing or has the wrong type. Unbinding does nothing, so
 * the fields keep their views.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.yioiib.gaznda.pin.R;

public class RiQiActivity_ViewBinding implements Unbinder {
    @UiThread
    public RiQiActivity_ViewBinding(RiQiActivity riQiActivity, View view) {
        riQiActivity.startDate = Utils.findRequiredViewAsType(view, R.id.tv_kaishiriqi, "field 'startDate'", TextView.class);
        // This id is taken from the androidx.legacy.v4 R class rather than the app's own R class.
        riQiActivity.start = Utils.findRequiredViewAsType(view, androidx.legacy.v4.R.id.start, "field 'start'", TextView.class);
        riQiActivity.endDate = Utils.findRequiredViewAsType(view, R.id.tv_jieshuriqi, "field 'endDate'", TextView.class);
        riQiActivity.days = Utils.findRequiredViewAsType(view, R.id.tv_tianshu, "field 'days'", TextView.class);
        riQiActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        riQiActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        riQiActivity.qibback = Utils.findRequiredViewAsType(view, R.id.qibback, "field 'qibback'", QMUIAlphaImageButton.class);
    }

    /**
     * The bound fields are not cleared, so they still point at the views after unbind.
     */
    public void unbind() {
    }
}
