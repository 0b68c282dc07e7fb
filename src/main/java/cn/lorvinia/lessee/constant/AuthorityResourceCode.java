/*
 * Permission resource codes grouped by feature: scheduling, parking-space actions, entry and exit
 * rules, queue calling, statistics and temporary parking.
 */
package cn.lorvinia.lessee.constant;

/**
 * The constant names themselves serve as the codes, so renaming one changes both name() and
 * valueOf lookups; ordinal() follows declaration order, so reordering changes ordinals.
 */
public enum AuthorityResourceCode {
    /** 智能调度 */
    smartSchedule,
    /** 智能调度—待停车列表 */
    smartWaitCars_assign,
    /** 智能调度—空闲车位 */
    smartHomeFreePlatform_assign,
    /** 智能调度—占用车位（含多系统相关操作权限）*/
    smartHomeOccupyPlatform_actions,
    /** 智能调度—异常车位（含多系统相关操作权限）*/
    smartHomeExceptionPlatform_actions,

    /** 支道调度 */
    stationSchedule,
    /** 支道调度—待停车列表 */
    stationWaitCars_assign,
    /** 支道调度—空闲车位 */
    stationHomeFreePlatform_assign,
    /** 支道调度—占用车位（含多系统相关操作权限）*/
    stationHomeOccupyPlatform_actions,
    /** 支道调度—异常车位（含多系统相关操作权限）*/
    stationHomeExceptionPlatform_actions,

    /** 出入将策设置，包含出入权限核验 */
    grantRule_set,

    /** 线上叫号 */
    lineUpCall,

    /** 线上叫号—队列 */
    lineUpCarList_actions,

    /** 出入将策设置—车辆出入新增，入场禁入园、出场禁出园功能 */
    outAuthorizeCars_banAndAllow,

    /** 出入将策设置—车辆出入逐条异步录入，并发送审批通知等相关功能 */
    outAuthorizeToDoCars_batchManage,

    /** 统计分析功能 */
    statisticsAnalysis,
    /** 统计分析—车位流量分析图功能 */
    statisticsAnalysis_vehicleFlow,

    /** 统计分析—实时车位数 */
    statisticsAnalysis_realtimeParking,

    /** 临停车位设置 */
    tempParking_setting;


}
