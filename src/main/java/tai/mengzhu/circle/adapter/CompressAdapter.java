/*
 * BaseQuickAdapter over the picker library's MediaModel items. It inflates item_compress for each
 * item and has Glide load the item's path into iv_item; Glide replaces any earlier request when a
 * row view is recycled.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.model.MediaModel;
import com.yioiib.gaznda.pin.R;

// Picked pictures: a thumbnail and a remove icon (iv_item2).
public class CompressAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public CompressAdapter() {
        super(R.layout.item_compress);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.iv_item));
    }
}
