/*
 * Part of the stand-in for the park's server (see ParkServer): user, app version, home switches,
 * authority codes, push device relations, notices and dispatch (grant) rules. Loads seed.json, the
 * core data (park, orgs, users, passes, carriers, notices, versions) every other part relies on.
 */
package parkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private UserApi() {
    }

    static void register(ParkServer s) {
        s.loadSeed("seed.json");
        for (JsonElement e : s.table("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("minutesAgo")) {
                n.addProperty("createTime", minutesAgo(n.get("minutesAgo").getAsLong()));
                n.remove("minutesAgo");
            }
        }

        s.openPost("s-park/middle/app/park/user/login", c -> login(s, c));
        s.post("s-park/middle/app/park/user/logout", c -> {
            s.dropToken(c.token);
            return null;
        });
        s.openPost("s-park/middle/app/park/common/version", c -> version(s, c));
        s.post("s-park/middle/app/v3.1/park/user/index", c -> index(s, c));
        s.bareGet("s-park/authority/auth/app/userInfo", c -> authorityInfo(s, c));
        s.post("s-park/middle/app/park/user/bingdevice", c -> bindDevice(s, c));
        s.post("s-park/middle/app/park/user/getDeviceRelation", c -> {
            JsonObject rel = deviceRelation(s, c);
            Map<String, Object> m = new LinkedHashMap<>();
            // A device never bound or switched keeps the default: push open.
            m.put("openPush", rel == null ? 1 : rel.get("openPush").getAsInt());
            return m;
        });
        s.post("s-park/middle/app/park/user/openPush", c -> openPush(s, c));
        s.get("s-park/dispatch/app/message/list", c -> notices(s, c));
        s.post("s-park/dispatch/app/park/getGrantRule", c -> grantRules(s, c));
        s.post("s-park/dispatch/app/park/setGrantRule", c -> setGrantRule(s, c));
    }

    /**
     * Publishes a new latest version for the Android "standar" channel (e.g. for a test of the
     * update path); the version call answers it from then on.
     */
    public static void publishVersion(ParkServer s, int version, int forceUpgrade, String url, String name) {
        synchronized (s) {
            JsonObject row = null;
            for (JsonElement e : s.table("versions")) {
                JsonObject v = e.getAsJsonObject();
                if ("1".equals(str(v, "device")) && "standar".equals(str(v, "channel"))) row = v;
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("device", "1");
                row.addProperty("channel", "standar");
                s.table("versions").add(row);
            }
            row.addProperty("version", version);
            row.addProperty("forceUpgrade", forceUpgrade);
            row.addProperty("url", url);
            row.addProperty("name", name);
        }
    }

    // ---- endpoints ----

    private static Object login(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        String userName = c.str("userName");
        String password = c.str("password");
        if (isEmpty(userName) || isEmpty(password)) throw new ParkServer.Fail("请输入用户名和密码");
        JsonObject user = s.find("users", "userName", userName.trim());
        if (user == null || !sha256(password).equals(str(user, "passwordHash"))) {
            throw new ParkServer.Fail("用户名或密码错误");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", str(user, "id"));
        record.addProperty("time", now());
        record.addProperty("appVersion", c.str("appVersion"));
        if (c.body.has("equipmentInfo")) record.add("equipmentInfo", c.body.get("equipmentInfo"));
        s.table("loginRecords").add(record);

        JsonObject out = user.deepCopy();
        out.remove("passwordHash");
        out.remove("authorities");
        out.addProperty("token", s.issueToken(str(user, "id")));
        return out;
    }

    private static Object version(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        String device = c.str("device");
        String channel = c.str("channel");
        JsonObject row = null;
        for (JsonElement e : s.table("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (row == null) row = v;
            if (str(v, "device").equals(device) && str(v, "channel").equals(channel)) {
                row = v;
                break;
            }
        }
        if (row == null) throw new ParkServer.Fail("暂无版本信息");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", row.get("version").getAsInt());
        m.put("forceUpgrade", row.get("forceUpgrade").getAsInt());
        m.put("url", str(row, "url"));
        m.put("name", str(row, "name"));
        return m;
    }

    private static Object index(ParkServer s, ParkServer.Call c) {
        JsonObject org = org(s, str(c.user, "orgCode"));
        JsonObject out = org != null && org.has("index") ? org.getAsJsonObject("index").deepCopy() : new JsonObject();
        out.addProperty("new_out_apply_count", ExitApi.countApplications(s, c.user, c.str("lastRequstTime")));
        return out;
    }

    private static Object authorityInfo(ParkServer s, ParkServer.Call c) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (!"smartpark".equals(c.str("syscode"))) {
            out.put("success", "false");
            out.put("errorCode", ParkServer.CODE_FAIL);
            out.put("errorMsg", "未知的系统编码");
            out.put("result", null);
            return out;
        }
        Set<String> granted = new LinkedHashSet<>();
        if (c.user.has("authorities")) {
            for (JsonElement e : c.user.getAsJsonArray("authorities")) granted.add(e.getAsString());
        }
        JsonArray resources = new JsonArray();
        for (JsonElement e : s.table("authResources")) {
            if (granted.contains(str(e.getAsJsonObject(), "code"))) resources.add(e.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("userId", str(c.user, "id"));
        result.addProperty("userName", str(c.user, "userName"));
        result.addProperty("userType", c.user.get("businessType").getAsInt());
        result.addProperty("position", c.user.has("position") ? c.user.get("position").getAsInt() : 0);
        result.addProperty("positionDesc", str(c.user, "positionDesc"));
        result.add("resources", resources);
        out.put("success", "true");
        out.put("errorCode", ParkServer.CODE_SUCCESS);
        out.put("errorMsg", "");
        out.put("result", result);
        return out;
    }

    private static Object bindDevice(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        String deviceToken = c.str("deviceToken");
        if (isEmpty(deviceToken)) throw new ParkServer.Fail("设备标识不能为空");
        // One device belongs to whoever signed in on it last.
        JsonObject rel = s.find("deviceRelations", "deviceToken", deviceToken);
        if (rel == null) {
            rel = new JsonObject();
            rel.addProperty("deviceToken", deviceToken);
            rel.addProperty("openPush", 1);
            s.table("deviceRelations").add(rel);
        }
        rel.addProperty("userId", str(c.user, "id"));
        rel.addProperty("userName", str(c.user, "userName"));
        rel.addProperty("boundTime", now());
        return "绑定成功";
    }

    /** The caller's relation with the device named in the body, or null when none is stored. */
    private static JsonObject deviceRelation(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        String userName = c.str("userName");
        if (!isEmpty(userName) && !userName.equals(str(c.user, "userName"))) {
            throw new ParkServer.Fail("无权查看其他用户的设置");
        }
        String deviceToken = c.str("deviceToken");
        if (isEmpty(deviceToken)) throw new ParkServer.Fail("设备标识不能为空");
        JsonObject rel = s.find("deviceRelations", "deviceToken", deviceToken);
        if (rel != null && str(rel, "userId").equals(str(c.user, "id"))) return rel;
        return null;
    }

    private static Object openPush(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        int open = c.integer("openPush", -1);
        if (open != 0 && open != 1) throw new ParkServer.Fail("推送开关取值错误");
        JsonObject rel = deviceRelation(s, c);
        if (rel == null) {
            // Not bound yet (or bound by someone else): the device now belongs to the caller.
            rel = s.find("deviceRelations", "deviceToken", c.str("deviceToken"));
            if (rel == null) {
                rel = new JsonObject();
                rel.addProperty("deviceToken", c.str("deviceToken"));
                s.table("deviceRelations").add(rel);
            }
            rel.addProperty("userId", str(c.user, "id"));
            rel.addProperty("userName", str(c.user, "userName"));
        }
        rel.addProperty("openPush", open);
        return open == 1 ? "已开启通知播报" : "已关闭通知播报";
    }

    private static Object notices(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        String userName = c.str("userName");
        if (!isEmpty(userName) && !userName.equals(str(c.user, "userName"))) {
            throw new ParkServer.Fail("无权查看其他用户的消息");
        }
        Set<String> orgs = orgFilter(s, c.user, c.str("clientNo"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("notices")) {
            JsonObject n = e.getAsJsonObject();
            // status 0 = car still waiting for a space; assigning a space handles the notice.
            if (orgs.contains(str(n, "customerCode")) && n.get("status").getAsInt() == 0) rows.add(n);
        }
        rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        JsonArray out = new JsonArray();
        for (JsonObject n : rows) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"registerId", "vehicleNo", "carrierName", "content", "createTime", "status", "statusDesc"}) {
                o.add(f, n.get(f));
            }
            out.add(o);
        }
        return out;
    }

    private static Object grantRules(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        Set<String> orgs = orgFilter(s, c.user, c.str("customerCode"));
        JsonArray out = new JsonArray();
        for (JsonObject p : passes(s, orgs)) {
            JsonObject o = new JsonObject();
            o.addProperty("passavantId", str(p, "id"));
            o.addProperty("cardName", str(p, "cardName"));
            o.addProperty("callModel", p.get("callModel").getAsInt());
            out.add(o);
        }
        return out;
    }

    private static Object setGrantRule(ParkServer s, ParkServer.Call c) throws ParkServer.Fail {
        JsonObject pass = ownPass(s, c.user, c.str("passavantId"));
        int model = c.integer("callModel", -1);
        if (model < 0 || model > 3) throw new ParkServer.Fail("叫号模式取值错误");
        pass.addProperty("callModel", model);
        return "修改成功";
    }

    // ---- helpers shared by the other parts ----

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String minutesAgo(long minutes) {
        return LocalDateTime.now().minusMinutes(minutes).format(TIME);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A field as a string, "" when absent or null. */
    static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) return "";
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject org(ParkServer s, String orgCode) {
        return s.find("orgs", "orgCode", orgCode);
    }

    static boolean isProperty(ParkServer s, JsonObject user) {
        JsonObject org = org(s, str(user, "orgCode"));
        return org != null && "property".equals(str(org, "orgType"));
    }

    /** The org codes whose data the user may see: its own, or every org of the park for the property company. */
    static Set<String> scope(ParkServer s, JsonObject user) {
        Set<String> orgs = new LinkedHashSet<>();
        orgs.add(str(user, "orgCode"));
        if (isProperty(s, user)) {
            for (JsonElement e : s.table("orgs")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "parkCode").equals(str(user, "parkCode"))) orgs.add(str(o, "orgCode"));
            }
        }
        return orgs;
    }

    /**
     * The orgs a request's customer code selects: empty or the user's own code = the user's whole
     * scope; another code must lie in that scope.
     */
    static Set<String> orgFilter(ParkServer s, JsonObject user, String code) throws ParkServer.Fail {
        Set<String> scope = scope(s, user);
        if (isEmpty(code) || code.equals(str(user, "orgCode"))) return scope;
        if (!scope.contains(code)) throw new ParkServer.Fail("无权访问该客户的数据");
        Set<String> one = new LinkedHashSet<>();
        one.add(code);
        return one;
    }

    /** The passes of these orgs, by id. */
    static List<JsonObject> passes(ParkServer s, Set<String> orgs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("passes")) {
            JsonObject p = e.getAsJsonObject();
            if (orgs.contains(str(p, "customerCode"))) out.add(p);
        }
        out.sort((a, b) -> str(a, "id").compareTo(str(b, "id")));
        return out;
    }

    /** A pass the user may act on, or a refusal. */
    static JsonObject ownPass(ParkServer s, JsonObject user, String passavantId) throws ParkServer.Fail {
        if (isEmpty(passavantId)) throw new ParkServer.Fail("请选择通行证");
        JsonObject pass = s.find("passes", "id", passavantId);
        if (pass == null || !scope(s, user).contains(str(pass, "customerCode"))) {
            throw new ParkServer.Fail("通行证不存在或不属于本客户");
        }
        return pass;
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
