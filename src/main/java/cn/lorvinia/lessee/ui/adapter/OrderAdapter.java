/*
 * ListView adapter that draws tracking records as a vertical timeline. Each row shows the record's
 * track info and scan date next to a circle between two line segments. The first row is
 * highlighted in red with suline1 hidden. The last row is gray with suline2 hidden, and middle
 * rows show both segments in gray.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ResOrderRecord;
import cn.lorvinia.lessee.util.Utility;

import java.util.List;

/**定单
 */

public class OrderAdapter extends BaseAdapter  {

    private Context mContext;
    private List<ResOrderRecord.Item> mList;

    /**
     * The caller's list is held by reference, not copied, so outside changes show up after the
     * next redraw.
     */
    public OrderAdapter(Context context, List<ResOrderRecord.Item> list) {
        mList = list;
        mContext = context;
    }

    public List<ResOrderRecord.Item> getList(){
        return mList;
    }
    
    /**
     * Swaps the reference without notifying, so the caller must call notifyDataSetChanged.
     */
    public void setList(List<ResOrderRecord.Item> list){
        mList = list;
    }

    @Override
    public int getCount() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public ResOrderRecord.Item getItem(int position) {
        // Returns null for positions past the end or when there is no list.
        if (mList != null && position < mList.size())
            return mList.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResOrderRecord.Item item = getItem(position);
        if (convertView == null) {
            convertView = initView();
        }
        // Rows are recycled, so updateUi sets every visibility, color and background in each
        // branch to clear state left over from the row's previous position.
        updateUi(item, (Holder) convertView.getTag(), position);
        return convertView;
    }

    private void updateUi(ResOrderRecord.Item item, Holder holder, int pos) {
        holder.type.setText(Utility.null2Str(item.getTRACK_INFO()));
        holder.time.setText(Utility.null2Str(item.getSCAN_DATE()));
        // Position decides the style. With 3 items, row 0 is red, row 1 shows both segments, and
        // row 2 hides suline2. A single item matches the first branch only, so it keeps suline2
        // visible.
        if (pos == 0) {
            holder.suline1.setVisibility(View.INVISIBLE);
            holder.suline2.setVisibility(View.VISIBLE);
            holder.type.setTextColor(mContext.getResources().getColor(R.color.red_f55802));
            holder.circle.setBackgroundResource(R.drawable.circle_bg_red);
        } else if (pos == getCount() - 1) {
            holder.suline1.setVisibility(View.VISIBLE);
            holder.suline2.setVisibility(View.INVISIBLE);
            holder.circle.setBackgroundResource(R.drawable.circle_bg_gray);
            holder.type.setTextColor(mContext.getResources().getColor(R.color.grey_99));
        } else {
            holder.suline1.setVisibility(View.VISIBLE);
            holder.suline2.setVisibility(View.VISIBLE);
            holder.circle.setBackgroundResource(R.drawable.circle_bg_gray);
            holder.type.setTextColor(mContext.getResources().getColor(R.color.grey_99));
        }
    }

    private View initView() {
        View root = View.inflate(mContext, R.layout.item_order, null);
        Holder holder = new Holder();
        holder.type = root.findViewById(R.id.type);
        holder.time = root.findViewById(R.id.time);
        holder.suline1 = root.findViewById(R.id.suline1);
        holder.suline2 = root.findViewById(R.id.suline2);
        holder.circle = root.findViewById(R.id.circle);
        root.setTag(holder);
        return root;
    }

    public class Holder {
        TextView type;
        TextView time;
        View suline1;
        View suline2;
        View circle;
    }
}
