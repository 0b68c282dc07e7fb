/*
 * Int codes 1 to 8 identify home-screen grid entries; several match AuthorityResourceCode sections
 * by name, such as SMART_SCHEDULE and smartSchedule, but nothing here converts between the two
 * types.
 */
package cn.lorvinia.lessee.constant;

public class HomeGridType {

    /**
     * 出入作策
     */
    public static final int OUT_AUTHORIZE = 1;

    /**
     * 智能调度
     */
    public static final int SMART_SCHEDULE = 2;

    /**
     * 支道调度
     */
    public static final int STATION_SCHEDULE = 3;

    /**
     * 线上叫号
     */
    public static final int LINE_CALL = 4;

    /**
     * 交货单
     */
    public static final int DELIVER_GOODS = 5;

    /**
     * 计价查询
     */
    public static final int PRICE_QUERY = 6;

    /**
     * 统计分析
     */
    public static final int STATISTIC_ANALYSIS = 7;

    /**
     * 临停车位设置
     */
    public static final int TEMP_PARKING_SET = 8;
}
