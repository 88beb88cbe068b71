/*
 * Adapter for item_xingzuo rows. Each XingZuoModel fills three text views in order, title1 to
 * title3, and the adapter has no other logic.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yioiib.gaznda.pin.R;

import java.util.List;

import tai.mengzhu.circle.entity.XingZuoModel;

public class RiQiXingZuoAdapter extends BaseQuickAdapter<XingZuoModel, BaseViewHolder> {

    public RiQiXingZuoAdapter(List<XingZuoModel> data) {
        super(R.layout.item_xingzuo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XingZuoModel item) {
        holder.setText(R.id.tv_title1, item.title1)
                .setText(R.id.tv_title2, item.title2)
                .setText(R.id.tv_title3, item.title3);
    }
}
