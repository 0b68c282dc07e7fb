/*
 * Carries one boolean, showChecked, which is package-private, so code outside the package reads or
 * changes it only through isShowChecked and setShowChecked.
 */
package cn.lorvinia.lessee.event;

public class ShowCheckedBtnEve {
    //用于控制【确定按钮】显示与隐藏的事件Event
    boolean showChecked;

    public ShowCheckedBtnEve(boolean showChecked) {
        this.showChecked = showChecked;
    }

    public boolean isShowChecked() {
        return showChecked;
    }

    public void setShowChecked(boolean showChecked) {
        this.showChecked = showChecked;
    }
}
