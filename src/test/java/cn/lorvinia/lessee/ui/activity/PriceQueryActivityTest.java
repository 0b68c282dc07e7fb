/*
 * Opens the price query from tile 6 of the deliver-goods screen and sets both addresses through
 * SetAddressActivity, whose result is handed back to the query. sameCityPrice recomputes the
 * expected price from the two picked tips' coordinates. The first test checks the price for a
 * volume, then for a weight, then for neither. The second test walks the validation toasts in the
 * order the app gives them.
 */
package cn.lorvinia.lessee.ui.activity;

import static cn.lorvinia.lessee.ui.activity.CreateAddressActivityTest.chooseDistrict;
import static cn.lorvinia.lessee.ui.activity.CreateAddressActivityTest.pickTip;
import static cn.lorvinia.lessee.ui.activity.CreateAddressActivityTest.text;
import static cn.lorvinia.lessee.ui.activity.CreateAddressActivityTest.typeForTips;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;

/** Look up a freight price between two addresses set on the spot. */
@RunWith(RobolectricTestRunner.class)
public class PriceQueryActivityTest {

    private final AppDriver app = new AppDriver();

    /** Sets one side's address on SetAddressActivity: district (area wheel moved or not), a tip, save. */
    private void setAddress(PriceQueryActivity query, int lay, boolean nextArea, String keyword, String tip) {
        // lay selects which side is being set: pick-up or delivery.
        AppDriver.click(query, lay);
        SetAddressActivity set = app.waitForActivity(SetAddressActivity.class, 10000);
        chooseDistrict(app, set, nextArea);
        pickTip(set, typeForTips(app, set, keyword), tip);
        AppDriver.click(set, R.id.titleRightTV);
        // Delivers the address screen's result to the query screen, which fills the chosen side
        // from it.
        AppDriver.returnResult(query, set);
    }

    /** The seed's same-city rate: 30 + max(m3 * 40, kg * 0.2) + straight-line km * 0.5, at least 50. */
    private static String sameCityPrice(double volume, double weight, double lat1, double lng1, double lat2, double lng2) {
        // Haversine great-circle distance, using a mean Earth radius of 6371.0088 km.
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        double km = 2 * 6371.0088 * Math.asin(Math.sqrt(h));
        // For these coordinates the distance is about 14.8 km, adding about 7.41. A volume of 1.5
        // gives 30 + 60 + 7.41, about 97.41. A weight of 800 gives 30 + 160 + 7.41, about 197.41.
        // The 50 floor applies only to small loads over short distances.
        double price = Math.max(50, 30 + Math.max(volume * 40, weight * 0.2) + km * 0.5);
        // HALF_UP to two decimals with US grouping, so 1234.5 becomes "1,234.50".
        return String.format(Locale.US, "%,.2f", BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP));
    }

    @Test
    public void answersTheServersPriceForVolumeOrWeight() {
        PriceQueryActivity query = DeliverGoodsActivityTest.openTile(app, 6, PriceQueryActivity.class);
        setAddress(query, R.id.pick_addr_lay, false, "望京", "望京SOHO");
        setAddress(query, R.id.send_addr_lay, true, "中关村", "中关村广场");
        // Moving the area wheel on the delivery side is what gives the Haidian district.
        assertEquals("北京市北京市海淀区", text(query, R.id.send_district));

        // Typing a volume asks for the price at once.
        AppDriver.type(query, R.id.volume, "1.5");
        String byVolume = sameCityPrice(1.5, 0, 39.9962, 116.4806, 39.9817, 116.3076);
        app.waitFor("price " + byVolume, () -> byVolume.equals(text(query, R.id.price)), 10000);

        // Weight alone: the price button asks again.
        AppDriver.type(query, R.id.volume, "");
        AppDriver.type(query, R.id.weight, "800");
        AppDriver.click(query, R.id.price_lay);
        String byWeight = sameCityPrice(0, 800, 39.9962, 116.4806, 39.9817, 116.3076);
        app.waitFor("price " + byWeight, () -> byWeight.equals(text(query, R.id.price)), 10000);

        // Neither: the button only says what is missing.
        AppDriver.type(query, R.id.weight, "");
        AppDriver.click(query, R.id.price_lay);
        // The toast appears straight away, so no wait is needed.
        assertEquals("请填写体积或者重量", AppDriver.latestToast());
    }

    @Test
    public void needsBothAddressesAndEachAddressNeedsADistrictAndALocatedTip() {
        PriceQueryActivity query = DeliverGoodsActivityTest.openTile(app, 6, PriceQueryActivity.class);
        AppDriver.type(query, R.id.volume, "2");
        AppDriver.click(query, R.id.price_lay);
        // The pick-up address is checked first, before the delivery address.
        assertEquals("请点击填写提货地址", AppDriver.latestToast());

        AppDriver.click(query, R.id.pick_addr_lay);
        SetAddressActivity set = app.waitForActivity(SetAddressActivity.class, 10000);
        AppDriver.click(set, R.id.titleRightTV);
        assertEquals("亲, 您忘记选择区域了", AppDriver.latestToast());
        chooseDistrict(app, set, false);
        AppDriver.click(set, R.id.titleRightTV);
        assertEquals("亲, 请选择列表中的详细地址", AppDriver.latestToast());
        pickTip(set, typeForTips(app, set, "地铁"), "地铁14号线(东段)");
        // A tip without coordinates is refused as soon as it is picked, so a second tip has to be
        // chosen.
        assertEquals("当前地址无法获取到经纬度, 请重新选择", AppDriver.latestToast());
        pickTip(set, typeForTips(app, set, "国贸"), "国贸大厦");
        AppDriver.click(set, R.id.titleRightTV);
        AppDriver.returnResult(query, set);

        AppDriver.click(query, R.id.price_lay);
        assertEquals("请点击填写收货地址", AppDriver.latestToast());
        // With the delivery address missing, no request is made and the price keeps its initial
        // "0".
        assertEquals("0", text(query, R.id.price));
    }
}
