/*
 * Shows a grid of text options, optionally with icons, inside a dialog and keeps a list of the
 * selected positions. The constructor stores the style type and then builds the layout, so the
 * type decides which dialog and item layouts are inflated and how checked items are painted.
 * Callers supply items with setData, may preset choices with setSelected, and read them back with
 * getSelected or getSelectedOption. Taps go through onItemClick, which edits the shared index list
 * and asks the adapter to redraw from it. The selection is held as positions, so it only matches
 * the list that was set when it was made.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 表格选择的对话框
 */
public class TableDialog extends CustomAlertDialog implements AdapterView.OnItemClickListener {

    private GridView mGridView;
    private TextView mGridTitle;
    private OptionAdapter mOptionAdapter;
    private List<ItemData> mOptionValues;
    // 选中状态的数据项
    private ArrayList<Integer> mSelectedIndexList;
    /**
     * Style type compared with BOTTOM_GRID; any other value gets the province layouts and the
     * TextView-based styling in showCheckState.
     */
    private int mType;

    public TableDialog(Context context, int numColums, int type) {
        super(context);
        // Must be assigned before init, which branches on it to choose the layout.
        mType = type;
        init(context, numColums);
    }

    protected void init(Context context, int numColum) {
        // Clears the container's background so the inflated layout supplies the visible one.
        getContentContainer().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        View rootView = null;
        if (mType == BOTTOM_GRID) {
            rootView = View.inflate(context, R.layout.dialog_grid, null);
            // Only the BOTTOM_GRID layout has a cancel view, and its clicks go to this dialog's
            // own click handling.
            View mCancel = rootView.findViewById(R.id.cancel);
            mCancel.setOnClickListener(this);
        } else {
            rootView = View.inflate(context, R.layout.dialog_province, null);
        }

        setMessageContentView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mGridTitle = rootView.findViewById(R.id.grid_title);

        mGridView = rootView.findViewById(R.id.grid_view);
        mGridView.setNumColumns(numColum);
        // A transparent selector hides the GridView press highlight, so the checked look comes
        // only from showCheckState.
        mGridView.setSelector(R.color.transparent);
        mOptionAdapter = new OptionAdapter();
        mGridView.setAdapter(mOptionAdapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void setBottom(int type, int height) {
        super.setBottom(type, height);
        // Spacing values are in dp and are converted by Utility.dip2px; types other than these two
        // keep the GridView defaults.
        if (type == BOTTOM_GRID) {
            mGridView.setHorizontalSpacing(Utility.dip2px(getContext(), 14));
            mGridView.setVerticalSpacing(Utility.dip2px(getContext(), 4));
        } else if (type == BOTTOM_PROVINCE) {
            mGridView.setVerticalSpacing(Utility.dip2px(getContext(), 10));
            mGridView.setHorizontalSpacing(Utility.dip2px(getContext(), 5));
        }
    }

    /**
     * 设置表格的标题
     */
    public void setGridTitle(String title) {
        mGridTitle.setText(title);
    }

    /**
     * 设置表格数据
     */
    public void setData(List<ItemData> data) {
        // A new list drops the old selection, because stored positions would otherwise point at
        // different items.
        mSelectedIndexList = null;
        this.mOptionValues = data;
        mOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 设置选中状态的项目
     */
    public void setSelected(int[] indexs) {
        // Adds to the current selection without clearing it; indexes outside 0..size-1 are
        // skipped, e.g. {1, 9} on a five-item list selects only 1.
        if (mOptionValues != null && indexs != null) {
            for (int index : indexs) {
                if (index >= 0 && index < mOptionValues.size()) {
                    setOptionItemState(index, true);
                }
            }
            mOptionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置选中状态的项目
     */
    public void setSelected(String[] seleclteds) {
        if (mOptionValues != null && seleclteds != null) {
            for (String selected : seleclteds) {
                for (int i = 0; i < mOptionValues.size(); i++) {
                    // Only the first item with equal text is selected, and names with no match are
                    // ignored.
                    if (mOptionValues.get(i).txt.equals(selected)) {
                        setOptionItemState(i, true);
                        break;
                    }
                }
            }
            mOptionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取选中状态的项目
     */
    public int[] getSelected() {
        // Returns null, not an empty array, when nothing is selected.
        if (mSelectedIndexList == null || mSelectedIndexList.isEmpty()) {
            return null;
        }

        // Sorts the stored list in place, so positions come back ascending whatever order they
        // were chosen in, e.g. taps on 5 then 2 give {2, 5}.
        Collections.sort(mSelectedIndexList);
        int[] selected = new int[mSelectedIndexList.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = mSelectedIndexList.get(i);
        }
        return selected;
    }

    /**
     * 获取选中状态的项目
     */
    public String[] getSelectedOption() {
        int[] selectedIndex = getSelected();
        String[] selectedOption = null;
        if (selectedIndex != null) {
            selectedOption = new String[selectedIndex.length];
            for (int i = 0; i < selectedOption.length; i++) {
                // Texts follow the ascending order produced by getSelected.
                selectedOption[i] = getOption(selectedIndex[i]).txt;
            }
        }
        return selectedOption;
    }

    /** 清除选中状态的项目 */
    public void clearSelected() {
        if (mSelectedIndexList != null) {
            mSelectedIndexList.clear();
        }
    }

    /**
     * 设置数据项的状态
     */
    private void setOptionItemState(int index, boolean isChecked) {
        // Created lazily; both null and empty mean that nothing is selected.
        if (mSelectedIndexList == null) {
            mSelectedIndexList = new ArrayList<Integer>();
        }
        if (isChecked) {
            // The contains check keeps each position in the list at most once.
            if (!mSelectedIndexList.contains(index)) {
                mSelectedIndexList.add(index);
            }
        } else {
            // Integer.valueOf makes remove match by value; remove(int) would delete by list
            // position instead.
            mSelectedIndexList.remove(Integer.valueOf(index));
        }
    }

    /**
     * 判断是否选中
     */
    private boolean isOptionSelected(int index) {
        return mSelectedIndexList != null && mSelectedIndexList.contains(index);
    }

    /**
     * 根据位置获取数据项
     */
    public ItemData getOption(int indexPage) {
        if (mOptionValues != null && indexPage >= 0 && indexPage < mOptionValues.size()) {
            return mOptionValues.get(indexPage);
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        boolean isSelected = isOptionSelected(position);
        boolean isPrevious = false;
        // Tapping the only selected item does nothing, so once something is chosen at least one
        // item stays selected, while other taps toggle. Example: with {2}, tapping 2 keeps {2},
        // tapping 5 gives {2, 5}, then tapping 2 leaves {5}.
        if (mSelectedIndexList != null && mSelectedIndexList.size() == 1 && isSelected) {
            isPrevious = true;
        }
        if (!isPrevious) {
            setOptionItemState(position, !isSelected);
        }
        mOptionAdapter.notifyDataSetChanged();
    }

    private class OptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mOptionValues == null ? 0 : mOptionValues.size();
        }

        @Override
        public ItemData getItem(int position) {
            if (mOptionValues != null && position < mOptionValues.size()) {
                return mOptionValues.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused as they are; new ones are inflated from the item layout
            // that matches mType.
            if (convertView == null) {
                if (mType == BOTTOM_GRID) {
                    convertView = View.inflate(getContext(), R.layout.dialog_gridview_item, null);
                } else {
                    convertView = View.inflate(getContext(), R.layout.dialog_province_item, null);
                }

            }
            ItemData item = getItem(position);
            boolean isSelected = isOptionSelected(position);
            ImageView imgMap = convertView.findViewById(R.id.img);
            // Icons are set only when the item layout has an image view.
            if (imgMap != null) {
                if (isSelected) {
                    imgMap.setImageResource(item.imgIdSelected);
                } else {
                    imgMap.setImageResource(item.imgId);
                }
            }
            View view = convertView.findViewById(R.id.item_lay);
            TextView txt = convertView.findViewById(R.id.txt);
            txt.setText(item.txt);
            // Runs on every bind, whether the view is new or recycled, so a view reused from a
            // checked slot is repainted to the current state.
            showCheckState(view, txt, isSelected);

            return convertView;
        }

    }

    /**
     * For type 12, the checked state changes text color and background, and the unchecked state
     * restores the layout's own ones. Other types set both text color and background for either state.
     */
    protected void showCheckState(View view, TextView tv, boolean isChecked) {
        if (mType == BOTTOM_GRID) {
            // The first time a view is styled, its text colors and background are stored as tags
            // on the TextView, keyed by the two ids, before anything changes. Later unchecked
            // states restore from these tags.
            if (tv.getTag(R.id.txt) == null) {
                tv.setTag(R.id.txt, tv.getTextColors());
                tv.setTag(R.id.item_lay, view.getBackground());
            }
            if (isChecked) {
                tv.setTextColor(getContext().getResources().getColor(R.color.black_33));
                view.setBackgroundResource(R.drawable.circle_bg_red);
            } else {
                tv.setTextColor((ColorStateList) tv.getTag(R.id.txt));
                view.setBackgroundDrawable((Drawable) tv.getTag(R.id.item_lay));
            }
        } else {
            // Here the TextView itself takes the background, not the item_lay container.
            if (isChecked) {
                tv.setTextColor(getContext().getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bg_red);
            } else {
                tv.setTextColor(getContext().getResources().getColor(R.color.black_33));
                tv.setBackgroundResource(R.drawable.rectangle_bg_white_line);
            }
        }
    }

    /**
     * 数据项的设置
     */
    public static class ItemData {
        /**
         * Shown text; it is also the key that setSelected(String[]) and getSelectedOption work
         * with.
         */
        public String txt;
        public String id;
        /**
         * Drawable resource ids for the unchecked and checked icon, used only when the item layout
         * has an image view.
         */
        public int imgId;
        public int imgIdSelected;

        /**
         * Text-only item; both icon ids stay 0.
         */
        public ItemData(String text) {
            this.txt = text;
        }

        public ItemData(int imgId, int imgIdSelected, String text) {
            this.imgIdSelected = imgIdSelected;
            this.imgId = imgId;
            this.txt = text;
        }
    }
}
