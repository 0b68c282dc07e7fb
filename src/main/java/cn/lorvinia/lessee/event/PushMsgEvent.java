/*
 * Carries one PushMsg object, handed to the constructor and kept public.
 */
package cn.lorvinia.lessee.event;

import cn.lorvinia.lessee.push.PushMsg;

public class PushMsgEvent {
    // 拿到推送消息，使用此事件通知界面更新推送消息
    public PushMsg pushMsg;

    public PushMsgEvent(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }
}
