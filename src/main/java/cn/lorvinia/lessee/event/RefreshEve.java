/*
 * Optionally carries a package-private tag; the no-argument constructor leaves it null.
 */
package cn.lorvinia.lessee.event;

public class RefreshEve {
    //需要刷新数据的事件Event
    String tag;

    public RefreshEve() {

    }

    public RefreshEve(String tag) {
        this.tag = tag;
    }
}
