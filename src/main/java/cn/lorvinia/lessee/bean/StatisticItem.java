package cn.lorvinia.lessee.bean;

/**
 * One entry of the statistics screen: its label, its icon and the H5 page it opens.
 */
public class StatisticItem {
    public String name;
    public int resId;
    public String url;

    public StatisticItem(String name, int resId, String url) {
        this.name = name;
        this.resId = resId;
        this.url = url;
    }
}
