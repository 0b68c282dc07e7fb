/*
 * Carries one ResAddrList.Item, stored by the constructor in a public field.
 */
package cn.lorvinia.lessee.event;

import cn.lorvinia.lessee.net.data.ResAddrList;

public class AddrBookDeleteEve {
    public ResAddrList.Item item;

    public AddrBookDeleteEve(ResAddrList.Item item) {
        this.item = item;
    }
}
