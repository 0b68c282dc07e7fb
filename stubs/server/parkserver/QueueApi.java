/*
 * Part of the stand-in for the park's server (see ParkServer): the online call queue (线上叫号).
 * Queue entries of each tenant (normal and reserved), calling a driver in, skipping the first car,
 * the parking areas and spaces a queued car may be sent to, and sending it in.
 * Seed: seed-queue.json.
 */
package parkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class QueueApi {

    private static final String D = "s-park/dispatch/app/park/";
    private static final String M = "s-park/middle/app/park/";

    /** Entry states: in the queue, sent into the park. */
    static final String QUEUED = "queued", SENT_IN = "sentIn";

    private final ParkServer s;

    private QueueApi(ParkServer s) {
        this.s = s;
    }

    static void register(ParkServer s) {
        s.loadSeed("seed-queue.json");
        SpaceApi.datesFromToday(s.table("queueEntries"));
        QueueApi a = new QueueApi(s);
        s.post(D + "queueList", a::queueList);
        s.post(D + "callNumber", a::callNumber);
        s.post(D + "stepOver", a::stepOver);
        s.post(M + "getAddressList", a::getAddressList);
        s.post(D + "getSonAreaOccupyList", a::getSonAreaOccupyList);
        s.post(D + "notifyEnterPark", a::notifyEnterPark);
    }

    private static String str(JsonObject o, String f) {
        return SpaceApi.str(o, f);
    }

    private static boolean empty(String v) {
        return SpaceApi.empty(v);
    }

    private JsonObject entry(String tenant, String inoutId) throws ParkServer.Fail {
        JsonObject e = empty(inoutId) ? null : s.find("queueEntries", "inoutId", inoutId);
        if (e == null || !tenant.equals(str(e, "customerCode"))) throw new ParkServer.Fail("未找到该排队车辆");
        return e;
    }

    /** "1" truck / "2" car (the app's vehicleCategory); a space's property is 0 truck / 1 car. */
    private static String category(JsonObject entry) {
        return SpaceApi.num(entry, "vehicleCategory", 1) == 2 ? "2" : "1";
    }

    /** Parking areas of the park open to the pass and the vehicle category. */
    private List<JsonObject> addresses(String park, String passavantId, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("queueAddresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!park.equals(str(a, "parkCode"))) continue;
            List<String> passes = SpaceApi.strings(a, "passavantIds");
            List<String> categories = SpaceApi.strings(a, "vehicleCategories");
            if (!passes.isEmpty() && !passes.contains(passavantId)) continue;
            if (!empty(category) && !categories.isEmpty() && !categories.contains(category)) continue;
            out.add(a);
        }
        return out;
    }

    /** The pass must be one of the caller's tenant when the passes table knows it. */
    private void checkPass(String tenant, String passavantId) throws ParkServer.Fail {
        if (empty(passavantId)) throw new ParkServer.Fail("缺少通行证");
        JsonObject p = s.find("passes", "id", passavantId);
        if (p == null) p = s.find("passes", "passavantId", passavantId);
        if (p == null) return;
        String owner = str(p, "customerCode") != null ? str(p, "customerCode") : str(p, "orgCode");
        if (owner != null && !owner.equals(tenant)) throw new ParkServer.Fail("无权使用该通行证");
    }

    private JsonObject itemView(String park, JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("customerCode");
        o.remove("parkCode");
        o.remove("state");
        o.remove("order");
        o.remove("date");
        o.addProperty("addressNum", addresses(park, str(e, "passavantId"), category(e)).size());
        return o;
    }

    // ------------------------------------------------------------------ 38

    /**
     * Queued cars of the tenant (or one pass of it), type 1 normal / 2 reserved, grouped by date and
     * ordered by their place in the queue.
     */
    private Object queueList(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = SpaceApi.tenant(call);
        String park = SpaceApi.park(call);
        int type = call.integer("type", 1) == 2 ? 2 : 1;
        String pass = call.str("passavantId");
        boolean allPasses = empty(pass) || pass.equals(tenant);
        String carrier = call.str("carrierName");
        boolean allCarriers = empty(carrier) || "全部运营商".equals(carrier);
        String plate = call.str("vehicleNo");
        plate = plate == null ? "" : plate.trim().toUpperCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement el : s.table("queueEntries")) {
            JsonObject e = el.getAsJsonObject();
            if (!tenant.equals(str(e, "customerCode")) || !QUEUED.equals(str(e, "state"))) continue;
            if (SpaceApi.num(e, "type", 1) != type) continue;
            if (!allPasses && !pass.equals(str(e, "passavantId"))) continue;
            if (!allCarriers && !carrier.equals(str(e, "carrierName"))) continue;
            String no = str(e, "vehicleNo");
            if (!plate.isEmpty() && (no == null || !no.toUpperCase(Locale.ROOT).contains(plate))) continue;
            found.add(e);
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(SpaceApi.num(a, "order", 0), SpaceApi.num(b, "order", 0));
            }
        });
        Map<String, JsonArray> byDate = new TreeMap<>();
        for (JsonObject e : found) {
            String date = str(e, "date");
            if (!byDate.containsKey(date)) byDate.put(date, new JsonArray());
            byDate.get(date).add(itemView(park, e));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byDate.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("date", g.getKey());
            group.add("list", g.getValue());
            out.add(group);
        }
        return out;
    }

    // ------------------------------------------------------------------ 39, 40

    private Object callNumber(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = SpaceApi.tenant(call);
        JsonObject e = entry(tenant, call.str("inoutId"));
        if (!QUEUED.equals(str(e, "state"))) throw new ParkServer.Fail("车辆" + str(e, "vehicleNo") + "已不在排队中");
        e.addProperty("callStatus", "1");
        e.addProperty("callNumber", SpaceApi.num(e, "callNumber", 0) + 1);
        e.addProperty("lastCallTime", SpaceApi.now());
        String space = str(e, "sonareaNo");
        String msg = "请" + str(e, "vehicleNo") + "的司机入园" + (empty(space) ? "" : "，停至车位" + space);
        SpaceApi.sendMessage(s, str(e, "inoutId"), str(e, "vehicleNo"), msg);
        return "已向" + str(e, "vehicleNo") + "的司机发送入园通知短信";
    }

    /** Skips a queued car: it keeps its number, records the remark and goes to the end of its day's queue. */
    private Object stepOver(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = SpaceApi.tenant(call);
        JsonObject e = entry(tenant, call.str("inoutId"));
        if (!QUEUED.equals(str(e, "state"))) throw new ParkServer.Fail("车辆" + str(e, "vehicleNo") + "已不在排队中");
        String remarks = call.str("remarks");
        if (remarks != null && remarks.length() > 100) throw new ParkServer.Fail("过号原因不能超过100个字");
        int last = SpaceApi.num(e, "order", 0);
        for (JsonElement el : s.table("queueEntries")) {
            JsonObject o = el.getAsJsonObject();
            if (tenant.equals(str(o, "customerCode")) && QUEUED.equals(str(o, "state"))
                    && SpaceApi.num(o, "type", 1) == SpaceApi.num(e, "type", 1)
                    && str(e, "date").equals(str(o, "date"))) {
                last = Math.max(last, SpaceApi.num(o, "order", 0));
            }
        }
        if (last != SpaceApi.num(e, "order", 0)) e.addProperty("order", last + 1);
        if (!empty(remarks)) e.addProperty("remark", remarks);
        e.addProperty("skipCount", SpaceApi.num(e, "skipCount", 0) + 1);
        return true;
    }

    // ------------------------------------------------------------------ 41 - 43

    private Object getAddressList(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = SpaceApi.tenant(call);
        String pass = call.str("passavantId");
        checkPass(tenant, pass);
        JsonArray out = new JsonArray();
        for (JsonObject a : addresses(SpaceApi.park(call), pass, call.str("vehicleCategory"))) {
            JsonObject o = new JsonObject();
            o.addProperty("addressId", str(a, "addressId"));
            o.addProperty("sysWholeName", str(a, "sysWholeName"));
            out.add(o);
        }
        return out;
    }

    /** Spaces of the areas open to the pass/category (or of one area); occupy 1 = taken. */
    private Object getSonAreaOccupyList(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = SpaceApi.tenant(call);
        String pass = call.str("passavantId");
        checkPass(tenant, pass);
        String category = call.str("vehicleCategory");
        String addressId = call.str("addressId");
        String occupy = call.str("occupy");
        JsonArray out = new JsonArray();
        for (JsonObject a : addresses(SpaceApi.park(call), pass, category)) {
            if (!empty(addressId) && !addressId.equals(str(a, "addressId"))) continue;
            for (JsonElement el : s.table("queueSpaces")) {
                JsonObject sp = el.getAsJsonObject();
                if (!str(a, "addressId").equals(str(sp, "addressId"))) continue;
                int property = SpaceApi.num(sp, "property", 0);
                if ("2".equals(category) && property != 1 || "1".equals(category) && property != 0) continue;
                if (!empty(occupy) && SpaceApi.num(sp, "occupy", 0) != SpaceApi.num(call.body, "occupy", 0)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("sonareaNo", str(sp, "sonareaNo"));
                o.addProperty("property", property);
                o.addProperty("sysWholeName", str(a, "sysWholeName"));
                o.addProperty("occupy", SpaceApi.num(sp, "occupy", 0));
                out.add(o);
            }
        }
        return out;
    }

    /** Sends the queued car into the park, to the chosen space ("" = none): it leaves the queue. */
    private Object notifyEnterPark(ParkServer.Call call) throws ParkServer.Fail {
        String tenant = SpaceApi.tenant(call);
        JsonObject e = entry(tenant, call.str("inoutId"));
        String id = str(e, "inoutId");
        String plate = str(e, "vehicleNo");
        String no = call.str("sonAreaNo");
        JsonObject space = null;
        if (!empty(no)) {
            for (JsonObject a : addresses(SpaceApi.park(call), str(e, "passavantId"), category(e))) {
                for (JsonElement el : s.table("queueSpaces")) {
                    JsonObject sp = el.getAsJsonObject();
                    if (no.equals(str(sp, "sonareaNo")) && str(a, "addressId").equals(str(sp, "addressId"))) space = sp;
                }
            }
            if (space == null) throw new ParkServer.Fail("车位" + no + "不可用于该车辆");
        }
        if (SENT_IN.equals(str(e, "state"))) {
            if (empty(no) || no.equals(str(e, "sonareaNo"))) return "已通知" + plate + "入园";
            throw new ParkServer.Fail("车辆" + plate + "已通知入园");
        }
        if (space != null) {
            if (SpaceApi.num(space, "occupy", 0) == 1 && !id.equals(str(space, "inoutId"))) {
                throw new ParkServer.Fail("车位" + no + "已被占用，请重新选择");
            }
            space.addProperty("occupy", 1);
            space.addProperty("inoutId", id);
            space.addProperty("vehicleNo", plate);
            e.addProperty("sonareaNo", no);
        }
        e.addProperty("state", SENT_IN);
        e.addProperty("callStatus", "1");
        e.addProperty("callNumber", SpaceApi.num(e, "callNumber", 0) + 1);
        String msg = "请" + plate + "的司机入园" + (space == null ? "" : "，停至车位" + no);
        SpaceApi.sendMessage(s, id, plate, msg);
        return "已通知" + plate + "入园" + (space == null ? "" : "，车位" + no);
    }
}
