/*
 * Shows up to three PickerView columns in a bottom dialog with its own cancel and confirm buttons,
 * both of which report clicks to the dialog itself. Callers fill each column with an ItemData list
 * and attach one select listener per column.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.lorvinia.lessee.R;

import java.util.List;

public class PickerDialog extends CustomAlertDialog {

    private PickerView mPickerView1, mPickerView2, mPickerView3;

    public PickerDialog(Context context) {
        super(context);
        // init runs first, so the picker fields are set before any setter can use them.
        init(context);
        setBottom(BOTTOM_PICKER, 0);
        hideButtons();
    }

    protected void init(Context context) {
        // The base container is made transparent, so the inflated layout supplies the visible
        // background.
        getContentContainer().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        View vDialogContent = View.inflate(context, R.layout.dialog_picker, null);
        setMessageContentView(vDialogContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vDialogContent.findViewById(R.id.cancel).setOnClickListener(this);
        vDialogContent.findViewById(R.id.confirm).setOnClickListener(this);

        // These lookups come after setMessageContentView has placed the inflated layout that holds
        // the three pickers.
        mPickerView1 = findViewById(R.id.picker_1);
        mPickerView2 = findViewById(R.id.picker_2);
        mPickerView3 = findViewById(R.id.picker_3);
    }

    public void setPickerView1Data(List<ItemData> dataList) {
        mPickerView1.setData(dataList);
    }

    public void setPickerView2Data(List<ItemData> dataList) {
        mPickerView2.setData(dataList);
    }

    public void setPickerView3Data(List<ItemData> dataList) {
        mPickerView3.setData(dataList);
    }

    public void setOnSelect1(PickerView.OnSelectListener onSelectListener) {
        mPickerView1.setOnSelectListener(onSelectListener);
    }

    public void setOnSelect2(PickerView.OnSelectListener onSelectListener) {
        mPickerView2.setOnSelectListener(onSelectListener);
    }

    public void setOnSelect3(PickerView.OnSelectListener onSelectListener) {
        mPickerView3.setOnSelectListener(onSelectListener);
    }

    /**
     * txt is the shown text; id stays null when an item is built with the text-only constructor.
     */
    public static class ItemData {
        public String txt, id;
        public ItemData(String txt) {
            this.txt = txt;
        }
        public ItemData(String id, String txt) {
            this.id = id;
            this.txt = txt;
        }
    }
}
