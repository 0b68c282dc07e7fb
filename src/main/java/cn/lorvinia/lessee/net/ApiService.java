/*
 * Declares the app's server endpoints as a Retrofit interface, with one method per relative path,
 * each returning a Call that sends nothing until it is executed or enqueued. POST methods send
 * their argument as the body: either a typed Req object, or a Map whose keys the compiler never
 * checks. GET methods turn a QueryMap or a single Query into URL parameters. Every response except
 * authorityInfo's is a ResBase wrapper, so SimpleCallback can unwrap it to the payload type, or
 * CusCallback2 can turn it into JSON. No method sets headers; the interceptor in HttpClient adds
 * device, trace and token headers to requests sent through its client.
 */
package cn.lorvinia.lessee.net;

import cn.lorvinia.lessee.net.data.AccCardItem;
import cn.lorvinia.lessee.net.data.GrantRule;
import cn.lorvinia.lessee.net.data.Notice;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ReqAddrList;
import cn.lorvinia.lessee.net.data.ReqAuthOut;
import cn.lorvinia.lessee.net.data.ReqCallNumber;
import cn.lorvinia.lessee.net.data.ReqCardList;
import cn.lorvinia.lessee.net.data.ReqCargoList;
import cn.lorvinia.lessee.net.data.ReqCarrier;
import cn.lorvinia.lessee.net.data.ReqCheckVersion;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ReqCreateAddr;
import cn.lorvinia.lessee.net.data.ReqDeleteAddr;
import cn.lorvinia.lessee.net.data.ReqDistrictSearch;
import cn.lorvinia.lessee.net.data.ReqIndex;
import cn.lorvinia.lessee.net.data.ReqInsertCargo;
import cn.lorvinia.lessee.net.data.ReqLineCall;
import cn.lorvinia.lessee.net.data.ReqLogin;
import cn.lorvinia.lessee.net.data.ReqParkingArea;
import cn.lorvinia.lessee.net.data.ReqParkingInform;
import cn.lorvinia.lessee.net.data.ReqParkingSpace;
import cn.lorvinia.lessee.net.data.ReqPrice;
import cn.lorvinia.lessee.net.data.ReqSupplyRegister;
import cn.lorvinia.lessee.net.data.ReqVehicleList;
import cn.lorvinia.lessee.net.data.ResAddrList;
import cn.lorvinia.lessee.net.data.ResAuthorityInfo;
import cn.lorvinia.lessee.net.data.ResBase;
import cn.lorvinia.lessee.net.data.ResCargoInfo;
import cn.lorvinia.lessee.net.data.ResCargoList;
import cn.lorvinia.lessee.net.data.ResCargoTypeList;
import cn.lorvinia.lessee.net.data.ResCarrier;
import cn.lorvinia.lessee.net.data.ResCheckVersion;
import cn.lorvinia.lessee.net.data.ResCreateAddr;
import cn.lorvinia.lessee.net.data.ResDistrictList;
import cn.lorvinia.lessee.net.data.ResIndex;
import cn.lorvinia.lessee.net.data.ResLineCall;
import cn.lorvinia.lessee.net.data.ResOccupyResult;
import cn.lorvinia.lessee.net.data.ResOrderRecord;
import cn.lorvinia.lessee.net.data.ResOutAuthorize;
import cn.lorvinia.lessee.net.data.ResOutAuthorizeConfig;
import cn.lorvinia.lessee.net.data.ResParkingArea;
import cn.lorvinia.lessee.net.data.ResParkingSpace;
import cn.lorvinia.lessee.net.data.ResParkingSpaceList;
import cn.lorvinia.lessee.net.data.ResParkingSpaceThumb;
import cn.lorvinia.lessee.net.data.ResPrice;
import cn.lorvinia.lessee.net.data.ResTempParkingCarList;
import cn.lorvinia.lessee.net.data.ResTodayVehicleInfo;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.ResVoiceOpen;
import cn.lorvinia.lessee.net.data.ResWaitVehicleList;
import cn.lorvinia.lessee.net.data.ResWaitVehicleTotalInfo;
import cn.lorvinia.lessee.net.data.StoreHouse;
import cn.lorvinia.lessee.net.data.TempParkingArea;
import cn.lorvinia.lessee.net.data.VehicleInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations, so a wrong path or
 * parameter type only shows up when the method is first called. Paths have no leading slash, so
 * they are appended to the base URL's own path instead of replacing it. Each returned Call can be
 * used once: a second execute or enqueue throws, so a retry needs call.clone(). In a QueryMap, a
 * null key or value makes Retrofit throw, while a null syscode passed to authorityInfo just drops
 * that parameter. The banner comments group endpoints by topic, and several endpoints share one
 * request type, such as ReqCallNumber for callNumber and stepOver.
 */
public interface ApiService {

    //    ------------------------------------------------------------   INDEX   ----------------------------------------------------------------------

    /**
     * 首页数据
     */
    @POST("s-park/middle/app/v3.1/park/user/index")
    Call<ResBase<ResIndex>> getIndex(@Body ReqIndex request);


    //    ------------------------------------------------------------   USER  ----------------------------------------------------------------------

    /**
     * 登录
     */
    @POST("s-park/middle/app/park/user/login")
    Call<ResBase<ResUser>> login(@Body ReqLogin request);

    /**
     * 退出登录
     */
    @POST("s-park/middle/app/park/user/logout")
    Call<ResBase<ResUser>> logout(@Body Map<String, Object> params);

    /**
     * 版本更新
     */
    @POST("s-park/middle/app/park/common/version")
    Call<ResBase<ResCheckVersion>> checkVersion(@Body ReqCheckVersion params);
    /**
     * 推送绑定用户
     */
    @POST("s-park/middle/app/park/user/openPush")
    Call<ResBase<String>> openPush(@Body Map<String, Object> params);

    /**
     * 通知列表
     */
    @GET("s-park/dispatch/app/message/list")
    Call<ResBase<List<Notice>>> noticeList(@QueryMap Map<String, Object> params);

    /**
     * 呼号
     */
    @POST("s-park/dispatch/app/park/callNumber")
    Call<ResBase<String>> callNumber(@Body ReqCallNumber request);

    /**
     * 地图小区信息
     */
    @POST("s-park/middle/app/park/districtSearch")
    Call<ResBase<ResDistrictList>> districtSearch(@Body ReqDistrictSearch request);
    /**
     * 跳过
     */
    @POST("s-park/dispatch/app/park/stepOver")
    Call<ResBase<Boolean>> stepOver(@Body ReqCallNumber request);

    /**
     * 获取权限列表
     * 0: 不具备该权限
     * 1: 具备该权限
     */
    @GET("s-park/authority/auth/app/userInfo")
    Call<ResAuthorityInfo> authorityInfo(@Query("syscode") String syscode);

    /**
     * 添加推送设备标识
     */
    @POST("s-park/middle/app/park/user/bingdevice")
    Call<ResBase<String>> bindDeviceToken(@Body Map<String, Object> params);

    /**
     * 语音开关
     */
    @POST("s-park/middle/app/park/user/getDeviceRelation")
    Call<ResBase<ResVoiceOpen>> getDeviceRelation(@Body Map<String, Object> params);

    //    ------------------------------------------------------------   SPACE   ----------------------------------------------------------------------
    /**
     * 车位看板车位信息
     */
    @POST("s-park/dispatch/app/park/getSonAreaOccupyList")
    Call<ResBase<List<ResParkingSpace>>> getSonAreaOccupyList(@Body ReqParkingSpace request);
    /**
     * 车位看板车库选择
     */
    @POST("s-park/middle/app/park/getAddressList")
    Call<ResBase<List<ResParkingArea>>> getParkingArea(@Body ReqParkingArea request);
    /**
     * 子区车位看板
     */
    @POST("s-park/dispatch/app/park/getSonAreaStatus")
    Call<ResBase<ResParkingSpaceList>> getSonAreaStatus(@Body Map<String, Object> params);

    /**
     * 子区车位看板小图
     */
    @POST("s-park/dispatch/app/park/getSonAreaStatusThumb")
    Call<ResBase<ResParkingSpaceThumb>> getSonAreaStatusThumb(@Body ReqCommon request);

    /**
     * 子区车位锁定/暂时不可用
     */
    @POST("s-park/dispatch/app/park/setSonAreaException")
    Call<ResBase<String>> sendSonAreaException(@Body Map<String, Object> params);

    /**
     * 子区详情
     */
    @POST("s-park/dispatch/app/park/getSonAreaDetail")
    Call<ResBase<ParkingSpace>> getSonAreaDetail(@Body Map<String, Object> params);

    /**
     * 设置车库状态
     */
    @POST("s-park/dispatch/app/park/sendSetAreaMessage")
    Call<ResBase<String>> sendSetAreaMessage(@Body ReqCommon request);

    //    ------------------------------------------------------------   SPACE - OCCUPY   ----------------------------------------------------------------------

    /**
     * 用户车位占用信息
     */
    @POST("s-park/dispatch/app/park/getVehicleInfo")
    Call<ResBase<VehicleInfo>> getVehicleInfo(@Body Map<String, Object> params);

    /**
     * 车位释放（车辆离开子区）
     */
    @POST("s-park/dispatch/app/park/leaveSonArea")
    Call<ResBase<String>> leaveSonArea(@Body ReqCommon request);
    /**
     * 需要车主同意离开子区
     */
    @POST("s-park/dispatch/app/park/needLeaveSonArea")
    Call<ResBase<Map<String,Boolean>>> needLeaveSonArea(@Body Map<String,Object> params);
    /**
     * 占用车位
     */
    @POST("s-park/dispatch/app/park/occupyConfirmed")
    Call<ResBase<ResOccupyResult>> occupyConfirmed(@Body Map<String, String> params);

    /**
     * 锁定子区
     */
    @POST("s-park/dispatch/app/park/lockSonArea")
    Call<ResBase<String>> lockSonArea(@Body Map<String, Object> params);

    /**
     * 调整子区
     * bizType 不具备 0:完成 具备 1:换车位
     */
    @POST("s-park/dispatch/app/park/adjustSonArea")
    Call<ResBase<String>> adjustSonArea(@Body ReqCommon request);
    /**
     * 清空子区预留状态
     */
    @POST("s-park/dispatch/app/park/clearSonArea")
    Call<ResBase<String>> clearSonArea(@Body Map<String,String> params);
    /**
     * 设置预留子区信息
     */
    @POST("s-park/dispatch/app/park/updateTempParkingArea")
    Call<ResBase<String>>updateTempParkingArea(@Body Map<String,Object> params);
    /**
     * 临时预留子区配置
     */
    @POST("s-park/dispatch/app/park/selectTempParkingAreaList")
    Call<ResBase<List<TempParkingArea>>> getTempParkingAreaList(@Body Map<String,String> params);
    /**
     * 子区预留车辆列表
     */
    @POST("s-park/dispatch/app/park/selectTempParkingVehicleList")
    Call<ResBase<ResTempParkingCarList>> getTempParkingCarList(@Body Map<String,String> params);
//    ------------------------------------------------------------   SPACE - ENTERING-REPLACE   ----------------------------------------------------------------------


    /**
     * 入场等待列表
     */
    @POST("s-park/dispatch/app/park/waitVehicleInfo")
    Call<ResBase<ResWaitVehicleList>>waitVehicleList(@Body ReqCommon request);

    /**
     * 入场等待列表-今日车辆总数
     */
    @POST("s-park/dispatch/app/park/waitVehicleTotalInfo")
    Call<ResBase<ResWaitVehicleTotalInfo>> waitVehicleTotalInfo(@Body ReqCommon request);
    /**
     * 入场等待列表-今日车辆信息
     */
    @POST("s-park/dispatch/app/park/todayVehicleInfo")
    Call<ResBase<ResTodayVehicleInfo>> todayVehicleInfo(@Body Map<String,Object> params);
    /**
     * 入场等待列表-搜索车辆
     */
    @POST("s-park/dispatch/app/park/searchVehicle")
    Call<ResBase<ResWaitVehicleList>> searchVehicle(@Body ReqCommon request);
    /**
     * 入场提示
     */
    @POST("s-park/dispatch/app/park/notifyEnterPark")
    Call<ResBase<String>> notifyEnterPark(@Body ReqParkingInform request);

    /**
     * 预约车辆列表
     */
    @POST("s-park/reserve/app/register/listVehicle")
    Call<ResBase<ResOutAuthorize>> vehicleList(@Body ReqVehicleList request);

    /**
     * 授权出场
     */
    @POST("s-park/dispatch/app/park/authOut")
    Call<ResBase<Object>> canOut(@Body ReqAuthOut request);

    /**
     * 禁止出场
     */
    @POST("s-park/dispatch/app/park/forbidOut")
    Call<ResBase<Object>> banOut(@Body ReqAuthOut request);

    /**
     * 补登记
     */
    @POST("s-park/dispatch/app/park/replenishRegister")
    Call<ResBase<String>> supplyRegister(@Body ReqSupplyRegister body);

    /**
     * 补登记配置
     */
    @POST("s-park/dispatch/app/park/customerConfig")
    Call<ResBase<ResOutAuthorizeConfig>> supplyRegisterConfig(@Body Map<String, Object> params);
    /**
     * 仓库列表
     */
    @POST("s-park/dispatch/app/park/getStoreHouseList")
    Call<ResBase<List<StoreHouse>>> getStoreHouseList(@Body Map<String,Object> params);

    /**
     * 排队列表
     */
    @POST("s-park/dispatch/app/park/queueList")
    Call<ResBase<List<ResLineCall.Group>>> queueList(@Body ReqLineCall requestReqLineCall);

    //    ------------------------------------------------------------   GRANT   ----------------------------------------------------------------------

    /**
     * 获取赠派车位
     */
    @POST("s-park/dispatch/app/park/getGrantRule")
    Call<ResBase<List<GrantRule>>> getGrantRule(@Body Map<String, String> params);

    /**
     * 设置赠派车位
     */
    @POST("s-park/dispatch/app/park/setGrantRule")
    Call<ResBase<String>> setGrantRule(@Body Map<String, Object> body);

    /**
     * 按类型获取全部取值
     */
    @GET("s-park/middle/app/park/getAllValueByType")
    Call<ResBase<ResCargoTypeList>> getAllValueByType(@QueryMap Map<String, Object> params);

    /**
     * 车卡列表
     */
    @POST("s-park/dispatch/app/park/accessCardList")
    Call<ResBase<List<AccCardItem>>> cardList(@Body ReqCardList request);
    /**
     * 订单记录
     */
    @GET("s-park/middle/app/park/getOrderRecord")
    Call<ResBase<ResOrderRecord>> getOrderRecord(@QueryMap Map<String, Object> params);
    //    ------------------------------------------------------------   CARGO   ----------------------------------------------------------------------

    /**
     * 分页获取货主集合
     */
    @POST("s-park/middle/app/park/getCargoWithPage")
    Call<ResBase<ResCargoList>> getCargoWithPage(@Body ReqCargoList requestReqCargoList);

    /**
     * 添加货主
     */
    @POST("s-park/middle/app/park/insertCargo")
    Call<ResBase<String>> insertCargo(@Body ReqInsertCargo requestReqInsertCargo);

    /**
     * 通过id获取货主
     */
    @GET("s-park/middle/app/park/getCargoById")
    Call<ResBase<ResCargoInfo>> getCargoById(@QueryMap Map<String, Object> params);



    //    ------------------------------------------------------------   ORDER   ----------------------------------------------------------------------

    /**
     * 获取计费规则
     */
    @POST("s-park/middle/app/park/getPriceWithParams")
    Call<ResBase<ResPrice>> getPrice(@Body ReqPrice requestReqPrice);

    /**
     * 承运商列表
     */
    @POST("s-park/reserve/app/register/listCarrier")
    Call<ResBase<List<ResCarrier.Carrier>>> listCarrier(@Body ReqCarrier requestReqCarrier);
    /**
     * 待处理出场申请数量
     */
    @POST("s-park/reserve/app/register/applyOutCount")
    Call<ResBase<Integer>> getNewApplyOutCount(@Body ReqIndex request);

    //    ------------------------------------------------------------   SYSTEM   ----------------------------------------------------------------------

    @POST("s-park/middle/app/park/getAddress")
    Call<ResBase<ResAddrList>> getAddrList(@Body ReqAddrList reqAddrList);

    /**
     * Sends the same ReqCreateAddr type as insertAddress but returns only a String in data, so if
     * the updated record is needed it has to be read back through getAddrList.
     */
    @POST("s-park/middle/app/park/editAddress")
    Call<ResBase<String>> editAddress(@Body ReqCreateAddr requestAddr);

    /**
     * Success shows only in ResBase's code, with a String as data, so a caller holding a local
     * address list has to remove the entry itself or reload the list.
     */
    @POST("s-park/middle/app/park/delAddress")
    Call<ResBase<String>> delAddress(@Body ReqDeleteAddr requestAddr);

    /**
     * Takes the same request type as editAddress but returns a typed ResCreateAddr payload instead
     * of a String.
     */
    @POST("s-park/middle/app/park/insertAddress")
    Call<ResBase<ResCreateAddr>> insertAddress(@Body ReqCreateAddr requestAddr);
}
