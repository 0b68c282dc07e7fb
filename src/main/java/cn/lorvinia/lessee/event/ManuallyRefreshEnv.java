package cn.lorvinia.lessee.event;

/**
 * Posted when a list page was refreshed by hand, so the host hides its go-top / refresh hints.
 * outType is the page's out type as text.
 */
public class ManuallyRefreshEnv {
    private String outType;

    public ManuallyRefreshEnv(String outType) {
        this.outType = outType;
    }

    public String getOutType() {
        return outType;
    }
}
