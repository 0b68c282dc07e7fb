/*
 * Declares no members, so an instance conveys meaning through its type alone.
 */
package cn.lorvinia.lessee.event;

public class DeviceTokenReceived {
    //推送token注册成功事件，使用此事件通知手机绑定策略，以便获得推送
}
