/*
 * Multi-select dialog that lists an array of string options and shows a check mark next to each
 * selected one. setData replaces the options and drops the selection, and setSelected marks
 * options by index or by value. Tapping a row toggles its option, and getSelected or
 * getSelectedOption return the result in ascending index order. The adapter, the click handler and
 * the getters all share one lazily created list of selected indexes. The setters and the click
 * handler call notifyDataSetChanged so the rows redraw.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvinia.lessee.R;

import java.util.ArrayList;
import java.util.Collections;

public class OptionListDialog extends CustomAlertDialog
        implements AdapterView.OnItemClickListener {
    private OptionAdapter mOptionAdapter;
    /**
     * Null until the first selection and set back to null by setData. It holds each selected index
     * at most once, in the order selected, until getSelected sorts it.
     */
    private ArrayList<Integer> mSelectedIndexList;
    private String[] mOptionValues;

    public OptionListDialog(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        // The container background is set to the transparent color before the list layout is
        // placed in it.
        getContentContainer().setBackgroundColor(context.getResources().getColor(R.color.transparent));
        View contentView = View.inflate(context, R.layout.dialog_list, null);

        setMessageContentView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);

        ListView listView = contentView.findViewById(R.id.list_view);
        mOptionAdapter = new OptionAdapter();
        listView.setAdapter(mOptionAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 设置所有选项的值
     *
     * @param options 选项值
     */
    public void setData(String[] options) {
        // Old indexes would point at the wrong entries of the new array, so the selection is
        // dropped along with the old array.
        mSelectedIndexList = null;
        mOptionValues = options;
        mOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 选中索引位置的选项
     *
     * @param indexs 索引位置
     */
    public void setSelected(int[] indexs) {
        // Calls made before setData, or with a null array, do nothing.
        if (mOptionValues == null || indexs == null) {
            return;
        }
        for (int index : indexs) {
            // Out-of-range indexes are skipped. New selections add to the existing ones instead of
            // replacing them.
            if (index >= 0 && index < mOptionValues.length) {
                setOptionItemState(index, true);
            }
        }
        mOptionAdapter.notifyDataSetChanged();
    }

    public void setSelected(String[] indexOption) {
        if (mOptionValues == null || indexOption == null) {
            return;
        }
        for (String io : indexOption) {
            for (int i = 0; i < mOptionValues.length; i++) {
                // Only the first option equal to each value is marked, and values with no matching
                // option are ignored.
                if (mOptionValues[i].equals(io)) {
                    setOptionItemState(i, true);
                    break;
                }
            }
        }
        mOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选中的类型索引
     *
     * @return 选中的类型索引位置
     */
    public int[] getSelected() {
        if (mSelectedIndexList == null) {
            return null;
        }
        // An empty selection is reported as null, the same as no selection at all, and never as an
        // empty array.
        if (mSelectedIndexList.isEmpty()) {
            return null;
        }
        // Sorts the stored list in place, so later reads also see ascending order. For example,
        // tapping 3 then 1 returns [1, 3].
        Collections.sort(mSelectedIndexList);
        int size = mSelectedIndexList.size();
        int[] indexs = new int[size];
        for (int i = 0; i < size; i++) {
            indexs[i] = mSelectedIndexList.get(i);
        }
        return indexs;
    }

    /**
     * 获取选中的选项
     *
     * @return 选中的选项
     */
    public String[] getSelectedOption() {
        int[] indexes = getSelected();
        if (indexes != null) {
            String[] options = new String[indexes.length];
            for (int i = 0; i < options.length; i++) {
                options[i] = getOption(indexes[i]);
            }
            return options;
        }
        // Returns null whenever getSelected does, so callers test for null, not for length 0.
        return null;
    }

    public void clearSelected() {
        // Only empties the list; the adapter is not notified here, so the check marks change at
        // the next redraw.
        if (mSelectedIndexList != null) {
            mSelectedIndexList.clear();
        }
    }

    /**
     * @param image ImageView
     * @param show  是否显示
     */
    protected void showCheckState(ImageView image, boolean show) {
        if (show) {
            image.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so row text stays aligned whether a row is checked
            // or not.
            image.setVisibility(View.INVISIBLE);
        }
    }

    private void setOptionItemState(int index, boolean selected) {
        if (mSelectedIndexList == null) {
            mSelectedIndexList = new ArrayList<Integer>();
        }
        if (selected) {
            // The contains check keeps out duplicates, so each index appears at most once.
            if (!mSelectedIndexList.contains(index)) {
                mSelectedIndexList.add(index);
            }
        } else {
            // Integer.valueOf selects remove(Object), which removes by value; remove(int) would
            // instead drop whatever entry sits at that position.
            mSelectedIndexList.remove(Integer.valueOf(index));
        }
    }

    private boolean isOptionSelected(int index) {
        if (mSelectedIndexList == null) {
            return false;
        }
        return mSelectedIndexList.contains(index);
    }

    public String getOption(int index) {
        if (mOptionValues == null) {
            return null;
        }
        if (index >= 0 && index < mOptionValues.length) {
            return mOptionValues[index];
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isOptionSelected = isOptionSelected(position);
        // 唯一的选中项不能取消
        if (mSelectedIndexList == null || mSelectedIndexList.size() != 1 || !isOptionSelected) {
            setOptionItemState(position, !isOptionSelected);
        }
        mOptionAdapter.notifyDataSetChanged();
    }

    private class OptionAdapter extends BaseAdapter {

        public OptionAdapter() {
        }

        @Override
        public int getCount() {
            return (mOptionValues == null ? 0 : mOptionValues.length);
        }

        @Override
        public String getItem(int position) {
            if (mOptionValues != null && position < mOptionValues.length) {
                return mOptionValues[position];
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when there is none to recycle. Reused rows get their
            // text and check mark set again every time, so state left over from another position
            // never shows.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.dialog_content_listview_item, null);
            }
            TextView optionTextView = convertView.findViewById(R.id.textViewOption);
            optionTextView.setText(getItem(position));
            ImageView checkImageView = convertView.findViewById(R.id.imageViewActive);
            showCheckState(checkImageView, isOptionSelected(position));
            return convertView;
        }
    }
}
