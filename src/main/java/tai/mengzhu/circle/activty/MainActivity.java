/*
 * Home screen that lists the tools in a two-column grid. Each row's icon and title images come
 * from GongJuModel.getData(), and the tapped position picks the screen from SCREENS, so both must
 * list the tools in the same order.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.GongJuModel;

/**
 * Launcher: the tools of GongJuModel, each opening its screen.
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexed by adapter position, so entry i opens the screen for the i-th GongJuModel. Its
     * length also limits how many rows are shown.
     */
    private static final Class<?>[] SCREENS = {
            ImageEditingActivity.class, CompressActivity.class, RiQiActivity.class,
            ShiduActivity.class, SswdActivity.class, ShouDianTongActivity.class
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewById(R.id.topBar)).setTitle("工具箱");
        // The seventh entry has no screen in this code, so only the entries with one are listed.
        BaseQuickAdapter<GongJuModel, BaseViewHolder> adapter = new BaseQuickAdapter<GongJuModel, BaseViewHolder>(
                R.layout.item_gongju, GongJuModel.getData().subList(0, SCREENS.length)) {
            @Override
            protected void convert(BaseViewHolder holder, GongJuModel item) {
                // Both title and icon are set as image resources, so item.title is a drawable id,
                // not text.
                holder.setImageResource(R.id.iv_img, item.img).setImageResource(R.id.iv_title, item.title);
            }
        };
        // position always falls within SCREENS, because the list was cut to SCREENS.length.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, SCREENS[position])));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
    }
}
