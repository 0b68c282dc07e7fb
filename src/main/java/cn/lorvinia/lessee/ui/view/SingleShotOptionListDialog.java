/*
 * Single-choice list dialog built on OptionListDialog, with its buttons hidden. A tap clears
 * earlier choices, lets the parent mark the tapped row, reports the position to an optional
 * listener, and closes the dialog. The single-value setters and getters wrap the parent's
 * array-based selection: they use the first entry, or -1 when nothing is selected.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * 单选选项弹框，选中后即关闭
 *
 */
public class SingleShotOptionListDialog extends OptionListDialog {
    private OnOptionSelectedListener mOnOptionSelectedListener;

    public SingleShotOptionListDialog(Context context) {
        super(context);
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
        return -1;
    }

    public String getCurrentOption() {
        return getOption(getCurrent());
    }

    @Override
    protected void showCheckState(ImageView iv, boolean checked) {
        // GONE shows the check mark only on the chosen row and takes no space on the other rows.
        iv.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing before the parent handles the tap keeps an earlier choice from staying
        // selected.
        clearSelected();
        super.onItemClick(parent, view, position, id);
        if (mOnOptionSelectedListener != null) {
            mOnOptionSelectedListener.onSelected(position);
        }
        dismiss();
    }

    public interface OnOptionSelectedListener{
        void onSelected(int option);
    }
}
