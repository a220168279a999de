/*
 * Checks the scan screen's meter check: a code of a device type that no install screen serves is
 * refused with a message and the scanner stays open. The next scan, of a free smart meter, opens
 * that meter's install screen.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScanBarCodeViewModelTest {

    @Test
    public void aMeterOfAnotherDeviceTypeIsRefusedAndTheNextCodeIsChecked() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap 扫码安装");
        // 8605…: a free meter of device type 1, which no install screen serves
        String screen = device.run("scan 8605202311010000000001");
        assertTrue(screen, screen.startsWith("== CaptureActivity") && screen.contains("toast \"表号错误，请重新输入\""));
        // After a refusal the scanner still takes and checks the next code.
        screen = device.run("scan 8601202311010000000011");
        assertTrue(screen, screen.startsWith("== SmartMeterInstallActivity"));
    }
}
