/*
 * Carries a single boolean error flag, set by the constructor.
 */
package cn.lorvinia.lessee.event;

public class NetErrorEve {
    public boolean isError;

    public NetErrorEve(boolean isError) {
        this.isError = isError;
    }
}
