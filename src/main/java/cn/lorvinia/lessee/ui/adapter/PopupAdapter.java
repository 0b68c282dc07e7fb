/*
 * Lists account cards by card name for a popup and highlights the card whose id equals the id of
 * the card passed in. The selected card is fixed in the constructor, so marking a different card
 * needs a new adapter. Each row's TextView is cached in a holder stored as the view's tag.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.AccCardItem;

import java.util.List;

/**
 * 自定义的适配器（PopupWindow中使用）
 */
public class PopupAdapter extends BaseAdapter {
    private Context myContext;
    private List<AccCardItem> myItems;
    private LayoutInflater inflater;
    private AccCardItem mSelectedItem;

    public PopupAdapter(Context context, List<AccCardItem> items, AccCardItem selectedItem) {
        this.myContext = context;
        this.myItems = items;
        this.mSelectedItem = selectedItem;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myItems.size();
    }

    @Override
    public AccCardItem getItem(int position) {
        return myItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupHolder holder;
        if(convertView == null) {
            holder = new PopupHolder();
            // The row is inflated without a parent, so no parent layout params are applied to it.
            convertView = inflater.inflate(R.layout.item_pop_view, null);
            holder.itemNameTv = convertView.findViewById(R.id.txt_item);
            convertView.setTag(holder);
        } else {
            holder = (PopupHolder) convertView.getTag();
        }

        AccCardItem item = getItem(position);
        // Cards match by id rather than by object, so an equal card from a different list still
        // counts. The selected card's id must not be null.
        if (mSelectedItem != null && mSelectedItem.getId().equals(item.getId())) { // 标识选中的卡
            // When selected, the first and last rows use a drawable instead of a flat colour. With
            // 5 cards that means positions 0 and 4; a single card is both.
            if (position == 0 || position == getCount() - 1) {
                holder.itemNameTv.setBackgroundResource(R.drawable.rect_bg_black2);
            } else {
                holder.itemNameTv.setBackgroundColor(myContext.getResources().getColor(R.color.c_23));
            }
        } else {
            // Unselected rows always reset their background, so a recycled row does not keep an
            // old highlight.
            holder.itemNameTv.setBackgroundResource(R.drawable.rect_bg_black);
        }
        holder.itemNameTv.setText(item.getCardName());

        return convertView;
    }

    private class PopupHolder {
        TextView itemNameTv;
    }
}
