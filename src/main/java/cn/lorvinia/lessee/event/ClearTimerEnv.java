/*
 * Carries no data; only the type itself signals, since the constructor stores nothing.
 */
package cn.lorvinia.lessee.event;

public class ClearTimerEnv {
    //停止计时器通知，收到此通知停止计时器
    public ClearTimerEnv() {
    }
}
