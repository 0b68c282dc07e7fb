/*
 * Carries one ResLineCall.Item, set by the constructor in a public field.
 */
package cn.lorvinia.lessee.event;

import cn.lorvinia.lessee.net.data.ResLineCall;

public class LineCallEve {
    public ResLineCall.Item item;

    public LineCallEve(ResLineCall.Item item) {
        this.item = item;
    }
}
