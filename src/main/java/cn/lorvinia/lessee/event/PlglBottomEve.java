package cn.lorvinia.lessee.event;

/**
 * Batch-management bottom bar action: 1 select all, 2 unselect all, 3 forbid, 4 allow, 5 cancel.
 */
public class PlglBottomEve {
    private int type;

    public PlglBottomEve(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
