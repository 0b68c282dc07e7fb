/*
 * Part of the stand-in for the park's server (see ParkServer): smart / station scheduling.
 * Storehouses, temporary parking zones and parking spaces (sub-areas) of each tenant, the vehicle
 * visits waiting for a space, and the moves between the states of a space
 * (free -> allocated -> occupied -> abnormal, locked) with the counts that follow from them.
 * Also the vehicle lookup (getVehicleInfo). Seed: seed-spaces.json.
 */
package parkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

final class SpaceApi {

    private static final String P = "s-park/dispatch/app/park/";

    /** Space states (ParkingSpace.occupy). */
    static final int FREE = 1, ALLOCATED = 2, OCCUPIED = 3, ABNORMAL = 4;
    /** Temporary parking zone (functionType). */
    static final int TEMP_ZONE = 7;
    /** Visit stages: waiting for a space, space assigned, on the space, finished with the space. */
    static final String WAITING = "waiting", ASSIGNED = "allocated", ON_SPACE = "occupied", DONE = "done";

    /** Chinese plate: province character, letter, 5 or 6 letters/digits (new-energy plates have 6). */
    static final Pattern PLATE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4,5}[A-Z0-9\\u4e00-\\u9fa5]$");

    private final ParkServer s;

    private SpaceApi(ParkServer s) {
        this.s = s;
    }

    static void register(ParkServer s) {
        s.loadSeed("seed-spaces.json");
        datesFromToday(s.table("schedVisits"));
        SpaceApi a = new SpaceApi(s);
        s.post(P + "getVehicleInfo", a::getVehicleInfo);
        s.post(P + "getSonAreaStatus", a::getSonAreaStatus);
        s.post(P + "getSonAreaStatusThumb", a::getSonAreaStatusThumb);
        s.post(P + "getSonAreaDetail", a::getSonAreaDetail);
        s.post(P + "setSonAreaException", a::setSonAreaException);
        s.post(P + "lockSonArea", a::lockSonArea);
        s.post(P + "clearSonArea", a::clearSonArea);
        s.post(P + "adjustSonArea", a::adjustSonArea);
        s.post(P + "leaveSonArea", a::leaveSonArea);
        s.post(P + "needLeaveSonArea", a::needLeaveSonArea);
        s.post(P + "sendSetAreaMessage", a::sendSetAreaMessage);
        s.post(P + "occupyConfirmed", a::occupyConfirmed);
        s.post(P + "getStoreHouseList", a::getStoreHouseList);
        s.post(P + "selectTempParkingAreaList", a::selectTempParkingAreaList);
        s.post(P + "updateTempParkingArea", a::updateTempParkingArea);
        s.post(P + "selectTempParkingVehicleList", a::selectTempParkingVehicleList);
        s.post(P + "waitVehicleInfo", a::waitVehicleInfo);
        s.post(P + "waitVehicleTotalInfo", a::waitVehicleTotalInfo);
        s.post(P + "todayVehicleInfo", a::todayVehicleInfo);
        s.post(P + "searchVehicle", a::searchVehicle);
    }

    // ------------------------------------------------------------------ helpers shared with QueueApi

    static String str(JsonObject o, String f) {
        if (o == null || !o.has(f) || o.get(f).isJsonNull()) return null;
        JsonElement e = o.get(f);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String f, int dflt) {
        String v = str(o, f);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** Seed times are written relative to the start day: "TODAY 08:30:00", "YESTERDAY ...", "TOMORROW ...". */
    static void datesFromToday(JsonArray rows) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String t = v.getAsString();
                    String r = t.replace("YESTERDAY", day(-1)).replace("TOMORROW", day(1)).replace("TODAY", day(0));
                    if (!r.equals(t)) f.setValue(new JsonPrimitive(r));
                }
            }
        }
    }

    /** The caller's tenant; a customerCode in the body must be that tenant. */
    static String tenant(ParkServer.Call call) throws ParkServer.Fail {
        String org = str(call.user, "orgCode");
        String asked = call.str("customerCode");
        if (!empty(asked) && !asked.equals(org)) throw new ParkServer.Fail("无权查看其他租户的数据");
        return org;
    }

    static String park(ParkServer.Call call) {
        return str(call.user, "parkCode");
    }

    static List<String> strings(JsonObject body, String field) {
        List<String> out = new ArrayList<>();
        if (body != null && body.has(field) && body.get(field).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(field)) {
                if (!e.isJsonNull()) out.add(e.getAsString());
            }
        }
        return out;
    }

    /** Records an SMS / push message sent to a driver. */
    static void sendMessage(ParkServer s, String inoutId, String vehicleNo, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("inoutId", inoutId);
        m.addProperty("vehicleNo", vehicleNo);
        m.addProperty("content", content);
        m.addProperty("sendTime", now());
        s.table("sentMessages").add(m);
    }

    // ------------------------------------------------------------------ rows

    private List<JsonObject> rows(String table, String tenant) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (tenant.equals(str(o, "customerCode"))) out.add(o);
        }
        return out;
    }

    private JsonObject area(String functionAreaId) {
        return functionAreaId == null ? null : s.find("functionAreas", "functionAreaId", functionAreaId);
    }

    private JsonObject areaByCode(String tenant, String code) {
        for (JsonObject a : rows("functionAreas", tenant)) {
            if (code != null && code.equals(str(a, "code"))) return a;
        }
        return null;
    }

    private JsonObject visit(String tenant, String inoutId) throws ParkServer.Fail {
        JsonObject v = empty(inoutId) ? null : s.find("schedVisits", "inoutId", inoutId);
        if (v == null || !tenant.equals(str(v, "customerCode"))) throw new ParkServer.Fail("未找到该车辆的入园记录");
        return v;
    }

    private JsonObject spaceById(String tenant, String sonareaId) throws ParkServer.Fail {
        JsonObject sp = empty(sonareaId) ? null : s.find("sonAreas", "sonareaId", sonareaId);
        if (sp == null || !tenant.equals(str(sp, "customerCode"))) throw new ParkServer.Fail("未找到该车位");
        return sp;
    }

    private JsonObject spaceByNo(String tenant, String sonareaNo, String functionAreaCode) throws ParkServer.Fail {
        for (JsonObject sp : rows("sonAreas", tenant)) {
            if (sonareaNo != null && sonareaNo.equals(str(sp, "sonareaNo"))
                    && (empty(functionAreaCode) || functionAreaCode.equals(str(sp, "functionAreaCode")))) {
                return sp;
            }
        }
        throw new ParkServer.Fail("未找到车位" + (sonareaNo == null ? "" : sonareaNo));
    }

    private JsonObject spaceOf(String tenant, String inoutId) {
        if (empty(inoutId)) return null;
        for (JsonObject sp : rows("sonAreas", tenant)) {
            if (inoutId.equals(str(sp, "inoutId"))) return sp;
        }
        return null;
    }

    /** The occupied space on which this visit is queued as the next car, or null. */
    private JsonObject spaceQueuedOn(String tenant, String inoutId) {
        if (empty(inoutId)) return null;
        for (JsonObject sp : rows("sonAreas", tenant)) {
            if (inoutId.equals(str(sp, "nextInoutId"))) return sp;
        }
        return null;
    }

    private static void setNull(JsonObject o, String f) {
        o.add(f, JsonNull.INSTANCE);
    }

    /** Puts a car on / reserves a space for it. */
    private static void bind(JsonObject space, JsonObject visit, int occupy) {
        space.addProperty("occupy", occupy);
        space.addProperty("inoutId", str(visit, "inoutId"));
        space.addProperty("vehicleNo", str(visit, "vehicleNo"));
        space.addProperty("pressStatus", "0");
    }

    /** Empties the space; a car queued for it gets the space reserved instead. */
    private void release(JsonObject space, String tenant) {
        String next = str(space, "nextInoutId");
        setNull(space, "nextInoutId");
        JsonObject nextVisit = empty(next) ? null : s.find("schedVisits", "inoutId", next);
        if (nextVisit != null && tenant.equals(str(nextVisit, "customerCode"))) {
            bind(space, nextVisit, ALLOCATED);
        } else {
            space.addProperty("occupy", FREE);
            setNull(space, "inoutId");
            setNull(space, "vehicleNo");
            space.addProperty("pressStatus", "0");
        }
    }

    /** Takes a visit off whatever it holds (waiting list, temp zone, reserved or queued space). */
    private void detach(JsonObject visit, String tenant) {
        String id = str(visit, "inoutId");
        JsonObject queued = spaceQueuedOn(tenant, id);
        if (queued != null) setNull(queued, "nextInoutId");
        JsonObject held = spaceOf(tenant, id);
        if (held != null) release(held, tenant);
        setNull(visit, "tempAreaId");
        setNull(visit, "sonareaId");
    }

    private int tempCount(String functionAreaId) {
        int n = 0;
        for (JsonElement e : s.table("schedVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (functionAreaId.equals(str(v, "tempAreaId")) && WAITING.equals(str(v, "stage"))) n++;
        }
        return n;
    }

    /** A space as the app's ParkingSpace reads it. */
    private JsonObject spaceView(JsonObject sp) {
        JsonObject o = sp.deepCopy();
        o.remove("customerCode");
        o.remove("parkCode");
        o.remove("nextInoutId");
        String next = str(sp, "nextInoutId");
        int cars = (empty(str(sp, "inoutId")) ? 0 : 1) + (empty(next) ? 0 : 1);
        o.addProperty("occupyCount", cars);
        o.addProperty("needMoveCar", needMove(sp));
        JsonObject a = area(str(sp, "functionAreaId"));
        if (a != null) o.addProperty("functionAreaName", str(a, "name"));
        return o;
    }

    /** The car on an occupied space must move when its work is done or another car is assigned. */
    private static boolean needMove(JsonObject sp) {
        if (num(sp, "occupy", FREE) != OCCUPIED) return false;
        return !empty(str(sp, "nextInoutId")) || num(sp, "pressStatus", 0) >= 100;
    }

    /** A temp zone as an entry of tempParkingAreaList (a ParkingSpace of functionType 7). */
    private JsonObject zoneView(JsonObject a) {
        String id = str(a, "functionAreaId");
        int max = num(a, "maxParkingNum", 0);
        int count = tempCount(id);
        JsonObject o = new JsonObject();
        o.addProperty("sonareaId", id);
        o.addProperty("sonareaNo", str(a, "code"));
        o.addProperty("sonareaName", str(a, "name"));
        o.addProperty("functionAreaId", id);
        o.addProperty("functionAreaCode", str(a, "code"));
        o.addProperty("functionAreaName", str(a, "name"));
        o.addProperty("functionType", TEMP_ZONE);
        o.addProperty("functionTypeName", "临停区");
        o.addProperty("maxParkingNum", max);
        o.addProperty("occupyCount", count);
        o.addProperty("spareParkingNum", Math.max(0, max - count));
        o.addProperty("occupy", count);
        // OccupyStatus: 1 free, 2 full, 3 partly taken
        o.addProperty("occupyStatus", count == 0 ? 1 : count >= max ? 2 : 3);
        return o;
    }

    /** A visit as the app's VehicleInfo reads it. */
    private JsonObject vehicleView(JsonObject v) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"inoutId", "vehicleNo", "passavantId", "passavantName", "status",
                "sendDepartment", "vehicleLength", "queueOrder", "carrier", "reserveStartTime", "reserveEndTime"}) {
            o.addProperty(f, str(v, f));
        }
        JsonObject zone = area(str(v, "tempAreaId"));
        JsonObject sp = empty(str(v, "sonareaId")) ? null : s.find("sonAreas", "sonareaId", str(v, "sonareaId"));
        if (zone != null) {
            o.addProperty("functionAreaName", str(zone, "name"));
            o.addProperty("functionTypeName", "临停区");
        } else if (sp != null) {
            JsonObject a = area(str(sp, "functionAreaId"));
            o.addProperty("functionAreaName", a == null ? null : str(a, "name"));
            o.addProperty("functionTypeName", str(sp, "functionTypeName"));
            o.addProperty("parkingSpaceCode", str(sp, "sonareaNo"));
        }
        return o;
    }

    private static String sortKey(JsonObject v) {
        String q = str(v, "queueOrder");
        return (q == null ? "~" : q) + "|" + str(v, "inoutId");
    }

    private static List<JsonObject> sorted(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return sortKey(a).compareTo(sortKey(b));
            }
        });
        return list;
    }

    /**
     * Filter by access cards (passes). An empty list, or one holding the tenant code (the
     * "全部通行证" entry of the station screens), means all passes of the tenant.
     */
    private static boolean cardMatch(JsonObject v, List<String> cards, String tenant) {
        if (cards.isEmpty() || cards.contains(tenant)) return true;
        return cards.contains(str(v, "passavantId"));
    }

    private List<JsonObject> waiting(String tenant, List<String> cards) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : rows("schedVisits", tenant)) {
            if (WAITING.equals(str(v, "stage")) && cardMatch(v, cards, tenant)) out.add(v);
        }
        return sorted(out);
    }

    /** The message-centre notice "car waiting for a space" is handled once the car has a place. */
    private void dropNotice(String inoutId) {
        for (JsonElement e : s.table("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (inoutId.equals(str(n, "registerId"))) {
                n.addProperty("status", 1);
                n.addProperty("statusDesc", "已分配");
            }
        }
    }

    private static JsonObject page(List<JsonObject> items, int totalPage) {
        JsonObject o = new JsonObject();
        o.addProperty("totalPage", totalPage);
        JsonArray list = new JsonArray();
        for (JsonObject i : items) list.add(i);
        o.add("list", list);
        return o;
    }

    // ------------------------------------------------------------------ 10

    private Object getVehicleInfo(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        String inoutId = call.str("inoutId");
        JsonObject v = empty(inoutId) ? null : s.find("schedVisits", "inoutId", inoutId);
        if (v != null && tenant.equals(str(v, "customerCode"))) return vehicleView(v);
        // a visit known only to the exit-authorisation records
        JsonObject r = empty(inoutId) ? null : s.find("exitVisits", "inoutId", inoutId);
        if (r != null && (tenant.equals(str(r, "clientNo")) || tenant.equals(str(r, "customerCode")))) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"inoutId", "vehicleNo", "passavantId", "passavantName", "carrier", "vehicleLength"}) {
                o.addProperty(f, str(r, f));
            }
            o.addProperty("status", r.has("enterMinutesAgo") || !empty(str(r, "enterTime")) ? "1" : "4");
            return o;
        }
        throw new ParkServer.Fail("未找到该车辆信息");
    }

    // ------------------------------------------------------------------ 19 - 21

    /** loadUnloadType is the position in 卸货 / 装货 / 装卸货; a space's flag is 1 unload, 2 load, 0 both. */
    private static boolean loadTypeMatch(JsonObject sp, int type) {
        int flag = num(sp, "loadUnloadFlag", 0);
        if (type == 0) return flag == 1 || flag == 0;
        if (type == 1) return flag == 2 || flag == 0;
        return true;
    }

    private Object getSonAreaStatus(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        String areaId = call.str("functionAreaId");
        String houseCode = call.str("houseCode");
        boolean byLoadType = call.body.has("loadUnloadType");
        int loadType = call.integer("loadUnloadType", 2);
        JsonObject house = null;
        if (!empty(areaId) || !empty(houseCode)) {
            house = !empty(areaId) ? area(areaId) : areaByCode(tenant, houseCode);
            if (house == null || !tenant.equals(str(house, "customerCode"))) throw new ParkServer.Fail("未找到该库房");
        }
        JsonArray free = new JsonArray(), allocated = new JsonArray(), occupied = new JsonArray(), abnormal = new JsonArray();
        for (JsonObject sp : rows("sonAreas", tenant)) {
            if (house != null && !str(house, "functionAreaId").equals(str(sp, "functionAreaId"))) continue;
            if (byLoadType && !loadTypeMatch(sp, loadType)) continue;
            JsonObject view = spaceView(sp);
            switch (num(sp, "occupy", FREE)) {
                case ALLOCATED:
                    allocated.add(view);
                    break;
                case OCCUPIED:
                    occupied.add(view);
                    break;
                case ABNORMAL:
                    abnormal.add(view);
                    break;
                default:
                    free.add(view);
            }
        }
        JsonArray zones = new JsonArray();
        for (JsonObject a : rows("functionAreas", tenant)) {
            if (num(a, "functionType", 0) != TEMP_ZONE) continue;
            if (house != null && house != a) continue;
            zones.add(zoneView(a));
        }
        JsonObject o = new JsonObject();
        o.add("freeSonAreaList", free);
        o.add("allocatedSonAreaList", allocated);
        o.add("occupySonAreaList", occupied);
        o.add("exceptionSonAreaList", abnormal);
        o.add("tempParkingAreaList", zones);
        return o;
    }

    private Object getSonAreaStatusThumb(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        JsonArray storage = new JsonArray();
        int shape = 0;
        for (JsonObject a : rows("functionAreas", tenant)) {
            if (num(a, "functionType", 0) == TEMP_ZONE) continue;
            if (shape == 0) shape = num(a, "storageShape", 2);
            JsonObject house = new JsonObject();
            house.addProperty("name", str(a, "name"));
            house.addProperty("code", str(a, "code"));
            house.addProperty("functionAreaId", str(a, "functionAreaId"));
            house.addProperty("functionType", num(a, "functionType", 2));
            JsonArray spaces = new JsonArray();
            for (JsonObject sp : rows("sonAreas", tenant)) {
                if (str(a, "functionAreaId").equals(str(sp, "functionAreaId"))) spaces.add(spaceView(sp));
            }
            JsonObject st = new JsonObject();
            st.add("storeHouse", house);
            st.add("parkingSpaceList", spaces);
            storage.add(st);
        }
        JsonObject o = new JsonObject();
        o.addProperty("storageShape", shape == 0 ? 2 : shape);
        o.add("storage", storage);
        return o;
    }

    private Object getSonAreaDetail(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        return spaceView(spaceByNo(tenant, call.str("sonareaNo"), call.str("functionAreaCode")));
    }

    // ------------------------------------------------------------------ 22 - 27

    private Object setSonAreaException(ParkServer.Call call) throws ParkServer.Fail {
        JsonObject sp = spaceById(tenant(call), call.str("sonareaId"));
        int occupy = num(sp, "occupy", FREE);
        if (occupy == ABNORMAL) return "车位" + str(sp, "sonareaNo") + "已是异常状态";
        if (occupy != OCCUPIED) throw new ParkServer.Fail("只有占用中的车位可以标记异常");
        sp.addProperty("occupy", ABNORMAL);
        return "车位" + str(sp, "sonareaNo") + "已标记为异常";
    }

    /** A locked space stays where it is but takes no new car until it is cleared. */
    private Object lockSonArea(ParkServer.Call call) throws ParkServer.Fail {
        JsonObject sp = spaceById(tenant(call), call.str("sonareaId"));
        sp.addProperty("ifNormal", 1);
        return "车位" + str(sp, "sonareaNo") + "已锁定";
    }

    /** Empties the space (the cars on it are done with it, a queued car waits again) and unlocks it. */
    private Object clearSonArea(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        JsonObject sp = spaceById(tenant, call.str("sonareaId"));
        String cur = str(sp, "inoutId");
        String next = str(sp, "nextInoutId");
        if (!empty(cur)) {
            JsonObject v = s.find("schedVisits", "inoutId", cur);
            if (v != null) {
                v.addProperty("stage", num(sp, "occupy", FREE) == ALLOCATED ? WAITING : DONE);
                setNull(v, "sonareaId");
            }
        }
        if (!empty(next)) {
            JsonObject v = s.find("schedVisits", "inoutId", next);
            if (v != null) {
                v.addProperty("stage", WAITING);
                setNull(v, "sonareaId");
            }
        }
        setNull(sp, "nextInoutId");
        setNull(sp, "inoutId");
        setNull(sp, "vehicleNo");
        sp.addProperty("occupy", FREE);
        sp.addProperty("pressStatus", "0");
        sp.addProperty("ifNormal", 0);
        return "车位" + str(sp, "sonareaNo") + "已清空";
    }

    /** Corrects which car is on an (abnormal) space; the space is occupied by that car again. */
    private Object adjustSonArea(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        JsonObject sp = !empty(call.str("sonareaId")) ? spaceById(tenant, call.str("sonareaId"))
                : spaceByNo(tenant, call.str("sonareaNo"), call.str("functionAreaCode"));
        JsonObject v = visit(tenant, call.str("inoutId"));
        if ("2".equals(str(v, "status"))) throw new ParkServer.Fail("车辆" + str(v, "vehicleNo") + "已出园");
        String id = str(v, "inoutId");
        if (!id.equals(str(sp, "inoutId"))) {
            // the car recorded so far was not on the space: it waits for a space again
            String old = str(sp, "inoutId");
            JsonObject oldVisit = empty(old) ? null : s.find("schedVisits", "inoutId", old);
            if (oldVisit != null) {
                oldVisit.addProperty("stage", WAITING);
                setNull(oldVisit, "sonareaId");
            }
            setNull(sp, "inoutId");
            if (id.equals(str(sp, "nextInoutId"))) setNull(sp, "nextInoutId");
            detach(v, tenant);
            bind(sp, v, OCCUPIED);
        }
        sp.addProperty("occupy", OCCUPIED);
        v.addProperty("stage", ON_SPACE);
        v.addProperty("sonareaId", str(sp, "sonareaId"));
        v.addProperty("status", "1");
        if (empty(str(v, "enterTime"))) v.addProperty("enterTime", now());
        dropNotice(id);
        return "车位" + str(sp, "sonareaNo") + "已校正为车辆" + str(v, "vehicleNo");
    }

    /** The car leaves its space; a car queued for the space gets it reserved. */
    private Object leaveSonArea(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        JsonObject v = visit(tenant, call.str("inoutId"));
        JsonObject sp = spaceOf(tenant, str(v, "inoutId"));
        if (sp == null) {
            if (DONE.equals(str(v, "stage"))) return "车辆" + str(v, "vehicleNo") + "已离开车位";
            throw new ParkServer.Fail("车辆" + str(v, "vehicleNo") + "当前不在车位上");
        }
        String no = str(sp, "sonareaNo");
        v.addProperty("stage", DONE);
        setNull(v, "sonareaId");
        release(sp, tenant);
        String msg = "车辆" + str(v, "vehicleNo") + "已离开车位" + no;
        if (num(sp, "occupy", FREE) == ALLOCATED) msg += "，车位已留给" + str(sp, "vehicleNo");
        return msg;
    }

    private Object needLeaveSonArea(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        Map<String, Boolean> out = new LinkedHashMap<>();
        for (String id : strings(call.body, "inoutIdList")) {
            JsonObject sp = spaceOf(tenant, id);
            out.put(id, sp != null && needMove(sp));
        }
        return out;
    }

    // ------------------------------------------------------------------ 28, 29

    private Object sendSetAreaMessage(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        JsonObject v = visit(tenant, call.str("inoutId"));
        String id = str(v, "inoutId");
        String plate = str(v, "vehicleNo");
        JsonObject zone = areaByCode(tenant, call.str("functionAreaCode"));
        if (zone != null && num(zone, "functionType", 0) == TEMP_ZONE) {
            String zoneId = str(zone, "functionAreaId");
            if (zoneId.equals(str(v, "tempAreaId"))) return "车辆" + plate + "已在" + str(zone, "name");
            if (!WAITING.equals(str(v, "stage"))) throw new ParkServer.Fail("车辆" + plate + "已分配车位，不能再停入临停区");
            if (tempCount(zoneId) >= num(zone, "maxParkingNum", 0)) throw new ParkServer.Fail(str(zone, "name") + "已满，请选择其他区域");
            v.addProperty("tempAreaId", zoneId);
            dropNotice(id);
            String msg = "已通知车辆" + plate + "前往" + str(zone, "name") + "临时停车";
            sendMessage(s, id, plate, msg);
            return msg;
        }
        JsonObject sp = spaceByNo(tenant, call.str("sonareaNo"), call.str("functionAreaCode"));
        String no = str(sp, "sonareaNo");
        if (id.equals(str(sp, "inoutId")) || id.equals(str(sp, "nextInoutId"))) return "已通知车辆" + plate + "前往车位" + no;
        if (!WAITING.equals(str(v, "stage"))) throw new ParkServer.Fail("车辆" + plate + "已分配车位");
        if (num(sp, "ifNormal", 0) == 1) throw new ParkServer.Fail("车位" + no + "已锁定，不能分配");
        int occupy = num(sp, "occupy", FREE);
        if (occupy == FREE) {
            bind(sp, v, ALLOCATED);
        } else if (occupy == OCCUPIED && empty(str(sp, "nextInoutId"))) {
            sp.addProperty("nextInoutId", id);
        } else {
            throw new ParkServer.Fail("车位" + no + "当前不可分配");
        }
        setNull(v, "tempAreaId");
        v.addProperty("stage", ASSIGNED);
        v.addProperty("sonareaId", str(sp, "sonareaId"));
        dropNotice(id);
        String msg = "已通知车辆" + plate + "前往车位" + no;
        sendMessage(s, id, plate, msg);
        return msg;
    }

    /**
     * The car entered in the dialog has taken an allocated space. The allocated car makes it
     * occupied; another car of the tenant takes the space over and the allocated car waits again
     * (returned as vehicleInfo so it can be re-assigned); a plate of no car of the tenant is refused.
     */
    private Object occupyConfirmed(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        JsonObject sp = spaceByNo(tenant, call.str("sonareaNo"), call.str("functionAreaCode"));
        String no = str(sp, "sonareaNo");
        String plate = call.str("vehicleNoOccupy");
        plate = plate == null ? "" : plate.trim().toUpperCase(Locale.ROOT);
        if (!PLATE.matcher(plate).matches()) throw new ParkServer.Fail("请输入正确的车牌号");
        int occupy = num(sp, "occupy", FREE);
        JsonObject result = new JsonObject();
        if (occupy == OCCUPIED && plate.equals(str(sp, "vehicleNo"))) return result;
        if (occupy != ALLOCATED) throw new ParkServer.Fail("车位" + no + "不是已分配状态");
        JsonObject allocated = s.find("schedVisits", "inoutId", str(sp, "inoutId"));
        if (plate.equals(str(sp, "vehicleNo"))) {
            sp.addProperty("occupy", OCCUPIED);
            if (allocated != null) {
                allocated.addProperty("stage", ON_SPACE);
                allocated.addProperty("status", "1");
                if (empty(str(allocated, "enterTime"))) allocated.addProperty("enterTime", now());
            }
            return result;
        }
        JsonObject other = null;
        for (JsonObject v : rows("schedVisits", tenant)) {
            if (plate.equals(str(v, "vehicleNo")) && !"2".equals(str(v, "status")) && !DONE.equals(str(v, "stage"))) other = v;
        }
        if (other == null) {
            throw new ParkServer.Fail("车牌" + plate + "与车位" + no + "分配的车辆" + str(sp, "vehicleNo")
                    + "不符，且不是待停车辆，请核对车牌");
        }
        // the allocated car waits again; the car that came takes the space
        setNull(sp, "inoutId");
        if (allocated != null) {
            allocated.addProperty("stage", WAITING);
            setNull(allocated, "sonareaId");
        }
        detach(other, tenant);
        bind(sp, other, OCCUPIED);
        other.addProperty("stage", ON_SPACE);
        other.addProperty("sonareaId", str(sp, "sonareaId"));
        other.addProperty("status", "1");
        if (empty(str(other, "enterTime"))) other.addProperty("enterTime", now());
        dropNotice(str(other, "inoutId"));
        if (allocated != null) result.add("vehicleInfo", vehicleView(allocated));
        return result;
    }

    // ------------------------------------------------------------------ 30 - 33

    private Object getStoreHouseList(ParkServer.Call call) throws ParkServer.Fail {
        JsonArray out = new JsonArray();
        for (JsonObject a : rows("functionAreas", tenant(call))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(a, "name"));
            o.addProperty("code", str(a, "code"));
            o.addProperty("functionAreaId", str(a, "functionAreaId"));
            o.addProperty("functionType", num(a, "functionType", 2));
            out.add(o);
        }
        return out;
    }

    /** The app sends the tenant code as customerCode (some callers name it parkCode). */
    private Object selectTempParkingAreaList(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = str(call.user, "orgCode");
        String asked = call.str("customerCode");
        if (!empty(asked) && !asked.equals(tenant) && !asked.equals(park(call))) {
            throw new ParkServer.Fail("无权查看其他租户的数据");
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : rows("functionAreas", tenant)) {
            if (num(a, "functionType", 0) != TEMP_ZONE) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(a, "functionAreaId"));
            o.addProperty("name", str(a, "name"));
            o.addProperty("maxParkingNum", num(a, "maxParkingNum", 0));
            out.add(o);
        }
        return out;
    }

    private Object updateTempParkingArea(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = str(call.user, "orgCode");
        JsonObject a = area(call.str("id"));
        if (a == null || !tenant.equals(str(a, "customerCode")) || num(a, "functionType", 0) != TEMP_ZONE) {
            throw new ParkServer.Fail("未找到该临停区");
        }
        String max = call.str("maxParkingNum");
        if (empty(max)) throw new ParkServer.Fail("最大停车数量不能为空");
        if (!max.trim().matches("\\d{1,3}")) throw new ParkServer.Fail("最大停车数量需为0-999的整数");
        a.addProperty("maxParkingNum", Integer.parseInt(max.trim()));
        String name = call.str("name");
        if (!empty(name) && !name.trim().isEmpty()) a.addProperty("name", name.trim());
        return "设置成功";
    }

    private Object selectTempParkingVehicleList(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        JsonObject zone = areaByCode(tenant, call.str("functionAreaCode"));
        if (zone == null || num(zone, "functionType", 0) != TEMP_ZONE) throw new ParkServer.Fail("未找到该临停区");
        JsonArray list = new JsonArray();
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject v : rows("schedVisits", tenant)) {
            if (str(zone, "functionAreaId").equals(str(v, "tempAreaId")) && WAITING.equals(str(v, "stage"))) cars.add(v);
        }
        for (JsonObject v : sorted(cars)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"vehicleNo", "status", "carrier", "vehicleLength", "reserveStartTime", "reserveEndTime"}) {
                o.addProperty(f, str(v, f));
            }
            o.addProperty("functionTypeName", "临停区");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ------------------------------------------------------------------ 34 - 37

    /** Cursor paging: the pageSize cars after lastInoutId in queue order. */
    private Object waitVehicleInfo(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        List<JsonObject> all = waiting(tenant, strings(call.body, "accessCardIdList"));
        int size = call.integer("pageSize", 20);
        if (size <= 0) size = 20;
        String last = call.str("lastInoutId");
        int from = 0;
        if (!empty(last)) {
            JsonObject lastVisit = s.find("schedVisits", "inoutId", last);
            if (lastVisit != null) {
                String key = sortKey(lastVisit);
                while (from < all.size() && sortKey(all.get(from)).compareTo(key) <= 0) from++;
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (int i = from; i < all.size() && items.size() < size; i++) items.add(vehicleView(all.get(i)));
        return page(items, (all.size() + size - 1) / size);
    }

    private Object waitVehicleTotalInfo(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        int total = 0, in = 0, out = 0;
        for (JsonObject v : waiting(tenant, strings(call.body, "accessCardIdList"))) {
            total++;
            if ("1".equals(str(v, "status"))) in++;
            else out++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("waitVehicleNum", total);
        o.addProperty("enterParkNum", in);
        o.addProperty("waitEnterParkNum", out);
        return o;
    }

    /** Today's visits of the tenant: all, entered, left, waiting for a space; and per access card. */
    private Object todayVehicleInfo(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        String today = day(0);
        List<String> cards = strings(call.body, "accessCardIdList");
        int total = 0, entered = 0, left = 0, waiting = 0;
        Map<String, Integer> perCard = new LinkedHashMap<>();
        for (String c : cards) perCard.put(c, 0);
        for (JsonObject v : rows("schedVisits", tenant)) {
            if (WAITING.equals(str(v, "stage"))) waiting++;
            String reg = str(v, "registerTime");
            if (reg == null || !reg.startsWith(today)) continue;
            total++;
            if (!empty(str(v, "enterTime"))) entered++;
            if ("2".equals(str(v, "status"))) left++;
            String card = str(v, "passavantId");
            if (perCard.containsKey(card)) perCard.put(card, perCard.get(card) + 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("enterParkNum", entered);
        o.addProperty("leaveParkNum", left);
        o.addProperty("waitVehicleNum", waiting);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : perCard.entrySet()) {
            JsonObject i = new JsonObject();
            i.addProperty("accessCardId", e.getKey());
            i.addProperty("num", e.getValue());
            list.add(i);
        }
        o.add("accessCardNumList", list);
        return o;
    }

    /** Visits still in (or coming to) the park whose plate contains the keyword; pageNum is 1-based. */
    private Object searchVehicle(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = tenant(call);
        String key = call.str("keyword");
        key = key == null ? "" : key.trim().toUpperCase(Locale.ROOT);
        List<String> cards = strings(call.body, "accessCardIdList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : rows("schedVisits", tenant)) {
            String plate = str(v, "vehicleNo");
            if ("2".equals(str(v, "status")) || plate == null) continue;
            if (plate.toUpperCase(Locale.ROOT).contains(key) && cardMatch(v, cards, tenant)) found.add(v);
        }
        sorted(found);
        int size = call.integer("pageSize", 15);
        if (size <= 0) size = 15;
        int pageNum = Math.max(1, call.integer("pageNum", 1));
        List<JsonObject> items = new ArrayList<>();
        for (int i = (pageNum - 1) * size; i < found.size() && items.size() < size; i++) items.add(vehicleView(found.get(i)));
        return page(items, (found.size() + size - 1) / size);
    }
}
