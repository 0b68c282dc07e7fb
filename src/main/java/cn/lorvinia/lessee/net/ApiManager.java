/*
 * Gives the app one method per server operation. Each method builds or completes a request object
 * or parameter map, then enqueues it on the service returned by RetrofitClient.INSTANCE.get().
 * Every call is asynchronous: the method returns at once, and the response or failure later
 * reaches the caller's callback. Several methods first copy the logged-in user's id and park code
 * from LApp into the request, so the current user should be set before they run; when no user is
 * set, those fields keep whatever the caller put in. The enum constant INSTANCE is the single
 * shared entry point.
 */
package cn.lorvinia.lessee.net;

import cn.lorvinia.lessee.LApp;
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
import cn.lorvinia.lessee.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Callback;

/**
 * A single-constant enum, so ApiManager.INSTANCE is created once by the JVM. Apart from the
 * constant TAG it holds no fields, and every method only prepares arguments and forwards them to
 * the Retrofit service.
 */
public enum ApiManager {
    //接口管理器，一个管理器管理所有从服务器获取到的API
    INSTANCE;

    private static final String TAG = "ApiManager";

    /**
     * Adds the common fields to a parameter map and returns that same map. It always adds a
     * timestamp, and adds uid and parkcode only when a user is logged in. A null argument yields a
     * fresh HashMap, while a non-null one is changed in place, and any value the caller already
     * put under these three keys is overwritten. In the shown code only logout uses it.
     */
    private Map<String, Object> getParamsWithCommonData(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // The timestamp is read on every call, so a map reused for a second request gets the new
        // time rather than keeping the old one.
        params.put("timestamp", TimeUtils.getTime());
        ResUser user = LApp.getInstance().getCurrentUser();
        if (user != null) {
            params.put("uid", user.getId());
            params.put("parkcode", user.getParkCode());
        }
        return params;
    }

    //版本检查
    public void checkVersion(ReqCheckVersion req, SimpleCallback<ResCheckVersion> callback) {
        // Call.enqueue sends the request off the calling thread and reports to the callback. None
        // of these methods blocks or returns the server's answer directly, so callers must act on
        // results inside the callback.
        RetrofitClient.INSTANCE.get().checkVersion(req).enqueue(callback);
    }

    //用户登录
    public void login(ReqLogin reqLogin, SimpleCallback<ResUser> callback) {
        RetrofitClient.INSTANCE.get().login(reqLogin).enqueue(callback);
    }

    public void logout(SimpleCallback<ResUser> callback) {
        // Passing null makes logout send only the common data: a timestamp, plus uid and parkcode
        // when a user is logged in.
        Map<String, Object> params = getParamsWithCommonData(null);
        RetrofitClient.INSTANCE.get().logout(params).enqueue(callback);
    }

    public void getIndex(ReqIndex req, SimpleCallback<ResIndex> callback) {
        RetrofitClient.INSTANCE.get().getIndex(req).enqueue(callback);
    }

    public void getNewApplyOutCount(ReqIndex req, SimpleCallback<Integer> callback) {
        RetrofitClient.INSTANCE.get().getNewApplyOutCount(req).enqueue(callback);
    }

    public void banOut(ReqAuthOut req, SimpleCallback<Object> callback) {
        // The user's id and park code are written into the caller's ReqAuthOut, so the passed
        // object is changed. With no logged-in user, the request goes out with whatever uid and
        // parkcode it already held.
        ResUser user = LApp.getInstance().getCurrentUser();
        if (user != null) {
            req.uid = user.getId();
            req.parkcode = user.getParkCode();
        }
        RetrofitClient.INSTANCE.get().banOut(req).enqueue(callback);
    }

    public void canOut(ReqAuthOut req, SimpleCallback<Object> callback) {
        // Same user stamping as banOut, sent to the canOut endpoint instead.
        ResUser user = LApp.getInstance().getCurrentUser();
        if (user != null) {
            req.uid = user.getId();
            req.parkcode = user.getParkCode();
        }
        RetrofitClient.INSTANCE.get().canOut(req).enqueue(callback);
    }

    public void cardList(ReqCardList req, SimpleCallback<List<AccCardItem>> callback) {
        RetrofitClient.INSTANCE.get().cardList(req).enqueue(callback);
    }

    public void vehicleList(ReqVehicleList req, SimpleCallback<ResOutAuthorize> callback) {
        // Same stamping rule as banOut, applied to the caller's ReqVehicleList before the call is
        // queued.
        ResUser user = LApp.getInstance().getCurrentUser();
        if (user != null) {
            req.uid = user.getId();
            req.parkcode = user.getParkCode();
        }
        RetrofitClient.INSTANCE.get().vehicleList(req).enqueue(callback);
    }

    public void supplyRegister(ReqSupplyRegister req, SimpleCallback<String> callback) {
        RetrofitClient.INSTANCE.get().supplyRegister(req).enqueue(callback);
    }

    public void getSupplyRegisterConfig(SimpleCallback<ResOutAuthorizeConfig> callback) {
        // This endpoint takes no caller input, so an empty map is sent. Unlike logout, no
        // timestamp or user fields are added.
        HashMap<String, Object> params = new HashMap<>();
        RetrofitClient.INSTANCE.get().supplyRegisterConfig(params).enqueue(callback);
    }

    public void getPrice(ReqPrice reqPrice, SimpleCallback<ResPrice> callback) {
        RetrofitClient.INSTANCE.get().getPrice(reqPrice).enqueue(callback);
    }

    public void districtSearch(ReqDistrictSearch reqDistrictSearch, SimpleCallback<ResDistrictList> callback) {
        RetrofitClient.INSTANCE.get().districtSearch(reqDistrictSearch).enqueue(callback);
    }

    public void getAddrList(ReqAddrList req, SimpleCallback<ResAddrList> callback) {
        RetrofitClient.INSTANCE.get().getAddrList(req).enqueue(callback);
    }

    public void insertAddress(ReqCreateAddr req, SimpleCallback<ResCreateAddr> callback) {
        RetrofitClient.INSTANCE.get().insertAddress(req).enqueue(callback);
    }

    public void delAddress(ReqDeleteAddr req, SimpleCallback<String> callback) {
        RetrofitClient.INSTANCE.get().delAddress(req).enqueue(callback);
    }

    public void editAddress(ReqCreateAddr req, SimpleCallback<String> callback) {
        RetrofitClient.INSTANCE.get().editAddress(req).enqueue(callback);
    }

    public void cargoType(SimpleCallback<ResCargoTypeList> callback) {
        Map<String, Object> param = new HashMap<>();
        // Cargo types come from a generic lookup endpoint keyed by type; here the key is the
        // literal "cargoType".
        param.put("type", "cargoType");
        RetrofitClient.INSTANCE.get().getAllValueByType(param).enqueue(callback);
    }

    public void insertCargo(ReqInsertCargo req, SimpleCallback<String> callback) {
        RetrofitClient.INSTANCE.get().insertCargo(req).enqueue(callback);
    }

    public void getCargoList(ReqCargoList req, SimpleCallback<ResCargoList> callback) {
        // The wrapper and service names differ: getCargoList calls getCargoWithPage, which matters
        // when tracing this request to its endpoint.
        RetrofitClient.INSTANCE.get().getCargoWithPage(req).enqueue(callback);
    }

    public void getCargoById(long cargoId, SimpleCallback<ResCargoInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        // The id is sent under "id" as a boxed Long, not as a string.
        params.put("id", cargoId);
        RetrofitClient.INSTANCE.get().getCargoById(params).enqueue(callback);
    }

    public void getOrderRecord(String orderCode, SimpleCallback<ResOrderRecord> callback) {
        Map<String, Object> params = new HashMap<>();
        // The order code is sent as given under "orderCode"; a null code is still put into the
        // map.
        params.put("orderCode", orderCode);
        RetrofitClient.INSTANCE.get().getOrderRecord(params).enqueue(callback);
    }

    public void queueList(ReqLineCall req, SimpleCallback<List<ResLineCall.Group>> callback) {
        RetrofitClient.INSTANCE.get().queueList(req).enqueue(callback);
    }

    public void callNumber(ReqCallNumber req, SimpleCallback<String> callback) {
        RetrofitClient.INSTANCE.get().callNumber(req).enqueue(callback);
    }

    public void stepOver(ReqCallNumber req, SimpleCallback<Boolean> callback) {
        RetrofitClient.INSTANCE.get().stepOver(req).enqueue(callback);
    }

    public void listCarrier(ReqCarrier req, SimpleCallback<List<ResCarrier.Carrier>> callback) {
        // Same stamping rule as banOut: the caller's ReqCarrier gets the current user's id and
        // park code when a user is logged in.
        ResUser user = LApp.getInstance().getCurrentUser();
        if (user != null) {
            req.uid = user.getId();
            req.parkcode = user.getParkCode();
        }
        RetrofitClient.INSTANCE.get().listCarrier(req).enqueue(callback);
    }

    public void getParkingSpace(ReqParkingSpace req, SimpleCallback<List<ResParkingSpace>> callback) {
        // Parking-space wrappers call service methods with different names. getParkingSpace maps
        // to getSonAreaOccupyList, getParkingSpaceThumb to getSonAreaStatusThumb,
        // getParkingSpaceList to getSonAreaStatus, and getParkingSpaceDetail to getSonAreaDetail.
        RetrofitClient.INSTANCE.get().getSonAreaOccupyList(req).enqueue(callback);
    }

    public void getParkingArea(ReqParkingArea req, SimpleCallback<List<ResParkingArea>> callback) {
        RetrofitClient.INSTANCE.get().getParkingArea(req).enqueue(callback);
    }

    public void notifyEnterPark(ReqParkingInform req, SimpleCallback<String> callback) {
        RetrofitClient.INSTANCE.get().notifyEnterPark(req).enqueue(callback);
    }

    public void todayVehicleInfo(HashMap<String, Object> req, SimpleCallback<ResTodayVehicleInfo> callback) {
        // The caller's HashMap is forwarded unchanged; no timestamp, uid or park code is added
        // here.
        RetrofitClient.INSTANCE.get().todayVehicleInfo(req).enqueue(callback);
    }

    public void waitVehicleTotalInfo(ReqCommon req, SimpleCallback<ResWaitVehicleTotalInfo> callback) {
        RetrofitClient.INSTANCE.get().waitVehicleTotalInfo(req).enqueue(callback);
    }

    public void waitVehicleList(ReqCommon req, SimpleCallback<ResWaitVehicleList> callback) {
        RetrofitClient.INSTANCE.get().waitVehicleList(req).enqueue(callback);
    }

    public void searchVehicle(ReqCommon req, SimpleCallback<ResWaitVehicleList> callback) {
        RetrofitClient.INSTANCE.get().searchVehicle(req).enqueue(callback);
    }

    public void getParkingSpaceThumb(ReqCommon req, SimpleCallback<ResParkingSpaceThumb> callback) {
        RetrofitClient.INSTANCE.get().getSonAreaStatusThumb(req).enqueue(callback);
    }

    public void getParkingSpaceList(HashMap<String, Object> req, SimpleCallback<ResParkingSpaceList> callback) {
        RetrofitClient.INSTANCE.get().getSonAreaStatus(req).enqueue(callback);
    }

    public void getStoreHouseList(HashMap<String, Object> req, SimpleCallback<List<StoreHouse>> callback) {
        RetrofitClient.INSTANCE.get().getStoreHouseList(req).enqueue(callback);
    }

    public void getParkingSpaceDetail(Map<String, Object> props, SimpleCallback<ParkingSpace> callback) {
        RetrofitClient.INSTANCE.get().getSonAreaDetail(props).enqueue(callback);
    }

    public void sendSetAreaMessage(ReqCommon req, SimpleCallback<String> callback) {
        // Same stamping rule as banOut: the caller's ReqCommon is changed in place before the
        // request is queued.
        ResUser user = LApp.getInstance().getCurrentUser();
        if (user != null) {
            req.uid = user.getId();
            req.parkcode = user.getParkCode();
        }
        RetrofitClient.INSTANCE.get().sendSetAreaMessage(req).enqueue(callback);
    }

    public void markParkingSpaceException(String sonareaId, SimpleCallback<String> callback) {
        Map<String, Object> props = new HashMap<>();
        // The single-id parking-space actions (exception mark, lock, clear) each send one entry,
        // "sonareaId", taken from the argument.
        props.put("sonareaId", sonareaId);
        RetrofitClient.INSTANCE.get().sendSonAreaException(props).enqueue(callback);
    }

    public void lockParkingSpace(String sonareaId, SimpleCallback<String> callback) {
        Map<String, Object> props = new HashMap<>();
        props.put("sonareaId", sonareaId);
        RetrofitClient.INSTANCE.get().lockSonArea(props).enqueue(callback);
    }

    public void clearParkingSpace(String sonareaId, SimpleCallback<String> callback) {
        // Unlike the lock and exception calls, this map is typed Map<String, String>, which is the
        // type handed to clearSonArea.
        Map<String, String> props = new HashMap<>();
        props.put("sonareaId", sonareaId);
        RetrofitClient.INSTANCE.get().clearSonArea(props).enqueue(callback);
    }

    public void adjustParkingSpace(ReqCommon req, SimpleCallback<String> callback) {
        RetrofitClient.INSTANCE.get().adjustSonArea(req).enqueue(callback);
    }

    /**
     * Both service names differ from the wrapper here: needShowMoveVehicle calls needLeaveSonArea,
     * and moveVehicle calls leaveSonArea.
     */
    public void needShowMoveVehicle(List<String> inoutId, SimpleCallback<Map<String, Boolean>> callback) {
        Map<String, Object> props = new HashMap<>();
        // The whole id list goes out as one value under "inoutIdList"; the reply is a map from
        // string keys to booleans.
        props.put("inoutIdList", inoutId);
        RetrofitClient.INSTANCE.get().needLeaveSonArea(props).enqueue(callback);
    }

    public void moveVehicle(ReqCommon req, SimpleCallback<String> callback) {
        RetrofitClient.INSTANCE.get().leaveSonArea(req).enqueue(callback);
    }

    public void getGrantRule(String parkCode, SimpleCallback<List<GrantRule>> callback) {
        Map<String, String> params = new HashMap<>();
        // The park code argument is sent under the key "customerCode", not "parkCode";
        // getTempParkingAreaList does the same.
        params.put("customerCode", parkCode);
        RetrofitClient.INSTANCE.get().getGrantRule(params).enqueue(callback);
    }

    public void setGrantRule(String passavantId, int type, SimpleCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("passavantId", passavantId);
        // The int argument is sent under "callModel", so the parameter name type does not match
        // the key the server receives.
        params.put("callModel", type);
        RetrofitClient.INSTANCE.get().setGrantRule(params).enqueue(callback);
    }

    public void bindDeviceToken(String deviceToken, SimpleCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // Only the token is sent, under "deviceToken"; no user fields are added by this method.
        params.put("deviceToken", deviceToken);
        RetrofitClient.INSTANCE.get().bindDeviceToken(params).enqueue(callback);
    }


    /**
     * 功能权限
     */
    public void authorityInfo(Callback<ResAuthorityInfo> callback) {
        // Unlike the other methods, this one accepts a plain retrofit2.Callback, and its only
        // argument to the service is the fixed string "smartpark".
        RetrofitClient.INSTANCE.get().authorityInfo("smartpark").enqueue(callback);
    }

    /**
     * 获取功能分区列表
     */
    public void getTempParkingAreaList(String parkCode, SimpleCallback<List<TempParkingArea>> callback){
        Map<String, String> params = new HashMap<>();
        params.put("customerCode", parkCode);
        RetrofitClient.INSTANCE.get().getTempParkingAreaList(params).enqueue(callback);
    }

    /**
     * 修改功能分区名称及最大停车数
     */
    public void updateTempParkingArea(String id, String name, String parkingNumber, SimpleCallback<String> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("name", name);
        // The count goes out exactly as the caller's String under "maxParkingNum". For example,
        // "20" is sent as the text "20" with no conversion to a number.
        params.put("maxParkingNum", parkingNumber);
        RetrofitClient.INSTANCE.get().updateTempParkingArea(params).enqueue(callback);
    }

    /**
     * 获取功能分区车辆列表
     */
    public void getTempParkingCarList(String customerCode, String parkCode, String functionAreaCode, SimpleCallback<ResTempParkingCarList> callback){
        // customerCode and parkCode both come from the caller rather than from the current user,
        // and are sent together with functionAreaCode.
        Map<String, String> params = new HashMap<>();
        params.put("customerCode", customerCode);
        params.put("parkCode", parkCode);
        params.put("functionAreaCode", functionAreaCode);
        RetrofitClient.INSTANCE.get().getTempParkingCarList(params).enqueue(callback);
    }

    /**
     * 确定是否占用停车位
     */
    public void occupyConfirmed(Map<String,String> map, SimpleCallback<ResOccupyResult> callback){
        // The caller's map is forwarded as is; its keys are decided entirely by the caller.
        RetrofitClient.INSTANCE.get().occupyConfirmed(map).enqueue(callback);
    }

    public void noticeList(Map<String,Object> map, SimpleCallback<List<Notice>> callback){
        // The caller's map is forwarded unchanged, and the reply is delivered as a list of Notice
        // objects.
        RetrofitClient.INSTANCE.get().noticeList(map).enqueue(callback);
    }

    /**
     * 车辆信息查询
     */
    public void getVehicleInfo(Map<String,Object> map, SimpleCallback<VehicleInfo> callback){
        // The caller's map is forwarded unchanged to getVehicleInfo, and the callback receives a
        // single VehicleInfo.
        RetrofitClient.INSTANCE.get().getVehicleInfo(map).enqueue(callback);
    }

    /**获取手机语音开启/关闭状态*/
    public void getPushStatus(Map<String,Object> map, SimpleCallback<ResVoiceOpen> callback){
        // The wrapper name differs from the service: getPushStatus calls getDeviceRelation, and
        // the reply arrives as ResVoiceOpen.
        RetrofitClient.INSTANCE.get().getDeviceRelation(map).enqueue(callback);
    }

    /**开启/关闭通知播报*/
    public void openPush(Map<String,Object> map, SimpleCallback<String> callback){
        // The caller's map is forwarded unchanged, so whether this call turns announcements on or
        // off depends entirely on what that map contains.
        RetrofitClient.INSTANCE.get().openPush(map).enqueue(callback);
    }
}
