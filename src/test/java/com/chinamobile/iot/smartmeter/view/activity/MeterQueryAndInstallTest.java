/*
 * Tests that look meters up by typed or scanned number and install a free meter of each of the
 * three types, all through the Device's command-and-dump interface. open signs in and sets the
 * shared device field, so it must run before query or locateAndPhotograph. After an install, query
 * opens the meter's detail to confirm the values that were entered. locateAndPhotograph places the
 * device through two system properties, and the @After method clears them so later tests see the
 * default position again. The number's prefix picks the screen: 8601 smart meter, 8602 image
 * recognition meter, 8603 DC module.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Querying meters by number and by scan, and installing the three meter types, run on the device
 * stand-in as zhangsan (成都市). Each install takes a free meter no other test touches.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterQueryAndInstallTest {

    /**
     * Set by open; query and locateAndPhotograph both use it.
     */
    private Device device;

    @After
    public void leaveTheDeviceWhereItStands() {
        System.clearProperty("smartmeter.device.latitude");
        System.clearProperty("smartmeter.device.longitude");
    }

    /**
     * Asserts that every part occurs in the dump and returns the dump for chaining.
     */
    private static String shows(String screen, String... parts) {
        for (String part : parts) {
            assertTrue(part + " not in:\n" + screen, screen.contains(part));
        }
        return screen;
    }

    /** Signs zhangsan in and opens a pane entry. */
    private String open(String entry) throws Throwable {
        device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        return device.run("tap " + entry);
    }

    /** Queries a number from the pane's query screen and returns the screen it opens. */
    private String query(String number) throws Throwable {
        // A NavigationMenuView in the dump means the side pane is already open, so the menu is
        // tapped only when it is closed.
        if (!device.screen().contains("NavigationMenuView")) {
            device.run("tap btn_menu");
        }
        device.run("tap 电表查询");
        device.run("type query_txt " + number);
        return device.run("tap query_btn");
    }

    /** Picks the GPS point with the device standing in 成都, and a photo from the gallery. */
    private void locateAndPhotograph(int photos) {
        // These properties set the device's position, here inside 成都, so the chosen point passes
        // the city check.
        System.setProperty("smartmeter.device.latitude", "30.66");
        System.setProperty("smartmeter.device.longitude", "104.07");
        shows(device.run("tap position_tx"), "== FetchGpsInMapActivity");
        // The picked point is shown as longitude then latitude, with six decimals each.
        shows(device.run("tap ok"), "TextView #position_tx \"经度：104.070000，纬度：30.660000\"");
        // Puts that many pictures in the gallery; the first grid cell opens it, and each
        // image_grid#i selects one.
        device.run("photos " + photos);
        device.run("tap gridView#1");
        for (int i = 1; i <= photos; i++) {
            device.run("tap image_grid#" + i);
        }
        // The grid then has one row more than the photos chosen, for example 3 rows for two
        // photos.
        shows(device.run("tap confirm_btn"), "RecyclerView in #gridView, " + (photos + 1) + " rows");
    }

    @Test
    public void aTypedNumberOpensTheDetailScreenOfItsTypeAndAnUnknownOneShowsItsError() throws Throwable {
        shows(open("电表查询"), "== SmartMeterQueryActivity", "EditText #query_txt \"\" hint \"请输入表号\"");
        device.run("type query_txt 8601202311010000000001");
        // The keyboard action submits the query just as query_btn does below.
        shows(device.run("action query_txt"), "== StationDetailActivity", "IMEI：8601202311010000000001");
        device.run("back");
        device.run("type query_txt 8602202311010000000001");
        shows(device.run("tap query_btn"), "== ImageRecognitionMeterDetailActivity", "设备编号：8602202311010000000001");
        device.run("back");
        device.run("type query_txt 8603202311010000000001");
        shows(device.run("tap query_btn"), "== ZhiLiuMoKuaiDetailActivity", "IMEI：8603202311010000000001");
        device.run("back");
        device.run("type query_txt 8601202311010000000099");
        // An unknown number leaves the user on the query screen with the server's message naming
        // that number.
        shows(device.run("tap query_btn"), "== SmartMeterQueryActivity", "toast \"表号不存在：8601202311010000000099\"");
    }

    @Test
    public void aScannedNumberOpensItsDetailAndAFailedLookupLetsTheUserScanAgain() throws Throwable {
        open("电表查询");
        String screen = shows(device.run("tap scan_btn"), "== CaptureActivity", "TextView #title \"扫一扫\"");
        // The scanner opened from the query screen has no manual input button; the one opened for
        // installing has it.
        assertTrue(screen, !screen.contains("manual_input_btn"));
        // After a failed lookup the scanner stays open for another scan, and Back from a detail
        // screen returns to it.
        shows(device.run("scan 8601202311010000000099"), "== CaptureActivity", "toast \"表号不存在：8601202311010000000099\"");
        shows(device.run("scan 8601202311010000000002"), "== StationDetailActivity", "IMEI：8601202311010000000002");
        shows(device.run("back"), "== CaptureActivity");
        shows(device.run("scan 8602202311010000000002"), "== ImageRecognitionMeterDetailActivity", "设备编号：8602202311010000000002");
        device.run("back");
        shows(device.run("scan 8603202311010000000002"), "== ZhiLiuMoKuaiDetailActivity", "IMEI：8603202311010000000002");
    }

    @Test
    public void aScannedFreeSmartMeterIsInstalledAndThenFoundByQuery() throws Throwable {
        shows(open("扫码安装"), "== CaptureActivity", "Button #manual_input_btn \"手动输入表号\"");
        // In install mode a scanned free meter opens the install screen for its type, with the
        // number filled in and a default interval of 1 hour.
        shows(device.run("scan 8601202311010000000010"), "== SmartMeterInstallActivity", "TextView #title \"安装智能电表\"",
                "EditText #sn_et \"8601202311010000000010\"", "TextView #fetch_interval_spinner \"1小时\"");
        device.run("type beilv_et 2");
        shows(device.run("tap kong_jian_zi_yuan_spinner"), "== SelectMeasuringActivity");
        // Picking a spot fills in both its name and its address.
        shows(device.run("tap recycler_view#1"), "== SmartMeterInstallActivity",
                "TextView #kong_jian_zi_yuan_spinner \"锦江机房\"", "EditText #detail_address_et \"成都市锦江区红星路二段85号\"");
        // the device stands in 重庆 (its default position): the point is refused
        device.run("tap position_tx");
        // At the default position the point falls outside the account's city, so it is refused and
        // the map picker stays open until Back.
        shows(device.run("tap ok"), "== FetchGpsInMapActivity", "toast \"所选位置不在成都市，当前位置在重庆市\"");
        device.run("back");
        device.run("tap fetch_interval_spinner");
        device.run("tap 2小时");
        shows(device.run("tap ok_btn"), "TextView #fetch_interval_spinner \"2小时\"");
        locateAndPhotograph(2);

        shows(device.run("tap ok"), "== MainActivity", "toast \"智能电表8601202311010000000010安装成功\"");
        String screen = shows(query("8601202311010000000010"), "== StationDetailActivity",
                "TextView #resource_name \"锦江机房\"", "TextView #meter_beilv \"2", "TextView #meter_interval \"2小时\"");
        // Splitting on "ImageView photo" gives three pieces when the text occurs twice, one for
        // each photo attached.
        assertTrue(screen, screen.split("ImageView photo").length == 3);
    }

    @Test
    public void aScannedFreeImageMeterIsInstalledWithASpotFoundBySearch() throws Throwable {
        open("扫码安装");
        shows(device.run("scan 8602202311010000000005"), "== ImageMeterInstallActivity", "TextView #title \"安装图像识别表\"",
                "EditText #device_sn_et \"8602202311010000000005\"", "TextView #fetch_interval_spinner \"单相电子表\"");
        device.run("type sn_et 3301009000222");
        device.run("type beilv_et 1");
        device.run("tap fetch_interval_spinner");
        shows(device.run("tap 三相电子表"), "TextView #fetch_interval_spinner \"三相电子表\"");
        device.run("tap kong_jian_zi_yuan_spinner");
        // This time the spot is found by keyword search and not picked from the list.
        shows(device.run("tap search_btn"), "== SelectResourceSearchActivity");
        device.run("type search_edit 玉林");
        shows(device.run("action search_edit"), "== SelectResourceSearchResultActivity", "玉林小区");
        shows(device.run("tap recycle_view#1"), "== ImageMeterInstallActivity", "TextView #kong_jian_zi_yuan_spinner \"玉林小区\"");
        locateAndPhotograph(1);

        shows(device.run("tap ok"), "== MainActivity", "toast \"图像识别表3301009000222安装成功\"");
        shows(query("8602202311010000000005"), "== ImageRecognitionMeterDetailActivity",
                "TextView #resource_name \"玉林小区\"", "TextView #meter_type \"3301009000222\"");
    }

    @Test
    public void aScannedFreeDcModuleIsInstalledOnceItsThreeHallRangesAreChosen() throws Throwable {
        open("扫码安装");
        shows(device.run("scan 8603202311010000000006"), "== ZhiLiuMoKuaiInstallActivity", "TextView #title \"安装直流模块\"");
        // Submitting with no hall ranges is refused, and the message names range 1 first.
        shows(device.run("tap ok"), "toast \"请选择霍尔量程1\"");
        device.run("tap hall_range1");
        device.run("tap 200A");
        device.run("tap ok_btn");
        device.run("tap hall_range2");
        // Range 2 is confirmed without a pick, which keeps its default of 100A.
        device.run("tap ok_btn");
        device.run("tap hall_range3");
        device.run("tap 50A");
        shows(device.run("tap ok_btn"), "TextView #hall_range1 \"200A\"", "TextView #hall_range2 \"100A\"", "TextView #hall_range3 \"50A\"");
        device.run("tap fetch_interval_spinner");
        device.run("tap 15分钟");
        device.run("tap ok_btn");
        device.run("tap kong_jian_zi_yuan_spinner");
        shows(device.run("tap recycler_view#2"), "TextView #kong_jian_zi_yuan_spinner \"春熙路基站\"");
        locateAndPhotograph(1);

        shows(device.run("tap ok"), "== MainActivity", "toast \"直流模块8603202311010000000006安装成功\"");
        shows(query("8603202311010000000006"), "== ZhiLiuMoKuaiDetailActivity", "TextView #resource_name \"春熙路基站\"",
                "TextView #hall_range1 \"200A\"", "TextView #hall_range3 \"50A\"", "TextView #meter_interval \"15分钟\"");
    }

    @Test
    public void aTypedNumberOfExactly22CharactersOpensTheInstallScreenOfItsType() throws Throwable {
        open("扫码安装");
        shows(device.run("tap manual_input_btn"), "== ManualInputSnCheckActivity", "TextView #title \"手动输入表号\"");
        device.run("type sn_input 860120231101000000001");
        // The number has 21 characters, one short of the 22 required, so it is refused with a
        // toast.
        shows(device.run("tap 确定"), "== ManualInputSnCheckActivity", "toast \"请输入正确的表号\"");
        // a free meter of device type 1: no install screen serves it, the screen stays
        device.run("type sn_input 8605202311010000000001");
        String screen = device.run("tap 确定");
        assertTrue(screen, screen.startsWith("== ManualInputSnCheckActivity") && !screen.contains("dialog"));
        // Each entry holds a 22-character number, the install screen it must open, and the
        // filled-in field expected on that screen.
        String[][] routes = {
                {"8601202311010000000011", "SmartMeterInstallActivity", "EditText #sn_et \"8601202311010000000011\""},
                {"8602202311010000000004", "ImageMeterInstallActivity", "EditText #device_sn_et \"8602202311010000000004\""},
                {"8603202311010000000005", "ZhiLiuMoKuaiInstallActivity", "EditText #sn_et \"8603202311010000000005\""},
        };
        for (String[] route : routes) {
            device.run("type sn_input " + route[0]);
            shows(device.run("tap 确定"), "== " + route[1], route[2]);
            // Back from an install screen returns to the scanner, so the manual input screen is
            // reopened before the next number.
            shows(device.run("back"), "== CaptureActivity");
            device.run("tap manual_input_btn");
        }
    }
}
