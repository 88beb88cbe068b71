package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;

/**
 * Wires topBar and the six menu buttons of ImageEditingActivity to the given root view.
 */
public class ImageEditingActivity_ViewBinding implements Unbinder {
    @UiThread
    public ImageEditingActivity_ViewBinding(final ImageEditingActivity target, View source) {
        // Bound as a field so initView can set the title and back handler on it.
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        // Every menu button shares one onClick; the handler tells them apart by view id, so the
        // order of binding here does not matter.
        view = c_2.b(source, R.id.menu_7, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c_2.b(source, R.id.menu_2, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c_2.b(source, R.id.menu_3, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c_2.b(source, R.id.menu_4, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c_2.b(source, R.id.menu_5, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c_2.b(source, R.id.menu_6, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nothing is released on unbind; the listeners stay attached to their views.
     */
    @Override
    public void unbind() {
    }
}
