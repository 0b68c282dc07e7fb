/*
 * Uses the same single-choice, close-on-tap pattern as SingleShotOptionListDialog, but on
 * TableDialog; numColums and type are passed straight to the parent. The selection helpers wrap
 * the array-based selection, and getCurrentOption returns the txt of the selected entry.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * 单选表格弹框，选中后即关闭
 */
public class SingleTableDialog extends TableDialog {
    private OnOptionSelectedListener mOnOptionSelectedListener;

    public SingleTableDialog(Context context, int numColums, int type) {
        super(context, numColums, type);
        hideButtons();
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        mOnOptionSelectedListener = listener;
    }

    public void setSelected(int option) {
        setSelected(new int[]{option});
    }

    public void setSelected(String option) {
        setSelected(new String[]{option});
    }

    public int getCurrent() {
        int[] current = getSelected();
        if (current != null && current.length > 0) {
            return current[0];
        }
        // -1 means nothing is selected.
        return -1;
    }

    public String getCurrentOption() {
        return getOption(getCurrent()).txt;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clearSelected();
        super.onItemClick(parent, view, position, id);
        if (mOnOptionSelectedListener != null) {
            mOnOptionSelectedListener.onSelected(position);
        }
        // The dialog closes only after the listener runs, so the listener can still read the
        // current choice from it.
        dismiss();
    }

    public interface OnOptionSelectedListener{
        void onSelected(int option);
    }
}
