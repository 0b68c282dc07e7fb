package cn.lorvinia.lessee.event;

/**
 * Asks MainActivity to switch to a bottom tab. tag is one of MainActivity.TAG_HOME, TAG_MSG or
 * TAG_MY.
 */
public class MainGotoEve {
    private String tag;

    public MainGotoEve(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
