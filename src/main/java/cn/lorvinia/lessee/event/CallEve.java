/*
 * Carries a driver phone number string, set by the constructor in a public field.
 */
package cn.lorvinia.lessee.event;

public class CallEve {
    public String driverPhone;

    public CallEve(String driverPhone) {
        this.driverPhone = driverPhone;
    }

}
