/*
 * ListView adapter over a list of strings. Each row is a plain centred TextView built in code, and
 * each item id equals its position, so the list passed in is exactly what rows show and what
 * getItem returns.
 */
package tai.mengzhu.circle.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

// Rows of the format popup, one text each.
public class FormatAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is stored, not copied, so changes to the caller's list show up after
     * notifyDataSetChanged.
     */
    private final List<String> list;

    public FormatAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row the list hands back; the cast holds because this adapter only ever
        // creates TextViews.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        // 10 dp converted to pixels: at density 3.0 this is 30 px on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getItem(position));
        return textView;
    }
}
