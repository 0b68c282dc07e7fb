/*
 * Builds the app's dialogs through static factory methods; the class is abstract and keeps no
 * state, so it is used only through these static calls. The two plain Dialog builders inflate the
 * same loading layout and return the dialog without showing it, so the caller must call show().
 * Every other method builds one of the custom dialog types, configures it, calls show() and
 * returns it so the caller can add listeners or dismiss it. The button dialogs are layered:
 * showCustomDialog sets title and message, showSingleBtnDialog and showDoubleBtnDialog add buttons
 * and cancel rules, and showSimpleDialog builds on showDoubleBtnDialog.
 */
package cn.lorvinia.lessee.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.ui.view.CustomAlertDialog;
import cn.lorvinia.lessee.ui.view.OptionListDialog;
import cn.lorvinia.lessee.ui.view.PickerDialog;
import cn.lorvinia.lessee.ui.view.ProgressDialog;
import cn.lorvinia.lessee.ui.view.RemarkDialog;
import cn.lorvinia.lessee.ui.view.SingleShotOptionListDialog;
import cn.lorvinia.lessee.ui.view.SingleTableDialog;
import cn.lorvinia.lessee.ui.view.TableDialog;

import java.util.List;

/**
 * AlertDialog 统一管理类
 */
public abstract class AlertDialogManager {

    /**
     * Returns an unshown dialog with the checked icon in place of the loading image and title as
     * the tip text; canCancel decides whether the back key dismisses it.
     */
    public static Dialog showSucDialog(Context context, String title, boolean canCancel) {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = v.findViewById(R.id.img);
        spaceshipImage.setImageResource(R.mipmap.icons_checked2);
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText(title);// 设置加载信息
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(canCancel);// 是否可以用“返回键”取消
        // Only the inner dialog_view LinearLayout is set as content, sized to fill the dialog
        // window under the loading_dialog style.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;
    }

    /**
     * Uses the same layout and style as showSucDialog, but the image keeps its resource from the
     * layout and runs loading_animation. The animation starts before the dialog is shown, and the
     * dialog is returned unshown.
     */
    public static Dialog createLoadingDialog(Context context, String title, boolean canCancel) {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = v.findViewById(R.id.img);
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(title);// 设置加载信息
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(canCancel);// 是否可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;
    }

    /**
     * 定制化提示弹窗，title为-1时隐藏标题
     */
    public static CustomAlertDialog showCustomDialog(Context activity, int title, int content) {
        // The dialog is shown here, so any caller that adds buttons or listeners afterwards is
        // changing an already visible dialog.
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        if (title != -1)
            dialog.setTitle(title);
        else
            dialog.hiddenTitle();
        dialog.setMessage(content);
        dialog.show();
        return dialog;
    }

    /**
     * 定制化提示弹窗，title为null时隐藏标题
     */
    public static CustomAlertDialog showCustomDialog(Context activity, String title, String content) {
        // Only null hides the title row; an empty string still goes through setTitle.
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        if (title != null)
            dialog.setTitle(title);
        else
            dialog.hiddenTitle();
        dialog.setMessage(content);
        dialog.show();
        return dialog;
    }


    /**
     * 只有标题的可取消弹窗，内容区域为空
     */
    public static CustomAlertDialog showSimpleDialog(Context context, String title, DialogInterface.OnClickListener onlyRight) {
        // Reuses the two-button dialog with no message and no left listener, and the left button
        // is not hidden here; onlyRight is bound to the right button.
        CustomAlertDialog dialog = showDoubleBtnDialog(context, title, null, null, onlyRight);
        // Replaces the message area with an empty View of height 0, so only the title and buttons
        // take space.
        dialog.setMessageContentView(new View(context), ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Overrides the setCancelable(false) applied inside showDoubleBtnDialog, so this variant
        // can be dismissed with the back key.
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 显示单个按钮提示框
     *
     * @param context
     * @param title   标题
     * @param content 内容
     */
    public static CustomAlertDialog showSingleBtnDialog(Context context, int title, int content, DialogInterface.OnClickListener onlyRight) {
        // showCustomDialog has already shown the dialog, and a title of -1 hides the title. The
        // right button gets onlyRight, the left button is hidden and back-key cancel is turned
        // off, then show() is called again.
        CustomAlertDialog dialog = showCustomDialog(context, title, content);
        dialog.setOnRightListener(onlyRight);
        dialog.hideLeftBtn();
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 单个按钮的提示
     */
    public static CustomAlertDialog showSingleBtnDialog(Context context, String title, String content, DialogInterface.OnClickListener onRight) {
        CustomAlertDialog dialog = showCustomDialog(context, title, content);
        dialog.setOnRightListener(onRight);
        // Unlike the int overload, the String version also hides the line under the title.
        dialog.hiddenTitleLine();
        dialog.hideLeftBtn();
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 两个按钮的弹窗
     *
     * @param context  上下文
     * @param title    标题
     * @param content  内容
     * @param onLeft   左边按钮监听器
     * @param onRight  右边按钮监听器
     */
    public static CustomAlertDialog showDoubleBtnDialog(Context context, int title, int content,
                                                        DialogInterface.OnClickListener onLeft, DialogInterface.OnClickListener onRight) {
        CustomAlertDialog dialog = showCustomDialog(context, title, content);
        dialog.setOnLeftListener(onLeft);
        dialog.setOnRightListener(onRight);
        // The back key cannot cancel it, so closing it depends on the button handling or on a
        // caller calling dismiss().
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Follows the same flow as the int overload, except that a null title hides the title row;
     * content may be null, as showSimpleDialog passes.
     */
    public static CustomAlertDialog showDoubleBtnDialog(Context context, String title, String content,
                                                        DialogInterface.OnClickListener onLeft, DialogInterface.OnClickListener onRight) {
        CustomAlertDialog dialog = showCustomDialog(context, title, content);
        dialog.setOnLeftListener(onLeft);
        dialog.setOnRightListener(onRight);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 自定义内容View的弹窗
     */
    public static CustomAlertDialog showOwnerDialog(Context context, int title, View view, DialogInterface.OnClickListener
            onLeft, DialogInterface.OnClickListener onRight) {
        // Unlike showCustomDialog, the title goes straight to setTitle with no -1 check, and
        // cancelability is left at CustomAlertDialog's own setting; view replaces the message
        // area.
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessageContentView(view);
        dialog.setOnLeftListener(onLeft);
        dialog.setOnRightListener(onRight);
        dialog.show();
        return dialog;
    }

    /**
     * Here a null title is passed to setTitle as well, rather than hiding the title row.
     */
    public static CustomAlertDialog showOwnerDialog(Context context, String title, View view, DialogInterface.OnClickListener
            onLeft, DialogInterface.OnClickListener onRight) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessageContentView(view);
        dialog.setOnLeftListener(onLeft);
        dialog.setOnRightListener(onRight);
        dialog.show();
        return dialog;
    }

    /**
     * 展示等待动画
     */
    public static ProgressDialog showProgressDialog(Activity context, String title, String content) {
        // Needs an Activity rather than a plain Context; title and content are set before show().
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setTxt(content);
        dialog.show();
        return dialog;
    }

    /**
     * 单个列表选项弹窗
     */
    public static SingleShotOptionListDialog showSingleListDialog(Context context, String[] data) {
        // The title row is hidden and the whole data array is handed over as the options.
        SingleShotOptionListDialog dialog = new SingleShotOptionListDialog(context);
        dialog.hiddenTitle();
        dialog.setData(data);
        dialog.setBottom(11, 0);
        dialog.show();
        return dialog;
    }

    public static OptionListDialog showOptionListDialog(Context context, String title, String[] data) {
        OptionListDialog dialog = new OptionListDialog(context);
        dialog.setTitle(title);
        dialog.setData(data);
        dialog.show();
        return dialog;
    }

    /**
     * 表格选择器，底部高度260dp
     */
    public static SingleTableDialog showSingleTableDialog2(Context context, String gridTitle, int type, List<TableDialog.ItemData> list) {
        // The value 12 given to the constructor is repeated as the first setBottom argument, as 13
        // is in both places in showProvinceDialog.
        SingleTableDialog dialog = new SingleTableDialog(context, type, 12);
        dialog.hiddenTitle();
        dialog.setGridTitle(gridTitle);
        dialog.setData(list);
        // This is the only difference from showSingleTableDialog: Utility.dip2px converts 260 dp
        // to pixels for this device instead of passing 0.
        dialog.setBottom(12, Utility.dip2px(context,260));
        dialog.show();
        return dialog;

    }


    /**
     * 单个表格弹窗
     */
    public static SingleTableDialog showSingleTableDialog(Context context, String gridTitle, int type, List<TableDialog.ItemData> list) {
        SingleTableDialog dialog = new SingleTableDialog(context, type, 12);
        dialog.hiddenTitle();
        dialog.setGridTitle(gridTitle);
        dialog.setData(list);
        dialog.setBottom(12, 0);
        dialog.show();

        return dialog;

    }

    /**
     * 省份列表选择框展示
     */
    public static SingleTableDialog showProvinceDialog(Context context, int type, List<TableDialog.ItemData> list) {
        // Works like showSingleTableDialog but uses 13 in both places and sets no grid title.
        SingleTableDialog dialog = new SingleTableDialog(context, type, 13);
        dialog.hiddenTitle();
        dialog.setData(list);
        dialog.setBottom(13, 0);
        dialog.show();
        return dialog;

    }

    /**
     * 选择器弹窗
     */
    public static PickerDialog showPickerDialog(Context context, List<PickerDialog.ItemData> list) {
        PickerDialog dialog = new PickerDialog(context);
        dialog.hiddenTitle();
        // Only setPickerView1Data is filled from list; no other picker data is set here.
        dialog.setPickerView1Data(list);
        dialog.show();
        return dialog;
    }

    /**
     * 展示备注弹窗
     */
    public static RemarkDialog showRemarkDialog(Context context) {
        RemarkDialog dialog = new RemarkDialog(context);
        dialog.hiddenTitle();
        // The right button label is the fixed literal 确定 rather than a string resource.
        dialog.setRightText("确定");
        dialog.show();
        return dialog;
    }
}
