/*
 * Builds a platform AlertDialog around an inflated custom layout. Chainable setters reveal the
 * title, message and input views as they are filled in. The cancel and confirm buttons are shown
 * by setCancel and setConform, which also toggle the divider between them. The dialog cannot be
 * closed by the back key or by an outside tap, so it closes only through dismissDialog, typically
 * called from a button listener.
 */
package cn.lorvinia.common.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorvinia.common.R;

public class CustomAlertDialog {
    private final Dialog dialog;
    private TextView tvTitleDialog;// 标题
    private TextView tvMessageDialog;// 提示信息
    private EditText etInput;// 输入信息
    private TextView tvCancelDialog;// 取消按钮
    private View viewLineVertical;
    private TextView tvConformDialog;// 确定按钮

    public CustomAlertDialog(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's own layout params from the XML are not applied;
        // the builder places the view inside the dialog.
        View dialogView = inflater.inflate(R.layout.comn_layout_share_dialog, null);

        tvTitleDialog = dialogView.findViewById(R.id.tv_title_dialog);
        tvMessageDialog = dialogView.findViewById(R.id.tv_message_dialog);
        etInput = dialogView.findViewById(R.id.et_input);
        tvCancelDialog = dialogView.findViewById(R.id.tv_cancel_dialog);
        viewLineVertical = dialogView.findViewById(R.id.view_line_vertical);
        tvConformDialog = dialogView.findViewById(R.id.tv_conform_dialog);

        dialog.setView(dialogView);
        this.dialog = dialog.create();
        this.dialog.setCanceledOnTouchOutside(false);
        // Consuming every back key event means back neither cancels nor dismisses the dialog; all
        // other keys return false and keep their normal handling.
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;//默认返回 false
                }
            }
        });
    }

    public CustomAlertDialog setTitle(String title) {
        if (tvTitleDialog.getVisibility() != View.VISIBLE) {
            tvTitleDialog.setVisibility(View.VISIBLE);
        }
        tvTitleDialog.setText(title);
        return this;
    }

    public CustomAlertDialog setMessage(String message) {
        if (tvMessageDialog.getVisibility() != View.VISIBLE) {
            tvMessageDialog.setVisibility(View.VISIBLE);
        }
        tvMessageDialog.setText(message);
        return this;
    }

    /**
     * The listener replaces any earlier one on the cancel text and does not dismiss the dialog by
     * itself.
     */
    public void setCancel(String msg, final View.OnClickListener listener) {
        if (tvCancelDialog.getVisibility() != View.VISIBLE) {
            tvCancelDialog.setVisibility(View.VISIBLE);
        }
        tvCancelDialog.setText(msg);
        tvCancelDialog.setOnClickListener(listener);

        // The divider shows only when both buttons are visible; because setConform repeats the
        // same check, the result is the same whichever of the two is called last.
        if (tvConformDialog.getVisibility() != View.VISIBLE) {
            viewLineVertical.setVisibility(View.GONE);
        } else {
            viewLineVertical.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like setCancel, the listener does not close the dialog, so it must call dismissDialog itself
     * if the dialog should go away.
     */
    public void setConform(String msg, final View.OnClickListener listener) {
        if (tvConformDialog.getVisibility() != View.VISIBLE) {
            tvConformDialog.setVisibility(View.VISIBLE);
        }
        tvConformDialog.setText(msg);
        tvConformDialog.setOnClickListener(listener);

        if (tvCancelDialog.getVisibility() != View.VISIBLE) {
            viewLineVertical.setVisibility(View.GONE);
        } else {
            viewLineVertical.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The string is set as the field's text, not as a hint, so getInputValue returns it unchanged
     * if the user does not edit it.
     */
    public CustomAlertDialog setInput(String hint) {
        etInput.setVisibility(View.VISIBLE);
        etInput.setText(hint);
        return this;
    }

    public String getInputValue() {
        return etInput.getText().toString();
    }

    public void showDialog() {
        // Guards against calling show on a dialog that is already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismissDialog() {
        // Also works when called before the dialog was ever shown, because a dialog that is not
        // showing is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
