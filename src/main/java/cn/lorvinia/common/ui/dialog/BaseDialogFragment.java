/*
 * Base dialog fragment that sizes its own window. onCreate applies a frameless style chosen by
 * getDialogStyle. onStart then makes the window transparent and sets its gravity, width and height
 * from getDialogGravity, getHorizontalMarginDp and getDialogHeight, so subclasses change the
 * layout only by overriding those hooks. Title, message and button texts are stored by chainable
 * setters for subclasses to read. An ItemClickCallback is taken from the host context between
 * onAttach and onDetach.
 */
package cn.lorvinia.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.lorvinia.common.R;
import cn.lorvinia.common.util.DisplayUtil;

public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    protected Context mContext;

    protected String leftBtnText, rightBtnText;
    protected String title, message;
    protected ItemClickCallback mItemClickCallback;

    public interface ItemClickCallback {
        void onItemClick(int positionType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host Activity becomes the callback only when it implements ItemClickCallback;
        // otherwise the field keeps its previous value.
        if (mContext instanceof ItemClickCallback) {
            mItemClickCallback = (ItemClickCallback) mContext;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs here
        // rather than in onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, getDialogStyle());
    }

    protected int getDialogStyle() {
        return R.style.comn_ChooseDialogStyle;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Context context = dialog.getContext();
        Window window = dialog.getWindow();
        // Both the dialog window and the host activity are needed; if either is missing, the
        // window keeps its default size.
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Rect rect = new Rect();
            // The visible frame of the host activity excludes the system bars. Example: a 1080 px
            // wide frame with the default 40 dp margin on each side gives 840 px, if dp2px returns
            // 240 px for 80 dp.
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //计算对话框宽度
            int DialogWidth = rect.width() - DisplayUtil.dp2px(context, getHorizontalMarginDp() * 2);
            //window参数
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = getDialogGravity();
            // A computed width of exactly zero, as when the margins equal the frame width, falls
            // back to full width instead of a zero-width window.
            lp.width = DialogWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : DialogWidth;
            lp.height = getDialogHeight();
            window.setAttributes(lp);
        }
        // Runs on every start, so cancelling is re-enabled even if setCancelable(false) was called
        // earlier.
        setCancelable(true);
    }

    @Override
    public void onClick(View view) {

    }

    public BaseDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public BaseDialogFragment setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        return this;
    }

    public BaseDialogFragment setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        return this;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host it was detached from.
        mItemClickCallback = null;
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getHorizontalMarginDp() {
        return 40;
    }

    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

}
