/*
 * Wires ShiduActivity's views from the given root view by id, throwing if a required view is
 * missing or has the wrong type. The title and back views get debouncing click listeners that
 * forward to target.onClick. Fields are assigned directly on the target, so those activity fields
 * must not be private. unbind leaves the fields and listeners as they are.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.yioiib.gaznda.pin.R;

public class ShiduActivity_ViewBinding implements Unbinder {
	@UiThread
	public ShiduActivity_ViewBinding(ShiduActivity target,View source) {
		target.tv_shidu = Utils.findRequiredViewAsType(source, R.id.tv_shidu, "field 'tv_shidu'", TextView.class);
		View view;
		// The description string names both the field and the handler method, so a missing view
		// reports both in its error.
		view = Utils.findRequiredView(source, R.id.tv_main1_title, "field 'tv_main1_title' and method 'onClick'");
		target.tv_main1_title = Utils.castView(view, R.id.tv_main1_title, "field 'tv_main1_title'", TextView.class);
		// ButterKnife's debouncing listener ignores rapid repeat taps, so onClick runs once per
		// distinct click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
        target.onClick(p0);
			}
		});
		// The refresh button is bound as a field only; no click handler is attached to it.
		target.ib_main1_refresh = Utils.findRequiredViewAsType(source, R.id.ib_main1_refresh, "field 'ib_main1_refresh'", QMUIAlphaImageButton.class);
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
        target.onClick(p0);
			}
		});
		target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
	}

	@Override
	@UiThread
	public void unbind() {
		// No bound views are kept here, so there is nothing to clear.
	}
}
