/*
 * Carries a ResAuthorize and an int id; the one-argument constructor leaves id at 0.
 */
package cn.lorvinia.lessee.event;

import cn.lorvinia.lessee.net.data.ResAuthorize;

public class CanOutEve {
    public int id;
    public ResAuthorize item;

    public CanOutEve(ResAuthorize item) {
        this.item = item;
    }



    public CanOutEve(int id, ResAuthorize item) {
        this.id = id;
        this.item = item;
    }
}
