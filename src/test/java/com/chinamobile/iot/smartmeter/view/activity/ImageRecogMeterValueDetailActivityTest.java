/*
 * Opens an image meter's detail through Phone.meter and reads today's recognised value from the
 * first review row. It then checks that the photo dialog shows that value, that a decimal
 * correction is refused while a whole one replaces the row's value, and that the photo opens full
 * size. Phone.forget after each test clears the stored password.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageRecogMeterValueDetailActivityTest {

    @After
    public void forgetTheStoredPassword() throws Throwable {
        Phone.forget();
    }

    private static void shows(String screen, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in\n" + screen, screen.contains(part));
        }
    }

    @Test
    public void aReadingsPhotoShowsWithItsRecognisedValueWhichIsCorrectedThereAndOpensFullSize() throws Throwable {
        // image meter 2001, whose readings only this test changes
        Device device = Phone.meter("3301001000123", "ImageRecognitionMeterDetailActivity");
        String today = LocalDate.now().toString();
        String screen = device.run("tap review_detail");
        shows(screen, "== ImageRecogMeterValueDetailActivity", "    1. " + today + " | ");
        // The value is the text between today's row prefix and the end of that line; later
        // assertions compare the unchanged row against it.
        String value = screen.split("    1. " + today + " \\| ")[1].split("\n")[0];

        screen = device.run("tap photo_btn");
        shows(screen, "TextView #date_tv \"" + today + "\"", "ImageView #picture photo ", "EditText #value_et \"" + value + "\"");
        // an image meter's reading is a whole number
        device.run("type value_et 7700.5");
        // The refused edit leaves the first row with its old value.
        shows(device.run("tap ok_btn"), "toast \"图像识别表读数须为整数\"", "    1. " + today + " | " + value + "\n");
        device.run("type value_et 7700");
        screen = device.run("tap ok_btn");
        shows(screen, "toast \"修改成功\"", "    1. " + today + " | 7700\n");

        device.run("tap photo_btn");
        screen = device.run("tap picture");
        shows(screen, "== ViewInstallPictureActivity", "PhotoView #photo_view photo ");
        // Back from the full-size photo returns to the dialog, which still holds the saved value.
        shows(device.run("back"), "== ImageRecogMeterValueDetailActivity", "EditText #value_et \"7700\"");
    }
}
