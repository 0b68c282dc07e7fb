/*
 * RecyclerView adapter that lists Notice records. Each row is titled with the notice's vehicle
 * number and shows its carrier name. The data can be replaced with setData, or extended with
 * addData or addItem, and each of these sends the matching RecyclerView notification. A tap on a
 * row is forwarded to an optional OnItemClickListener along with its position and Notice.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.MyViewHolder> {
    private List<Notice> mData;
    private Context mContext;

    public NoticeListAdapter(Context context) {
        mData = new ArrayList<>();
        mContext = context;
    }

    /**
     * 设置数据
     */
    public void setData(List<Notice> data) {
        // The list is cleared and refreshed even for null or empty input, so passing nothing
        // empties the list.
        mData.clear();
        if (null != data && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * 添加数据
     */
    public void addData(List<Notice> data) {
        // Null or empty input leaves the list untouched and skips the refresh. Otherwise the whole
        // list is redrawn rather than just the new range.
        if (null != data && data.size() > 0) {
            mData.addAll(data);
            notifyDataSetChanged();
        }

    }


    public void addItem(Notice notice) {
        // Duplicates are skipped through Notice.equals. The insert is reported at the new last
        // index, so growing from 4 to 5 items notifies index 4.
        if (null != notice && !mData.contains(notice)) {
            mData.add(notice);
            notifyItemInserted(mData.size() - 1);
        }
    }

    /**
     * 获取数据
     */
    public List<Notice> getData() {
        // Returns the live backing list, so changes made through it need a notify call from the
        // caller.
        return mData;
    }


    /**
     * 列表点击监听
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // mData is created in the constructor and never reassigned, so the null check falls
        // through to the size in practice.
        return null != mData ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvCarrierName;
        TextView tvDesc;
        ImageView ivMore;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCarrierName = itemView.findViewById(R.id.tv_carrier_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            ivMore = itemView.findViewById(R.id.iv_more);
            itemView.setOnClickListener(this);

        }

        public void bindData(int position) {
            Notice notice = mData.get(position);
            tvTitle.setText(String.format("待分配车辆：%s", notice.vehicleNo));
            tvCarrierName.setText(notice.carrierName);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return -1 while a layout is pending. The bounds check skips
            // the callback in that case and when the item is gone.
            int position = this.getAdapterPosition();
            if (null != mOnItemClickListener && position >= 0 && position < mData.size()) {
                mOnItemClickListener.onItemClick(itemView, position, mData.get(position));
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, Notice item);
    }
}
