/*
 * Carries a single name string, set through the constructor.
 */
package cn.lorvinia.lessee.event;

public class CarrierEve {
    public String name;

    public CarrierEve(String name) {
        this.name = name;
    }
}
