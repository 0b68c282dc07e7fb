/*
 * Supplies PopWindowBtn cells for a list of strings and marks the one at mSelectedIndex as
 * checked. setSelectedIndex and setData each refresh the whole grid. getCount and getView read
 * mGridData, so after setData that list decides what is shown.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.lorvinia.lessee.ui.view.PopWindowBtn;

import java.util.ArrayList;

public class PopGridAdapter extends ArrayAdapter<String> {
    /**
     * Starts at 0, so the first item shows as checked until another index is set. It is a long,
     * compared against the int position.
     */
    private long mSelectedIndex = 0;
    private Context mContext;
    private ArrayList<String> mGridData = new ArrayList<String>();

    public PopGridAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mGridData = objects;
    }

    public void setData(ArrayList<String> data) {
        mGridData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGridData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        PopWindowBtn button;
        // A new button is stored as its own tag, so the tag of a recycled row is the button
        // itself.
        if (row == null) {
            button = new PopWindowBtn(mContext);
            button.setTag(button);
        } else {
            button = (PopWindowBtn) row.getTag();
        }
        button.setTxt(mGridData.get(position));
        // The checked state is set in both branches because a recycled button keeps its previous
        // state.
        if (mSelectedIndex == position) {
            button.setChecked(true);
        } else {
            button.setChecked(false);
        }
        return button;
    }

    public long getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(long index) {
        mSelectedIndex = index;
        notifyDataSetChanged();
    }

}
