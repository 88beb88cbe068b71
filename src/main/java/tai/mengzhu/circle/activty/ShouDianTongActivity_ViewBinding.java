/*
 * Looks up the top bar, torch image and banner container in the source view by id and assigns them
 * to the activity's fields, throwing if any is missing or has the wrong type. No click listeners
 * are attached here, because the activity sets its own in initView.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;

public class ShouDianTongActivity_ViewBinding implements Unbinder {
	@UiThread
	public ShouDianTongActivity_ViewBinding(ShouDianTongActivity target,View source) {
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		target.torchButton = Utils.findRequiredViewAsType(source, R.id.common, "field 'torchButton'", ImageView.class);
		target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
	}

	@Override
	@UiThread
	public void unbind() {
		// No bound views are kept here, so there is nothing to clear.
	}
}
