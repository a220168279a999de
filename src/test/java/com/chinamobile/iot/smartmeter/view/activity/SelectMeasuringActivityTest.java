/*
 * Opens the install screen for a scanned meter number and picks its spot twice, once by tapping a
 * row of the picker's list and once through the picker's keyword search. Each time the install
 * screen must come back to the front showing the chosen spot's name and the detail address filled
 * from that spot.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Picking a meter's spot from the install screen, from the list or through its search, on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelectMeasuringActivityTest {

    @Test
    public void theSpotPickedFromTheListOrTheSearchReturnsToTheMeterScreen() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap 扫码安装");
        String screen = device.run("scan 8601202311010000000011");
        assertTrue(screen, screen.startsWith("== SmartMeterInstallActivity"));

        screen = device.run("tap kong_jian_zi_yuan_spinner");
        assertTrue(screen, screen.startsWith("== SelectMeasuringActivity"));
        // Row 2 is 春熙路基站, the same second spot the list and detail tests use.
        screen = device.run("tap recycler_view#2");
        assertTrue(screen, screen.startsWith("== SmartMeterInstallActivity"));
        assertTrue(screen, screen.contains("TextView #kong_jian_zi_yuan_spinner \"春熙路基站\""));
        assertTrue(screen, screen.contains("EditText #detail_address_et \"成都市锦江区春熙路北段12号\""));

        // Reopens the picker to choose through its search this time.
        device.run("tap kong_jian_zi_yuan_spinner");
        device.run("tap search_btn");
        device.run("type search_edit 玉林");
        screen = device.run("action search_edit");
        assertTrue(screen, screen.startsWith("== SelectResourceSearchResultActivity"));
        // the result's broadcast closes the picker too
        screen = device.run("tap recycle_view#1");
        assertTrue(screen, screen.startsWith("== SmartMeterInstallActivity"));
        // Both the spot name and its address must come from the search result, replacing the
        // values the first pick filled in.
        assertTrue(screen, screen.contains("TextView #kong_jian_zi_yuan_spinner \"玉林小区\""));
        assertTrue(screen, screen.contains("EditText #detail_address_et \"成都市武侯区玉林北路18号\""));
    }
}
