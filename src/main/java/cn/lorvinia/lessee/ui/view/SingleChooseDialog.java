/*
 * Builds a bottom-sheet chooser from values that newInstance stores in the fragment's arguments
 * bundle. onCreateView reads them back and wires a SingleChooseAdapter whose item clicks report to
 * mCallback and close the dialog. onStart stretches the window across the bottom of the screen.
 * The callback is a plain field set after newInstance, so it is not part of the arguments.
 */
package cn.lorvinia.lessee.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lorvinia.lessee.databinding.DialogSingleChooseBinding;
import cn.lorvinia.lessee.ui.adapter.SingleChooseAdapter;

import java.util.ArrayList;

/**
 * Bottom dialog listing texts with a tick on the current one. Picking a row closes the dialog and
 * reports (id, position, text) to the OnPopItemSelectCallback; "cancel" just closes it.
 * <pre>
 * SingleChooseDialog.newInstance(0, items, current).setOnItemSelectCallback(this).show(fm, tag);
 * </pre>
 */
public class SingleChooseDialog extends DialogFragment {

    /**
     * Keys of the arguments bundle; newInstance writes them and onCreateView reads them.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_ITEMS = "items";
    private static final String ARG_SELECTED = "selected";

    private DialogSingleChooseBinding mBinding;
    private OnPopItemSelectCallback mCallback;

    /**
     * @param id       any number the caller wants back in the callback (e.g. which list this is)
     * @param items    the texts to choose from
     * @param selected the current text, ticked if it is in the list
     */
    public static SingleChooseDialog newInstance(int id, ArrayList<String> items, String selected) {
        SingleChooseDialog dialog = new SingleChooseDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putStringArrayList(ARG_ITEMS, items);
        args.putString(ARG_SELECTED, selected);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so it can be chained between newInstance and show.
     */
    public SingleChooseDialog setOnItemSelectCallback(OnPopItemSelectCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DialogSingleChooseBinding.inflate(inflater, container, false);
        // Missing arguments or a missing list act as an empty list.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final int id = args.getInt(ARG_ID);
        final ArrayList<String> items = args.getStringArrayList(ARG_ITEMS) != null
                ? args.getStringArrayList(ARG_ITEMS) : new ArrayList<String>();
        String selected = args.getString(ARG_SELECTED);

        SingleChooseAdapter adapter = new SingleChooseAdapter();
        adapter.setOnItemClickListener(new SingleChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                // Negative positions are ignored without closing the dialog.
                if (position < 0) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.onPopItemSelected(id, position, item);
                }
                // dismissAllowingStateLoss does not throw when the host has already saved its
                // state, as a plain dismiss would.
                dismissAllowingStateLoss();
            }
        });
        mBinding.chooseList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.chooseList.setAdapter(adapter);
        // Index of the ticked row: with items A, B and selected B it is 1; it is -1 when selected
        // is null or not in the list.
        adapter.setData(items, selected == null ? -1 : items.indexOf(selected));

        mBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom of the screen.
        Dialog dialog = getDialog();
        // getDialog or its window may be null, in which case the window keeps its defaults.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Transparent window background, so only the layout's own background shows around the
            // sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view; dropping the binding here lets the destroyed view
        // hierarchy go.
        mBinding = null;
    }

    public interface OnPopItemSelectCallback {
        void onPopItemSelected(int id, int position, String item);
    }
}
