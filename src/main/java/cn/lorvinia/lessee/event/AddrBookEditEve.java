/*
 * Stores the given ResAddrList.Item in a public field for whoever receives this object.
 */
package cn.lorvinia.lessee.event;

import cn.lorvinia.lessee.net.data.ResAddrList;

public class AddrBookEditEve {
    public ResAddrList.Item item;

    public AddrBookEditEve(ResAddrList.Item item) {
        this.item = item;
    }
}
