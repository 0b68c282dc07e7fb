/*
 * Holds image paths for a RecyclerView, plus an optional trailing add tile, which is the literal
 * string "add" stored in the same list as the paths. In editable mode the tile is appended while
 * the count is below maxPicNum, each image shows a delete icon, and adding or deleting keeps the
 * tile at the end. getData and getPictureCount hide the tile from callers. Clicks on a row or on
 * its delete icon go to the OnItemClickListener with the row's index in the current list.
 */
package cn.lorvinia.common.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.common.R;
import cn.lorvinia.common.util.ImageLoader;
import cn.lorvinia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.TaskViewHolder> {

    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private boolean isEditable;//是否是可以编辑的 可以编辑意味着可以删除图片
    /**
     * Limit on images in editable mode. It also decides whether the add tile is shown.
     */
    private int maxPicNum = 10;

    public PictureAdapter(Context context, boolean isEditable) {
        this.mData = new ArrayList<>();
        this.context = context;
        this.isEditable = isEditable;
    }

    public void setMaxPicNum(int maxPicNum) {
        this.maxPicNum = maxPicNum;
    }

    /**
     * Returns a copy with the first "add" entry removed, so changes to it never reach the adapter.
     */
    public List<String> getData() {
        List<String> pathList = new ArrayList<>(mData);
        pathList.remove("add");
        return pathList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setData(List<String> pathList) {
        mData.clear();
        if (pathList != null) {
            mData.addAll(pathList);
        }
        // With maxPicNum 10, 9 paths give 10 rows ending in the tile, and 10 paths give no tile.
        // More paths than the limit are kept as given.
        if (isEditable && mData.size() < maxPicNum) {
            mData.add("add");
        }
        notifyDataSetChanged();
    }

    public void addData(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // In editable mode the new path goes just before the add tile while it is shown.
            int position = isEditable && mData.contains("add") ? mData.size() - 1 : mData.size();
            mData.add(position, imagePath);
            notifyItemInserted(position);
        }
        // If the insert pushed the list past the limit, the last entry, normally the add tile, is
        // dropped. For example, 9 images plus the tile make 10, one more makes 11, and dropping
        // the tile leaves 10 images.
        if (isEditable && mData.size() > maxPicNum) {
            int position = mData.size() - 1;
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comn_item_picture, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        String imgUrl = mData.get(position);
        // The add tile gets the add icon and never a delete icon, even in editable mode.
        if (TextUtils.equals("add", imgUrl)) {
            holder.ivPicture.setImageResource(R.drawable.comn_ic_picture_add);
            holder.ivDelPic.setVisibility(View.GONE);
        } else {
            LogUtil.i("url=" + imgUrl);
            ImageLoader.loadWithRoundedCorner(context, imgUrl, holder.ivPicture, 4);
            holder.ivDelPic.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        }
        // Listeners are attached again on each bind. The holder tells the delete icon from the row
        // by view id.
        holder.itemView.setOnClickListener(holder);
        holder.ivDelPic.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivPicture;
        private final ImageView ivDelPic;
        private final ImageView ivPicZoom;

        public TaskViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            ivDelPic = itemView.findViewById(R.id.iv_del_pic);
            ivPicZoom = itemView.findViewById(R.id.iv_pic_zoom);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time because deletes shift rows after they were bound.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() == R.id.iv_del_pic) {
                String mImagePath = mData.remove(position);
                notifyItemRemoved(position);
                // When a delete drops the count below the limit and the last row is not already
                // the tile, the tile is put back at the end. For example, 10 images with no tile,
                // minus one, become 9 images plus a new tile.
                if (isEditable && (getItemCount()) < maxPicNum && !TextUtils.equals(mData.get(mData.size() - 1), "add")) {
                    mData.add("add");
                    notifyItemInserted(mData.size() - 1);
                }
                if (mOnItemClickListener != null) {
                    // The listener receives the index the image had before removal, together with
                    // its path.
                    mOnItemClickListener.onDelPicClick(position, mImagePath);
                }
            } else {
                if (mOnItemClickListener != null) {
                    // The list passed is the adapter's live list and may include "add". A tap on
                    // the tile also arrives here, with "add" as the path.
                    mOnItemClickListener.onItemClick(position, mData.get(position), mData);
                }
            }
        }
    }

    public int getPictureCount() {
        int totalCount = mData.size();
        // One is subtracted for the tile when it is present, so 4 images plus the tile count as 4.
        if (mData.contains("add")) {
            return totalCount - 1;
        }
        return totalCount;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String imagePath, List<String> imagePathList);

        void onDelPicClick(int position, String imagePath);
    }
}
