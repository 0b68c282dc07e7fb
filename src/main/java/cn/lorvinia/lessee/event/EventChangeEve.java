/*
 * Pairs an event string with a passavantId; both are given to the constructor and kept in public
 * fields.
 */
package cn.lorvinia.lessee.event;

public class EventChangeEve {
    //让原列表页产生变化的事件
    public String enterEvent;
    //每一条车辆信息都有唯一的ID，发生事件后会返回一条ID以便标识
    public String passavantId;

    public EventChangeEve(String enterEvent, String passavantId) {
        this.enterEvent = enterEvent;
        this.passavantId = passavantId;
    }
}
