/*
 * Full-screen filter sheet. It shows a list of FilterModel items in a RecyclerView whose adapter
 * runs in single- or multi-choice mode, with spacer views above and below that act as the outside
 * area. Reset clears the checked flag of every item in the same list passed to newInstance, and
 * confirm hands the checked subset to the Callback. Every click then reports onDismiss and closes
 * the dialog. The top margin and choice mode are read in onCreateView, so they must be set before
 * the view is created.
 */
package cn.lorvinia.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.common.R;
import cn.lorvinia.common.databinding.ComnLayoutFilterBinding;
import cn.lorvinia.common.model.FilterModel;
import cn.lorvinia.common.ui.adapter.FilterAdapter;
import cn.lorvinia.common.util.DisplayUtil;
import cn.lorvinia.common.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends BaseDialogFragment implements View.OnClickListener {
    private ComnLayoutFilterBinding viewBinding;
    private FilterAdapter filterAdapter;
    private Callback mCallback;//回调，确定或重置

    private int filterType;                   //过滤器类型，即展示的过滤条件类型
    private List<FilterModel> filterModelsTemp;   //过滤条件
    /**
     * Height in dp of the top spacer, converted to pixels in onCreateView; the list content starts
     * this far below the top of the window.
     */
    private int topMarginDp = 268;
    private boolean isMultiChoose = true;

    public static FilterDialog newInstance(int filterType, List<FilterModel> filterModelsTemp) {
        FilterDialog filterDialog = new FilterDialog();
        filterDialog.filterType = filterType;
        // The list is stored by reference, not copied here, so checked flags changed in the dialog
        // are visible through the caller's list.
        filterDialog.filterModelsTemp = filterModelsTemp;
        return filterDialog;
    }

    @Override
    public FilterDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public FilterDialog setTopMargin(int topMargin) {
        this.topMarginDp = topMargin;
        return this;
    }

    public FilterDialog setIsMultiChoose(boolean isMultiChoose) {
        this.isMultiChoose = isMultiChoose;
        return this;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void onConfirm(List<FilterModel> checkedFilterMode);

        void onReset();

        void onDismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements Callback replaces any callback given earlier through setCallback.
        if (context instanceof Callback) {
            mCallback = (Callback) context;
        }
    }

    @Override
    protected int getDialogStyle() {
        return R.style.comn_TransparentDialogStyle;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = ComnLayoutFilterBinding.inflate(inflater, container, false);
        // The list itself and both spacers are registered as click targets, so taps on them reach
        // onClick and close the sheet.
        UiHelper.addClickWithView(this, viewBinding.topSpace, viewBinding.bottomSpace, viewBinding.rclFilter, viewBinding.tvResetPop, viewBinding.tvConformPop);

        ViewGroup.LayoutParams params = viewBinding.topSpace.getLayoutParams();
        // Example: at a density of 3 px per dp, the default 268 dp gives an 804 px spacer, if
        // dp2px scales by density.
        params.height = DisplayUtil.dp2px(mContext, topMarginDp);
        viewBinding.topSpace.setLayoutParams(params);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        viewBinding.rclFilter.setLayoutManager(manager);
        filterAdapter = new FilterAdapter();
        // The mode is read once here, so calling setIsMultiChoose after the view exists does not
        // change the adapter.
        filterAdapter.setIsMultiMode(isMultiChoose);
        filterAdapter.setData(filterModelsTemp);
        viewBinding.rclFilter.setAdapter(filterAdapter);

        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Clicks on the spacers, the list or any other registered view run no branch and go
        // straight to the dismiss steps below.
        if (i == R.id.top_space || i == R.id.bottom_space) {
            // tapping outside the content only dismisses
        } else if (i == R.id.tv_reset_pop) {
            // Flags are cleared on the shared models first, then the adapter redraws all rows to
            // show them unchecked.
            if (filterModelsTemp != null) {
                for (FilterModel filterModel : filterModelsTemp) {
                    filterModel.setChecked(false);
                }
            }
            filterAdapter.notifyDataSetChanged();
            if (mCallback != null) {
                mCallback.onReset();
            }

        } else if (i == R.id.tv_conform_pop) {
            List<FilterModel> checkedFilterModels = getCheckedFilterModels();
            if (mCallback != null) {
                mCallback.onConfirm(checkedFilterModels);
            }
        }

        // Runs for every click, after onReset or onConfirm, so the callback always hears onDismiss
        // last and just before dismiss.
        if (mCallback != null) {
            mCallback.onDismiss();
        }
        dismiss();
    }

    /**
     * Returns a new list in the original order; it is empty, never null, when there is no data or
     * nothing is checked.
     */
    private List<FilterModel> getCheckedFilterModels() {
        List<FilterModel> checkedFilterModels = new ArrayList<>();
        if (filterModelsTemp != null) {
            for (FilterModel filterModel : filterModelsTemp) {
                if (filterModel.isChecked()) {
                    checkedFilterModels.add(filterModel);
                }
            }
        }
        return checkedFilterModels;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHorizontalMarginDp() {
        return 0;
    }

    @Override
    protected int getDialogGravity() {
        // Together with full height and zero side margin, FILL gravity makes the window cover the
        // screen, so the spacers stand in for the area outside the list.
        return Gravity.FILL;
    }
}
