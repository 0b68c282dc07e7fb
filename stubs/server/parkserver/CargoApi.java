/*
 * Part of the stand-in for the park's server (see ParkServer):
 * cargo-type dictionary, districts, the tenant's address book, cargo orders with their track
 * records, and the freight price. State lives in ParkServer.state, loaded from seed-cargo.json.
 */
package parkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class CargoApi {
    private static final String P = "s-park/middle/app/park/";
    private static final String DICT = "cargoDict";
    private static final String DISTRICTS = "cargoDistricts";
    private static final String ADDRESSES = "cargoAddresses";
    private static final String ORDERS = "cargoOrders";
    private static final String TRACKS = "cargoTracks";
    private static final String RULE = "cargoPriceRule";
    /** The same order posted again within this time is a repeat (OkHttp retries), not a new order. */
    private static final long REPEAT_MS = 60_000L;
    private static final Pattern PHONE = Pattern.compile("\\d{11}");

    private final ParkServer server;

    private CargoApi(ParkServer server) {
        this.server = server;
    }

    public static void register(ParkServer s) {
        s.loadSeed("seed-cargo.json");
        CargoApi api = new CargoApi(s);
        s.get(P + "getAllValueByType", api::valuesByType);
        s.post(P + "districtSearch", api::districtSearch);
        s.post(P + "getAddress", api::addressList);
        s.post(P + "insertAddress", api::insertAddress);
        s.post(P + "editAddress", api::editAddress);
        s.post(P + "delAddress", api::deleteAddress);
        s.post(P + "getPriceWithParams", api::price);
        s.post(P + "insertCargo", api::insertCargo);
        s.post(P + "getCargoWithPage", api::cargoPage);
        s.get(P + "getCargoById", api::cargoById);
        s.get(P + "getOrderRecord", api::orderRecord);
    }

    // ---- 46 dictionary ----

    private Object valuesByType(ParkServer.Call call) throws ParkServer.Fail {
        String type = call.str("type");
        if (isBlank(type)) throw new ParkServer.Fail("缺少字典类型");
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(DICT)) {
            if (!type.equals(s(row, "type"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("text", s(row, "text"));
            item.addProperty("value", row.get("value").getAsInt());
            list.add(item);
        }
        if (list.size() == 0) throw new ParkServer.Fail("没有该类型的字典: " + type);
        return listOf(list);
    }

    // ---- 52 districts ----

    /** Children of the district id (provinces for none); with a keyword, every district whose name holds it. */
    private Object districtSearch(ParkServer.Call call) throws ParkServer.Fail {
        String id = call.str("id");
        String keyword = call.str("keyword");
        if (!isBlank(id) && server.find(DISTRICTS, "id", id) == null) throw new ParkServer.Fail("区域不存在: " + id);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(DISTRICTS)) {
            boolean hit;
            if (!isBlank(keyword)) {
                hit = s(row, "fullName").contains(keyword.trim()) && (isBlank(id) || id.equals(s(row, "parentId")));
            } else {
                hit = isBlank(id) ? isBlank(s(row, "parentId")) : id.equals(s(row, "parentId"));
            }
            if (!hit) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", s(row, "id"));
            item.addProperty("fullName", s(row, "fullName"));
            list.add(item);
        }
        return listOf(list);
    }

    // ---- 53-56 address book ----

    private Object addressList(ParkServer.Call call) throws ParkServer.Fail {
        String org = tenant(call);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(ADDRESSES)) {
            if (org.equals(s(row, "orgCode")) && !row.get("deleted").getAsBoolean()) list.add(addressItem(row));
        }
        return listOf(list);
    }

    private Object insertAddress(ParkServer.Call call) throws ParkServer.Fail {
        String org = tenant(call);
        JsonObject fields = addressFields(call);
        // An identical live entry already exists (e.g. the same POST delivered twice): answer with it.
        for (JsonObject row : rows(ADDRESSES)) {
            if (org.equals(s(row, "orgCode")) && !row.get("deleted").getAsBoolean() && sameAddress(row, fields)) {
                return idOf(row);
            }
        }
        JsonObject row = fields;
        row.addProperty("id", nextId(ADDRESSES, 1010238453536785001L));
        row.addProperty("orgCode", org);
        row.addProperty("userId", s(call.user, "id"));
        row.addProperty("deleted", false);
        server.table(ADDRESSES).add(row);
        return idOf(row);
    }

    private Object editAddress(ParkServer.Call call) throws ParkServer.Fail {
        JsonObject row = ownAddress(call, call.str("id"));
        if (row.get("deleted").getAsBoolean()) throw new ParkServer.Fail("地址已删除");
        JsonObject fields = addressFields(call);
        for (String key : fields.keySet()) row.add(key, fields.get(key));
        return "修改成功";
    }

    private Object deleteAddress(ParkServer.Call call) throws ParkServer.Fail {
        JsonObject row = ownAddress(call, call.str("id"));
        // Kept as a deleted row: a repeated delete succeeds again, and orders keep their copies.
        row.addProperty("deleted", true);
        return "删除成功";
    }

    /** Validates the posted address and returns its stored fields, names filled from the district. */
    private JsonObject addressFields(ParkServer.Call call) throws ParkServer.Fail {
        String name = call.str("contactName");
        String phone = call.str("contactPhone");
        String districtId = call.str("districtId");
        String detail = call.str("pickAddress");
        double lat = number(call, "pickingLat");
        double lng = number(call, "pickingLng");
        if (isBlank(name)) throw new ParkServer.Fail("请输入联系人姓名");
        if (phone == null || !PHONE.matcher(phone).matches()) throw new ParkServer.Fail("请输入11位手机号码");
        JsonObject county = isBlank(districtId) ? null : server.find(DISTRICTS, "id", districtId);
        if (county == null || county.get("level").getAsInt() != 3) throw new ParkServer.Fail("请选择省市区");
        if (isBlank(detail)) throw new ParkServer.Fail("请填写详细地址");
        if (lat == 0 || lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            throw new ParkServer.Fail("详细地址缺少经纬度，请从列表中选择");
        }
        JsonObject city = server.find(DISTRICTS, "id", s(county, "parentId"));
        JsonObject province = server.find(DISTRICTS, "id", s(city, "parentId"));
        JsonObject row = new JsonObject();
        row.addProperty("contactName", name.trim());
        row.addProperty("contactPhone", phone);
        row.addProperty("provinceName", s(province, "fullName"));
        row.addProperty("cityName", s(city, "fullName"));
        row.addProperty("countyName", s(county, "fullName"));
        row.addProperty("districtId", districtId);
        row.addProperty("pickAddress", detail.trim());
        row.addProperty("pickingLat", lat);
        row.addProperty("pickingLng", lng);
        return row;
    }

    private static boolean sameAddress(JsonObject row, JsonObject fields) {
        for (String key : fields.keySet()) {
            if (!fields.get(key).equals(row.get(key))) return false;
        }
        return true;
    }

    /** A live or deleted address of the caller's tenant, else a refusal. */
    private JsonObject ownAddress(ParkServer.Call call, String id) throws ParkServer.Fail {
        String org = tenant(call);
        JsonObject row = isBlank(id) ? null : server.find(ADDRESSES, "id", id);
        if (row == null || !org.equals(s(row, "orgCode"))) throw new ParkServer.Fail("地址不存在");
        return row;
    }

    private static JsonObject addressItem(JsonObject row) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "contactName", "contactPhone", "provinceName", "cityName",
                "countyName", "districtId", "pickAddress", "pickingLat", "pickingLng"}) {
            item.add(key, row.get(key));
        }
        return item;
    }

    // ---- 51 price ----

    private Object price(ParkServer.Call call) throws ParkServer.Fail {
        double volume = number(call, "volume");
        double weight = number(call, "weight");
        if (volume < 0 || weight < 0) throw new ParkServer.Fail("体积和重量不能为负数");
        Double price = computePrice(call.str("startAreaCode"), call.str("endAreaCode"),
                number(call, "pickLat"), number(call, "pickLng"), number(call, "sendLat"), number(call, "sendLng"),
                volume, weight);
        JsonObject res = new JsonObject();
        // Empty text when no price can be computed (unknown area or nothing to carry).
        res.addProperty("data", price == null ? "" : money(price));
        return res;
    }

    /**
     * startFee + max(volume * perCubicMetre, weight * perKg) + straight-line km * perKm, at least the
     * rule's minimum, rounded to cents; the rates are those of the distance class of the two
     * counties (same city, same province, other). Null when not computable.
     */
    private Double computePrice(String startArea, String endArea, double pickLat, double pickLng,
                                double sendLat, double sendLng, double volume, double weight) {
        if (volume <= 0 && weight <= 0) return null;
        List<String> from = chain(startArea);
        List<String> to = chain(endArea);
        if (from == null || to == null) return null;
        String cls;
        if (from.get(1).equals(to.get(1))) cls = "sameCity";
        else if (from.get(0).equals(to.get(0))) cls = "sameProvince";
        else cls = "other";
        JsonObject rule = server.state.getAsJsonObject(RULE);
        JsonObject rate = rule.getAsJsonObject("classes").getAsJsonObject(cls);
        double km = 0;
        if (pickLat != 0 && pickLng != 0 && sendLat != 0 && sendLng != 0) km = distanceKm(pickLat, pickLng, sendLat, sendLng);
        double p = rate.get("startFee").getAsDouble()
                + Math.max(volume * rate.get("perCubicMetre").getAsDouble(), weight * rate.get("perKg").getAsDouble())
                + km * rate.get("perKm").getAsDouble();
        p = Math.max(p, rule.get("minimum").getAsDouble());
        return BigDecimal.valueOf(p).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** [province id, city id, county id] of a county id, or null when it is no known county. */
    private List<String> chain(String countyId) {
        if (isBlank(countyId)) return null;
        JsonObject county = server.find(DISTRICTS, "id", countyId);
        if (county == null || county.get("level").getAsInt() != 3) return null;
        JsonObject city = server.find(DISTRICTS, "id", s(county, "parentId"));
        List<String> ids = new ArrayList<>();
        ids.add(s(city, "parentId"));
        ids.add(s(city, "id"));
        ids.add(countyId);
        return ids;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }

    private static String money(double value) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    // ---- 48 place an order ----

    private Object insertCargo(ParkServer.Call call) throws ParkServer.Fail {
        String org = tenant(call);
        JsonObject pick = liveAddress(org, call.str("pickAddressId"), "提货地址不存在");
        JsonObject send = liveAddress(org, call.str("sendAddressId"), "收货地址不存在");
        if (s(pick, "id").equals(s(send, "id"))) throw new ParkServer.Fail("提货地址和收货地址不能相同");
        String cargoName = call.str("cargoName");
        if (isBlank(cargoName)) throw new ParkServer.Fail("请填写货物名称");
        int cargoType = call.integer("cargoType", -1);
        String typeText = null;
        for (JsonObject row : rows(DICT)) {
            if ("cargoType".equals(s(row, "type")) && row.get("value").getAsInt() == cargoType) typeText = s(row, "text");
        }
        if (typeText == null) throw new ParkServer.Fail("请选择货物类型");
        double quantity = number(call, "quantity");
        double volume = number(call, "volume");
        double weight = number(call, "weight");
        double money = number(call, "money");
        if (quantity <= 0) throw new ParkServer.Fail("货物数量必须大于0");
        if (volume < 0 || weight < 0 || (volume == 0 && weight == 0)) throw new ParkServer.Fail("必须输入体积或者重量");
        if (money <= 0) throw new ParkServer.Fail("运费不能为0");
        Double price = computePrice(s(pick, "districtId"), s(send, "districtId"),
                pick.get("pickingLat").getAsDouble(), pick.get("pickingLng").getAsDouble(),
                send.get("pickingLat").getAsDouble(), send.get("pickingLng").getAsDouble(), volume, weight);
        // The order is charged at the server's own price for these addresses and quantities.
        if (price == null) throw new ParkServer.Fail("无法计算运费，请重新询价");
        money = price;
        String pickTime = call.str("pickTime");
        String arriveTime = call.str("lastArriveTime");
        Date pickAt = time(pickTime, "请选择提货时间");
        Date arriveAt = time(arriveTime, "请选择最晚到货时间");
        if (arriveAt.before(pickAt)) throw new ParkServer.Fail("最晚到货时间不能早于提货时间");
        String remark = call.str("remark") == null ? "" : call.str("remark");

        JsonObject order = new JsonObject();
        order.addProperty("orgCode", org);
        order.addProperty("cargoName", cargoName.trim());
        order.addProperty("cargoType", cargoType);
        order.addProperty("cargoTypeText", typeText);
        order.addProperty("quantity", quantity);
        order.addProperty("volume", volume);
        order.addProperty("weight", weight);
        order.addProperty("money", price);
        order.add("pickAddressId", pick.get("id"));
        order.add("sendAddressId", send.get("id"));
        order.addProperty("pickTime", pickTime);
        order.addProperty("lastArriveTime", arriveTime);
        order.addProperty("remark", remark);
        long now = System.currentTimeMillis();
        // The same order again within a minute is a repeated POST: answer as before, create nothing.
        for (JsonObject row : rows(ORDERS)) {
            if (now - row.get("createMillis").getAsLong() < REPEAT_MS && sameAddress(row, order)) return "下单成功";
        }
        order.addProperty("id", nextId(ORDERS, 1020238453536785001L));
        order.addProperty("userId", s(call.user, "id"));
        order.addProperty("orderCode", nextOrderCode(now));
        order.addProperty("picker", s(pick, "contactName"));
        order.addProperty("pickPhone", s(pick, "contactPhone"));
        order.addProperty("pickAddress", fullAddress(pick));
        order.addProperty("sender", s(send, "contactName"));
        order.addProperty("sendPhone", s(send, "contactPhone"));
        order.addProperty("sendAddress", fullAddress(send));
        order.addProperty("createTime", format(new Date(now)));
        order.addProperty("createMillis", now);
        server.table(ORDERS).add(order);

        JsonObject track = new JsonObject();
        track.addProperty("BILL_CODE", s(order, "orderCode"));
        track.addProperty("SCAN_ID", "1");
        track.addProperty("SCAN_DATE", format(new Date(now)));
        track.addProperty("SCAN_TYPE_NAME", "已下单");
        track.addProperty("TRACK_INFO", "订单已提交，等待在【" + s(pick, "cityName") + s(pick, "countyName") + "】提货");
        server.table(TRACKS).add(track);
        return "下单成功";
    }

    private JsonObject liveAddress(String org, String id, String message) throws ParkServer.Fail {
        JsonObject row = isBlank(id) ? null : server.find(ADDRESSES, "id", id);
        if (row == null || !org.equals(s(row, "orgCode")) || row.get("deleted").getAsBoolean()) {
            throw new ParkServer.Fail(message);
        }
        return row;
    }

    /** Province, city (left out when it repeats the province, as for Beijing), county and detail. */
    private static String fullAddress(JsonObject addr) {
        String city = s(addr, "cityName").equals(s(addr, "provinceName")) ? "" : s(addr, "cityName");
        return s(addr, "provinceName") + city + s(addr, "countyName") + s(addr, "pickAddress");
    }

    /** "CG" + the day + a 4-digit number counting that day's orders. */
    private String nextOrderCode(long now) {
        String prefix = "CG" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now));
        int max = 0;
        for (JsonObject row : rows(ORDERS)) {
            String code = s(row, "orderCode");
            if (code.startsWith(prefix)) max = Math.max(max, Integer.parseInt(code.substring(prefix.length())));
        }
        return prefix + String.format(Locale.US, "%04d", max + 1);
    }

    // ---- 47 / 49 / 50 reading orders ----

    private Object cargoPage(ParkServer.Call call) throws ParkServer.Fail {
        String org = tenant(call);
        int current = Math.max(1, call.integer("current", 1));
        int size = call.integer("pageSize", 20);
        if (size <= 0) size = 20;
        size = Math.min(size, 100);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : rows(ORDERS)) {
            if (org.equals(s(row, "orgCode"))) mine.add(row);
        }
        // Newest first.
        Collections.sort(mine, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Long.compare(b.get("createMillis").getAsLong(), a.get("createMillis").getAsLong());
                return c != 0 ? c : Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong());
            }
        });
        int pages = (mine.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(mine.size(), current * size); i++) {
            JsonObject row = mine.get(i);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "cargoName", "sender", "sendPhone", "sendAddress", "money"}) {
                item.add(key, row.get(key));
            }
            list.add(item);
        }
        JsonObject res = new JsonObject();
        res.addProperty("totalPages", pages);
        res.addProperty("pageNum", current);
        res.addProperty("pages", pages);
        res.add("list", list);
        return res;
    }

    private Object cargoById(ParkServer.Call call) throws ParkServer.Fail {
        JsonObject row = ownOrder(call, "id", call.str("id"));
        JsonObject res = new JsonObject();
        for (String key : new String[]{"cargoName", "orderCode", "cargoTypeText", "weight", "volume", "quantity", "money",
                "picker", "pickPhone", "pickAddress", "pickTime", "sender", "sendPhone", "sendAddress", "lastArriveTime"}) {
            res.add(key, row.get(key));
        }
        return res;
    }

    /** The order's track records, newest (the current status) first, under the key "data". */
    private Object orderRecord(ParkServer.Call call) throws ParkServer.Fail {
        String code = call.str("orderCode");
        ownOrder(call, "orderCode", code);
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject row : rows(TRACKS)) {
            if (code.equals(s(row, "BILL_CODE"))) records.add(row);
        }
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = s(b, "SCAN_DATE").compareTo(s(a, "SCAN_DATE"));
                return c != 0 ? c : Integer.compare(b.get("SCAN_ID").getAsInt(), a.get("SCAN_ID").getAsInt());
            }
        });
        JsonArray data = new JsonArray();
        for (JsonObject r : records) data.add(r);
        JsonObject res = new JsonObject();
        res.add("data", data);
        res.addProperty("orderCode", code);
        return res;
    }

    private JsonObject ownOrder(ParkServer.Call call, String field, String value) throws ParkServer.Fail {
        String org = tenant(call);
        JsonObject row = isBlank(value) ? null : server.find(ORDERS, field, value);
        if (row == null || !org.equals(s(row, "orgCode"))) throw new ParkServer.Fail("订单不存在");
        return row;
    }

    // ---- helpers ----

    /** The caller's tenant; a posted orgCode must be that tenant. */
    private static String tenant(ParkServer.Call call) throws ParkServer.Fail {
        String org = s(call.user, "orgCode");
        if (isBlank(org)) throw new ParkServer.Fail("当前账号不属于任何企业");
        String asked = call.str("orgCode");
        if (!isBlank(asked) && !asked.equals(org)) throw new ParkServer.Fail("无权操作其他企业的数据");
        return org;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.table(table)) list.add(e.getAsJsonObject());
        return list;
    }

    private long nextId(String table, long first) {
        long max = first - 1;
        for (JsonObject row : rows(table)) max = Math.max(max, row.get("id").getAsLong());
        return max + 1;
    }

    private static JsonObject idOf(JsonObject row) {
        JsonObject res = new JsonObject();
        res.add("id", row.get("id"));
        return res;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject res = new JsonObject();
        res.add("list", list);
        return res;
    }

    private static double number(ParkServer.Call call, String name) throws ParkServer.Fail {
        String v = call.str(name);
        if (isBlank(v)) return 0;
        try {
            double d = Double.parseDouble(v.replace(",", ""));
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException(v);
            return d;
        } catch (NumberFormatException e) {
            throw new ParkServer.Fail("数值格式不正确: " + name);
        }
    }

    private static Date time(String text, String missing) throws ParkServer.Fail {
        if (isBlank(text)) throw new ParkServer.Fail(missing);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            throw new ParkServer.Fail("时间格式不正确: " + text);
        }
    }

    private static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d);
    }

    private static String s(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) return "";
        return o.get(name).getAsString();
    }

    private static boolean isBlank(String v) {
        return v == null || v.trim().isEmpty();
    }
}
