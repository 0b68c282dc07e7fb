/*
 * Holds one grant rule from the server: a call mode code plus a card name and card code, with a
 * helper that turns the mode code into display text.
 */
package cn.lorvinia.lessee.net.data;

import cn.lorvinia.lessee.constant.CallModel;

import java.io.Serializable;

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
     * Each case label has to be a compile-time constant from CallModel; any code outside the four
     * listed cases yields an empty string.
     */
    public String getCallModelString(){
        switch (callModel){
            case CallModel.CALL_NO_QUEUE:
                return "不排队模式";
            case CallModel.CALL_IN_ARTIFICIAL:
                return "人工叫号";
            case CallModel.SMART_CALL_IN_PARKING_SPACE:
                return "按车位数智能叫号";
            case CallModel.SMART_CALL_IN_PLATFORM:
                return "按月台空闲数智能叫号";
            default:
                return "";
        }
    }
}
