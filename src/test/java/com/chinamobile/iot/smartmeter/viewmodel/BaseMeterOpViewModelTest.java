/*
 * Checks the install form's validation on the smart meter install screen, reached by signing in
 * and scanning a free meter's code. Each check taps OK and looks for one toast, and the order in
 * which the second test fills the fields pins the order in which the form reports them. The third
 * test covers the photo grid and the gallery's limit. The location properties set for the position
 * step are cleared after every test.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The install form's checks, on the smart meter install screen of a free meter (nothing is installed). */
@RunWith(RobolectricTestRunner.class)
public class BaseMeterOpViewModelTest {

    private Device device;

    @After
    public void leaveTheDeviceWhereItStands() {
        System.clearProperty("smartmeter.device.latitude");
        System.clearProperty("smartmeter.device.longitude");
    }

    /**
     * Asserts that every part is in the screen, printing the dump on failure, and returns the
     * screen so one line can both check a call and keep its result.
     */
    private static String shows(String screen, String... parts) {
        for (String part : parts) {
            assertTrue(part + " not in:\n" + screen, screen.contains(part));
        }
        return screen;
    }

    private void openTheInstallForm() throws Throwable {
        device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap 扫码安装");
        shows(device.run("scan 8601202311010000000011"), "== SmartMeterInstallActivity");
    }

    @Test
    public void theRateMustLieBetweenOneAndAHundred() throws Throwable {
        openTheInstallForm();
        shows(device.run("tap ok"), "toast \"请输入倍率\"");
        // The bounds are inclusive: 0.99 and 100.01 give the range message, while 1 and 100 pass
        // and the form moves on to its next check, the resource.
        String[][] cases = {{"0.99", "倍率须在1到100之间"}, {"100.01", "倍率须在1到100之间"}, {"1", "请选择资源"}, {"100", "请选择资源"}};
        for (String[] c : cases) {
            device.run("type beilv_et " + c[0]);
            shows(device.run("tap ok"), "toast \"" + c[1] + "\"");
        }
    }

    @Test
    public void eachMissingFieldShowsItsMessageInTheFormsOrder() throws Throwable {
        openTheInstallForm();
        device.run("type beilv_et 2");
        shows(device.run("tap ok"), "toast \"请选择资源\"");
        device.run("tap kong_jian_zi_yuan_spinner");
        device.run("tap recycler_view#1");
        // Typing nothing leaves the address field empty for the address check.
        device.run("type detail_address_et");
        shows(device.run("tap ok"), "toast \"请输入安装地址\"");
        device.run("type detail_address_et 成都市锦江区红星路二段85号1楼");
        shows(device.run("tap ok"), "toast \"请获取安装位置\"");
        // With coordinates set, tapping the position field can get a location, and the next
        // message becomes the photo one.
        System.setProperty("smartmeter.device.latitude", "30.66");
        System.setProperty("smartmeter.device.longitude", "104.07");
        device.run("tap position_tx");
        device.run("tap ok");
        shows(device.run("tap ok"), "== SmartMeterInstallActivity", "toast \"请添加安装照片\"");
    }

    @Test
    public void theFormTakesOneToSixPhotos() throws Throwable {
        openTheInstallForm();
        // Puts seven photos in the gallery, one more than the form accepts.
        device.run("photos 7");
        shows(device.run("tap gridView#1"), "== ImgSelectorActivity", "Button #confirm_btn \"确定(0/6)\"");
        for (int i = 1; i <= 7; i++) {
            device.run("tap image_grid#" + i);
        }
        // Seven taps select only six: the counter stops at the limit of 6.
        shows(device.screen(), "Button #confirm_btn \"确定(6/6)\"");
        // six photos fill the grid: no tile is left to add more
        String screen = shows(device.run("tap confirm_btn"), "RecyclerView in #gridView, 6 rows");
        // The sixth row is a photo and not the add tile, so with six photos no tile is left for
        // adding more.
        assertTrue(screen, !screen.contains("    6. image content_image\n"));
        shows(device.run("tap gridView#6"), "== SmartMeterInstallActivity");
        // one removed brings the tile back, and the gallery then offers one more
        screen = device.run("tap delete_btn");
        shows(screen, "RecyclerView in #gridView, 6 rows", "    6. image content_image\n");
        // With one photo deleted the gallery allows just one more: the limit of 6 minus the 5
        // left.
        shows(device.run("tap gridView#6"), "== ImgSelectorActivity", "Button #confirm_btn \"确定(0/1)\"");
    }
}
