package cn.lorvinia.lessee.net.data;

/**
 * One tile of the home grid. type is a HomeGridType code and decides which screen the tile opens;
 * msgCount is the badge number (0 hides the badge).
 */
public class HomeGridItem {
    public int iconRes;
    public String name;
    public int type;
    private int msgCount;

    /**
     * Argument order as HomeFragment passes it: icon, label, HomeGridType code.
     */
    public HomeGridItem(int iconRes, String name, int type) {
        this.iconRes = iconRes;
        this.name = name;
        this.type = type;
    }

    public int getMsgCount() {
        return msgCount;
    }

    /**
     * A null count (no value from the server) clears the badge.
     */
    public void setMsgCount(Integer msgCount) {
        this.msgCount = msgCount == null ? 0 : msgCount;
    }
}
