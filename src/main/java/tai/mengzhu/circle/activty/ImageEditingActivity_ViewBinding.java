/*
 * Binds ImageEditingActivity to its layout by looking up the top bar into the target's topBar
 * field and giving each of the six menu views a click listener that forwards to target.onClick.
 * The lookups use the required-view helpers, which throw if an id is missing from the layout or,
 * for topBar, if the view has another type. Because the menu listeners all call the same method,
 * telling the menus apart happens later through the clicked view's id.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;

public class ImageEditingActivity_ViewBinding implements Unbinder {
    /**
     * Runs once, with source as the inflated layout root; every field and listener it sets is in
     * place before any click can arrive.
     */
    @UiThread
    public ImageEditingActivity_ViewBinding(final ImageEditingActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // One local is reused for each menu lookup because the listener needs it only while being
        // attached.
        View view;
        view = Utils.findRequiredView(source, R.id.menu_7, "method 'onClick'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_6, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nothing is released here, so target.topBar and the listeners stay attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
