package cn.lorvinia.lessee.event;

/**
 * Tells the host whether the "go to top" button should show, as the list page of the given out
 * type scrolls.
 */
public class ShowGoTopEnv {
    private String outType;
    private boolean show;

    public ShowGoTopEnv(String outType, boolean show) {
        this.outType = outType;
        this.show = show;
    }

    public String getOutType() {
        return outType;
    }

    public boolean isShow() {
        return show;
    }
}
