/*
 * Checks the meter number rule on the image meter install screen, which opens with an empty number
 * after its code is scanned.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageMeterInstallViewModelTest {

    @Test
    public void theMeterNumberNeedsAtLeastSixCharactersBeforeTheOtherChecks() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap 扫码安装");
        String screen = device.run("scan 8602202311010000000004");
        assertTrue(screen, screen.contains("EditText #sn_et \"\""));
        // The empty case clears the field. Five characters fail and six pass, after which the
        // rate's message comes next, so the length check runs before the others.
        String[][] cases = {{"", "表号不能少于6位"}, {"12345", "表号不能少于6位"}, {"123456", "请输入倍率"}};
        for (String[] c : cases) {
            device.run("type sn_et " + c[0]);
            screen = device.run("tap ok");
            assertTrue(screen, screen.contains("toast \"" + c[1] + "\""));
        }
    }
}
