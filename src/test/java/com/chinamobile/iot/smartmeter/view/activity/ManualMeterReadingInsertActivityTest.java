/*
 * Tests of the screen for entering a manual meter's reading. The first test goes through the app
 * from the manual meter list: a value with three decimals is refused, then a value with one
 * decimal dated yesterday is saved and comes back as the first row of the meter's readings. The
 * second builds the activity directly for a meter the server does not know, and sends values
 * through submit, which returns the toast each one brings. Values that fail a local check get that
 * check's message; values that pass reach the server and come back with its not-found message, and
 * this marks where the accepted range and the decimal limit lie.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.LoginUseCase;
import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.testing.Phone;
import com.chinamobile.iot.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering a manual meter's reading: the value's checks, and a saved reading in the meter's list. */
@RunWith(RobolectricTestRunner.class)
public class ManualMeterReadingInsertActivityTest {

    @Test
    @Config(qualifiers = "h4000dp")
    public void aSavedReadingShowsAtTheTopOfTheMetersReadings() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap pane_item_manual_meter_reading");
        device.run("tap 5001050000043");
        String screen = device.run("tap add_btn");
        assertTrue(screen, screen.startsWith("== ManualMeterReadingInsertActivity")
                && screen.contains("TextView \"5001050000043\"\n  TextView \"计量点\"\n  TextView \"江北嘴"));
        device.run("type meter_reading 3508.125");
        screen = device.run("tap 提交");
        // The refused value leaves the user on the entry screen, so the next value is typed into
        // the same field.
        assertTrue(screen, screen.startsWith("== ManualMeterReadingInsertActivity") && screen.contains("toast \"读数最多保留两位小数\""));

        String yesterday = LocalDate.now().minusDays(1).toString();
        device.run("type meter_reading 3508.1");
        // The date field shows today's date as its text; tapping it opens the picker that is set
        // to yesterday.
        device.run("tap " + LocalDate.now());
        device.run("date " + yesterday);
        device.run("tap 确定");
        screen = device.run("tap 提交");
        assertTrue(screen, screen.startsWith("== ManualMeterDetailActivity") && screen.contains("toast \"读数录入成功\""));
        // The saved 3508.1 is listed with two decimals, as 3508.10, as the newest row.
        assertTrue(screen, screen.contains("\n    1. " + yesterday + " | 3508.10\n"));
    }

    /** Submits the value and returns the toast it brings (the server's answer, once a request was sent). */
    private static String submit(ManualMeterReadingInsertActivity activity, String value) throws InterruptedException {
        // Clearing the toasts first makes the loop wait for this submit's toast; without it, an
        // earlier toast would end the wait at once.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.meter_reading)).setText(value);
        // Called as the submit button's click handler would be, with a null view.
        activity.addReading(null);
        // Polls for up to five seconds, running the main looper's pending tasks each pass so that
        // a reply handled on the main thread can post its toast; after five seconds with no toast
        // the helper returns null.
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.getTextOfLatestToast() == null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aReadingRunsFrom0To999999Point99WithAtMostTwoDecimals() throws Throwable {
        Server.start();
        LoginUseCase login = new LoginUseCase(RuntimeEnvironment.getApplication());
        login.setLoginParam("zhangsan", "Meter@2024");
        // The login is awaited so that the submits below are sent as the signed-in user.
        Server.await(login);
        // a meter the server doesn't know: a value that passes the checks is sent, and refused there
        ManualMeterDetailInfo meter = new ManualMeterDetailInfo();
        meter.setMeterNumber("0000000000000");
        // The meter is passed as the extra the activity is started with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualMeterReadingInsertActivity.class)
                .putExtra("key_manual_meter_spot_info", meter);
        ManualMeterReadingInsertActivity activity = Robolectric.buildActivity(ManualMeterReadingInsertActivity.class, intent)
                .setup().get();
        String sent = "表号不存在：0000000000000";

        // A blank value and a lone dot both count as no reading.
        assertEquals("请输入读数", submit(activity, " "));
        assertEquals("请输入读数", submit(activity, "."));
        assertEquals("读数不能小于0", submit(activity, "-0.01"));
        // 0 and 999999.99 are the two ends of the accepted range, so both reach the server.
        assertEquals(sent, submit(activity, "0"));
        assertEquals(sent, submit(activity, "999999.99"));
        // This value also has three decimals, yet the range message is given, so the range is
        // checked before the decimal limit.
        assertEquals("读数不能大于999999.99", submit(activity, "999999.991"));
        assertEquals(sent, submit(activity, "12.34"));
        // Inside the range but with three decimals, so only the decimal check refuses it.
        assertEquals("读数最多保留两位小数", submit(activity, "12.345"));
    }
}
