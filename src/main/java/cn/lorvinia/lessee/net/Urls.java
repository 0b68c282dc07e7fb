package cn.lorvinia.lessee.net;

/**
 * Urls
 */
public class Urls {

    /**
     * 车辆分析
     */
    public static final String ANALYSIS_VEHICLE_FLOW = "https://mobile.example/tenantApp/home/carFlowAnalyze";

    /**
     * 车位实时分析
     */
    public static final String ANALYSIS_REALTIME_PARKING = "https://mobile.example/tenantApp/home/spaceAnalyse";

    /**
     * 车位列表缩略图
     */
    public static final String STATION_THUMB = "https://mobile.example/tenantApp/warehouse";
}
