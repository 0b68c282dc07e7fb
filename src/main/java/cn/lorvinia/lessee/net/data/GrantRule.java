package cn.lorvinia.lessee.net.data;

import java.io.Serializable;

/**
 * callModel outside 0 to 3 is not rejected here. It only turns into an empty label.
 */
public class GrantRule implements Serializable {
    /**
     * 0-不排队模式
     * 1-人工叫号
     * 2-按车位数智能叫号
     * 3-按月台空闲数智能叫号
     */
    public int callModel;
    /**
     * 卡证名称
     */
    public String cardName;
    /**
     * 卡证编码
     */
    public String passavantId;

    /**
     * Maps callModel to the label in the field comment. Any value outside 0 to 3 gives an empty
     * string.
     */
    public String getCallModelString(){
        switch (callModel){
            case 0:
                return "不排队模式";
            case 1:
                return "人工叫号";
            case 2:
                return "按车位数智能叫号";
            case 3:
                return "按月台空闲数智能叫号";
            default:
                return "";
        }
    }
}
