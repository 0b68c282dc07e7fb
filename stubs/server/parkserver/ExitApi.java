/*
 * Part of the stand-in for the park's server (see ParkServer): exit authorisation (出场授权).
 * Holds the vehicle visits of seed-exit.json ("exitVisits") with their exit application and
 * decision, the three lists (urged / pending / done), allow / forbid, supplementary registration,
 * the customer's form settings, passes and carriers.
 */
package parkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static parkserver.UserApi.isEmpty;
import static parkserver.UserApi.now;
import static parkserver.UserApi.str;

public final class ExitApi {

    /** An application waiting at least this long counts as urged (催办). */
    static final int URGE_MINUTES = 60;

    static final int ALLOW = 1;
    static final int FORBID = 2;

    private ExitApi() {
    }

    static void register(ParkServer s) {
        s.loadSeed("seed-exit.json");
        // Seed times are given relative to the start, so the lists look like today's.
        String[][] times = {{"enterMinutesAgo", "enterTime"}, {"registerMinutesAgo", "registerTime"},
                {"applyMinutesAgo", "applyOutTime"}, {"authorizedMinutesAgo", "authorizedTime"}};
        for (JsonElement e : s.table("exitVisits")) {
            JsonObject v = e.getAsJsonObject();
            for (String[] t : times) {
                if (v.has(t[0])) {
                    v.addProperty(t[1], UserApi.minutesAgo(v.get(t[0]).getAsLong()));
                    v.remove(t[0]);
                } else if (!v.has(t[1])) {
                    v.addProperty(t[1], "");
                }
            }
        }

        s.post("s-park/reserve/app/register/listVehicle", c -> list(s, c));
        s.post("s-park/reserve/app/register/applyOutCount", c -> countApplications(s, c.user, c.str("lastRequstTime")));
        s.post("s-park/dispatch/app/park/authOut", c -> decide(s, c, ALLOW));
        s.post("s-park/dispatch/app/park/forbidOut", c -> decide(s, c, FORBID));
        s.post("s-park/dispatch/app/park/replenishRegister", c -> replenish(s, c));
        s.post("s-park/dispatch/app/park/customerConfig", c -> {
            JsonObject org = UserApi.org(s, str(c.user, "orgCode"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("showDriverName", flag(org, "showDriverName"));
            m.put("showCarrier", flag(org, "showCarrier"));
            return m;
        });
        s.post("s-park/dispatch/app/park/accessCardList", c -> cards(s, c));
        s.post("s-park/reserve/app/register/listCarrier", c -> carriers(s, c));
    }

    /**
     * A driver applies to leave (what the gate terminal reports): the visit waits for a decision
     * again, applied now, on the urged list (催办), where the app's red dot and refresh look for
     * new applications. For tests of the "new application" badge.
     */
    public static void applyOut(ParkServer s, String inoutId) {
        synchronized (s) {
            JsonObject v = s.find("exitVisits", "inoutId", inoutId);
            if (v == null) throw new IllegalArgumentException("unknown visit " + inoutId);
            v.addProperty("applyOutTime", now());
            v.addProperty("authorizedTime", "");
            v.addProperty("authResult", 0);
            v.addProperty("urged", true);
        }
    }

    /**
     * 1 urged, 2 pending, 3 decided, 0 no exit application (in no list).
     */
    static int bucket(JsonObject v) {
        if (v.get("authResult").getAsInt() != 0) return 3;
        String applied = str(v, "applyOutTime");
        if (applied.isEmpty()) return 0;
        if (v.has("urged") && v.get("urged").getAsBoolean()) return 1;
        try {
            LocalDateTime t = LocalDateTime.parse(applied, UserApi.TIME);
            return t.plusMinutes(URGE_MINUTES).isAfter(LocalDateTime.now()) ? 2 : 1;
        } catch (DateTimeParseException e) {
            return 2;
        }
    }

    /** The visits of the user's park and orgs. */
    private static List<JsonObject> visits(ParkServer s, JsonObject user, Set<String> orgs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("exitVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "parkCode").equals(str(user, "parkCode")) && orgs.contains(str(v, "clientNo"))) out.add(v);
        }
        return out;
    }

    /** Urged applications (催办) still awaiting a decision, applied after lastRequstTime when that is given. */
    static int countApplications(ParkServer s, JsonObject user, String lastRequstTime) {
        int n = 0;
        for (JsonObject v : visits(s, user, UserApi.scope(s, user))) {
            int b = bucket(v);
            if (b == 1 && (isEmpty(lastRequstTime) || str(v, "applyOutTime").compareTo(lastRequstTime) > 0)) n++;
        }
        return n;
    }

    private static Object list(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        int type = c.integer("type", 0);
        if (type < 0 || type > 3) throw new ParkServer.Fail("列表类型错误");
        int pageNum = Math.max(1, c.integer("pageNum", 1));
        int pageSize = c.integer("pageSize", 20);
        if (pageSize < 1) pageSize = 20;
        pageSize = Math.min(pageSize, 100);
        checkPark(c.user, c.str("parkcode"));
        Set<String> orgs = UserApi.orgFilter(s, c.user, c.str("clientNo"));
        String plate = c.str("vehicleNo");
        String event = eventText(c.str("enterEvent"));
        String pass = c.str("passavantId");
        String last = c.str("lastRequstTime");

        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : visits(s, c.user, orgs)) {
            int b = bucket(v);
            if (b == 0 || (type != 0 && b != type)) continue;
            if (!isEmpty(plate) && !str(v, "vehicleNo").toUpperCase(Locale.ROOT).contains(plate.trim().toUpperCase(Locale.ROOT))) continue;
            if (event != null && !matchesEvent(str(v, "enterEvent"), event)) continue;
            if (!isEmpty(pass) && !pass.equals(str(v, "passavantId"))) continue;
            // Later pages leave out what changed after page 1 was loaded, so rows do not shift.
            if (!isEmpty(last) && sortTime(v, b).compareTo(last) > 0) continue;
            JsonObject row = v.deepCopy();
            row.addProperty("outStatus", b);
            rows.add(row);
        }
        rows.sort((a, b) -> {
            int ba = a.get("outStatus").getAsInt();
            int bb = b.get("outStatus").getAsInt();
            if (ba != bb) return ba - bb;
            int t = sortTime(b, bb).compareTo(sortTime(a, ba));
            return t != 0 ? t : str(a, "inoutId").compareTo(str(b, "inoutId"));
        });

        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < rows.size() && i < pageNum * pageSize; i++) {
            JsonObject row = rows.get(i);
            row.remove("urged");
            page.add(row);
        }
        JsonObject org = UserApi.org(s, str(c.user, "orgCode"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", rows.size());
        out.put("pageNum", pageNum);
        out.put("pageSize", pageSize);
        out.put("showDriverName", flag(org, "showDriverName"));
        out.put("showCarrier", flag(org, "showCarrier"));
        out.put("list", page);
        return out;
    }

    private static String sortTime(JsonObject v, int bucket) {
        return bucket == 3 ? str(v, "authorizedTime") : str(v, "applyOutTime");
    }

    /**
     * The filter popup sends codes ("1" in = 提货, "2" out = 送货, "4" other) while rows carry the
     * texts; texts are accepted as they are. null = no filter.
     */
    private static String eventText(String code) {
        if (isEmpty(code)) return null;
        switch (code.trim()) {
            case "1":
                return "提货";
            case "2":
                return "送货";
            case "4":
                return "其他";
            default:
                return code.trim();
        }
    }

    private static boolean matchesEvent(String rowEvent, String wanted) {
        if ("其他".equals(wanted)) return !"提货".equals(rowEvent) && !"送货".equals(rowEvent);
        return wanted.equals(rowEvent);
    }

    private static Object decide(ParkServer s, ParkServer.Call c, int result) throws ParkServer.Fail {
        String ids = c.str("inoutId");
        List<JsonObject> chosen = new ArrayList<>();
        Set<String> scope = UserApi.scope(s, c.user);
        // One id, or a comma list with a trailing comma from the batch bar.
        for (String id : (ids == null ? "" : ids).split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            JsonObject v = s.find("exitVisits", "inoutId", id);
            if (v == null || !str(v, "parkCode").equals(str(c.user, "parkCode")) || !scope.contains(str(v, "clientNo"))) {
                throw new ParkServer.Fail("未找到车辆记录：" + id);
            }
            if (bucket(v) == 0) throw new ParkServer.Fail("车辆" + str(v, "vehicleNo") + "尚未申请出场");
            if (!chosen.contains(v)) chosen.add(v);
        }
        if (chosen.isEmpty()) throw new ParkServer.Fail("请选择车辆");
        // A repeated call (retried POST or a second tap) just records the same decision again.
        for (JsonObject v : chosen) applyDecision(v, c.user, result);
        return (result == ALLOW ? "已准许" : "已禁止") + chosen.size() + "辆车离场";
    }

    private static void applyDecision(JsonObject v, JsonObject user, int result) {
        v.addProperty("authResult", result);
        v.addProperty("authorizedTime", now());
        v.addProperty("deciderId", str(user, "id"));
        v.addProperty("deciderName", str(user, "userName"));
    }

    private static Object replenish(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        checkPark(c.user, c.str("parkCode"));
        JsonObject org = UserApi.org(s, str(c.user, "orgCode"));
        String carrier = trim(c.str("carrier"));
        if (flag(org, "showCarrier") && carrier.isEmpty()) throw new ParkServer.Fail("请选择承运商");
        String plate = trim(c.str("vehicleNo")).toUpperCase(Locale.ROOT);
        if (plate.length() < 7 || plate.length() > 8) throw new ParkServer.Fail("请填写正确的车牌");
        if (isEmpty(c.str("passavantId"))) throw new ParkServer.Fail("请选择到访客户");
        JsonObject pass = UserApi.ownPass(s, c.user, c.str("passavantId"));
        String driverName = trim(c.str("driverName"));
        if (flag(org, "showDriverName") && driverName.isEmpty()) throw new ParkServer.Fail("请填写司机姓名");
        int result = c.integer("authOrforbid", 0);
        if (result != ALLOW && result != FORBID) throw new ParkServer.Fail("请选择准许或禁止离场");
        String category = trim(c.str("vehicleCategory"));
        if (!"1".equals(category) && !"2".equals(category)) category = "1";
        String reason = trim(c.str("enterReason"));
        if (reason.isEmpty()) reason = "其他";

        JsonObject v;
        String inoutId = c.str("inoutId");
        if (!isEmpty(inoutId)) {
            v = s.find("exitVisits", "inoutId", inoutId.trim());
            if (v == null || !str(v, "parkCode").equals(str(c.user, "parkCode"))
                    || !UserApi.scope(s, c.user).contains(str(v, "clientNo"))) {
                throw new ParkServer.Fail("未找到车辆记录：" + inoutId);
            }
        } else {
            v = recentRegistration(s, c.user, plate, str(pass, "id"));
            if (v == null) {
                v = newVisit(s, str(c.user, "parkCode"), str(c.user, "parkName"));
                s.table("exitVisits").add(v);
            }
        }
        String now = now();
        v.addProperty("clientNo", str(pass, "customerCode"));
        v.addProperty("passavantId", str(pass, "id"));
        v.addProperty("passavantName", str(pass, "cardName"));
        v.addProperty("cardId", str(pass, "id"));
        v.addProperty("cardName", str(pass, "cardName"));
        v.addProperty("enterEvent", reason);
        v.addProperty("vehicleNo", plate);
        v.addProperty("vehicleCategory", category);
        v.addProperty("driverName", driverName);
        v.addProperty("driverPhone", trim(c.str("driverPhone")));
        v.addProperty("carrier", carrier);
        v.addProperty("remark", trim(c.str("remark")));
        v.addProperty("trackerId", isEmpty(c.str("openId")) ? str(c.user, "id") : c.str("openId"));
        v.addProperty("registrarId", str(c.user, "id"));
        v.addProperty("latitude", trim(c.str("latitude")));
        v.addProperty("longitude", trim(c.str("longitude")));
        if (str(v, "registerTime").isEmpty()) v.addProperty("registerTime", now);
        if (str(v, "enterTime").isEmpty()) v.addProperty("enterTime", now);
        if (str(v, "applyOutTime").isEmpty()) v.addProperty("applyOutTime", now);
        applyDecision(v, c.user, result);
        learnCarrier(s, pass, carrier);
        return "补录成功";
    }

    /** The same registration made by this user a few seconds ago (a retried POST), or null. */
    private static JsonObject recentRegistration(ParkServer s, JsonObject user, String plate, String passId) {
        LocalDateTime since = LocalDateTime.now().minusSeconds(10);
        for (JsonElement e : s.table("exitVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (!plate.equals(str(v, "vehicleNo")) || !passId.equals(str(v, "passavantId"))
                    || !str(user, "id").equals(str(v, "registrarId"))) continue;
            try {
                if (!LocalDateTime.parse(str(v, "registerTime"), UserApi.TIME).isBefore(since)) return v;
            } catch (DateTimeParseException ignored) {
                // not a recent registration
            }
        }
        return null;
    }

    private static JsonObject newVisit(ParkServer s, String parkCode, String parkName) {
        int n = s.table("exitVisits").size() + 1;
        while (s.find("exitVisits", "inoutId", String.format("IO%04d", 1000 + n)) != null) n++;
        JsonObject v = new JsonObject();
        v.addProperty("inoutId", String.format("IO%04d", 1000 + n));
        v.addProperty("id", String.format("OD%04d", 1000 + n));
        v.addProperty("parkCode", parkCode);
        v.addProperty("parkName", parkName);
        v.addProperty("reserveTime", "");
        v.addProperty("registerTime", "");
        v.addProperty("enterTime", "");
        v.addProperty("applyOutTime", "");
        v.addProperty("authorizedTime", "");
        v.addProperty("inLabel", 1);
        v.addProperty("outLabel", 0);
        v.addProperty("urged", false);
        v.addProperty("authResult", 0);
        return v;
    }

    /** A carrier typed in a registration becomes known for that pass. */
    private static void learnCarrier(ParkServer s, JsonObject pass, String name) {
        if (name.isEmpty()) return;
        JsonObject known = null;
        for (JsonElement e : s.table("carriers")) {
            JsonObject cr = e.getAsJsonObject();
            if (name.equals(str(cr, "carrierName")) && str(pass, "customerCode").equals(str(cr, "customerCode"))) known = cr;
        }
        if (known == null) {
            known = new JsonObject();
            known.addProperty("id", String.format("CR%03d", s.table("carriers").size() + 1));
            known.addProperty("carrierName", name);
            known.addProperty("customerCode", str(pass, "customerCode"));
            known.addProperty("parkCode", str(pass, "parkCode"));
            known.add("passavantIds", new JsonArray());
            s.table("carriers").add(known);
        }
        JsonArray ids = known.getAsJsonArray("passavantIds");
        boolean has = false;
        for (JsonElement e : ids) has |= e.getAsString().equals(str(pass, "id"));
        if (!has) ids.add(str(pass, "id"));
    }

    private static Object cards(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        // Callers send the park code as orgCode (and sometimes parkCode), the customer as customerId/customerCode.
        checkPark(c.user, c.str("orgCode"));
        checkPark(c.user, c.str("parkCode"));
        String customer = isEmpty(c.str("customerCode")) ? c.str("customerId") : c.str("customerCode");
        JsonArray out = new JsonArray();
        for (JsonObject p : UserApi.passes(s, UserApi.orgFilter(s, c.user, customer))) {
            if (!str(p, "parkCode").equals(str(c.user, "parkCode"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(p, "id"));
            o.addProperty("cardName", str(p, "cardName"));
            o.addProperty("customerCode", str(p, "customerCode"));
            out.add(o);
        }
        return out;
    }

    private static Object carriers(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        checkPark(c.user, c.str("parkcode"));
        Set<String> orgs = UserApi.orgFilter(s, c.user, c.str("customerCode"));
        String passId = c.str("passavantId");
        if (!isEmpty(passId)) UserApi.ownPass(s, c.user, passId);
        String name = trim(c.str("carrierName")).toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("carriers")) {
            JsonObject cr = e.getAsJsonObject();
            if (!orgs.contains(str(cr, "customerCode")) && isEmpty(passId)) continue;
            if (!isEmpty(passId)) {
                boolean forPass = false;
                for (JsonElement id : cr.getAsJsonArray("passavantIds")) forPass |= id.getAsString().equals(passId);
                if (!forPass) continue;
            }
            if (!name.isEmpty() && !str(cr, "carrierName").toLowerCase(Locale.ROOT).contains(name)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(cr, "id"));
            o.addProperty("carrierName", str(cr, "carrierName"));
            out.add(o);
        }
        return out;
    }

    /** A park code sent in the body must be the user's park. */
    private static void checkPark(JsonObject user, String parkCode) throws ParkServer.Fail {
        if (!isEmpty(parkCode) && !parkCode.equals(str(user, "parkCode"))) throw new ParkServer.Fail("无权访问该园区的数据");
    }

    private static boolean flag(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).getAsBoolean();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
