/*
 * Same payload as LineCallEve: one ResLineCall.Item in a public field.
 */
package cn.lorvinia.lessee.event;

import cn.lorvinia.lessee.net.data.ResLineCall;

public class LineGuoEve {
    public ResLineCall.Item item;

    public LineGuoEve(ResLineCall.Item item) {
        this.item = item;
    }
}
