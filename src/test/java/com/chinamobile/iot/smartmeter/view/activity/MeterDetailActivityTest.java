/*
 * Tests of a meter's readings screen, each opened from the meter's detail screen through
 * Phone.meter. One pages through a DC module loop's readings by day, where the picker offers no
 * day after today, and checks that a fresh reading heads today's list after a pull. The others
 * correct a daily frozen value between dates bounded by the install day and today, and check that
 * negative or non-numeric corrections are refused. The helpers shows and row read the text dump
 * that each device.run returns, and forgetTheStoredPassword runs after every test.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A meter's readings: the recent ones (tab 1) and the daily frozen values (tab 2). */
@RunWith(RobolectricTestRunner.class)
public class MeterDetailActivityTest {

    /**
     * Runs after every test and calls Phone.forget, so what it clears does not carry into the next
     * test's sign-in.
     */
    @After
    public void forgetTheStoredPassword() throws Throwable {
        Phone.forget();
    }

    /**
     * Asserts that each part occurs in the dump, reporting the missing part with the whole screen.
     */
    private static void shows(String screen, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in\n" + screen, screen.contains(part));
        }
    }

    /** Row n of the list on the screen, as printed ("date | value"). */
    private static String row(String screen, int n) {
        // (?m) lets ^ and $ match at each line; the four-space indent picks out list rows, so for
        // n = 1 the line "    1. …" is matched and the text after "1. " is returned.
        Matcher m = Pattern.compile("(?m)^    " + n + "\\. (.*)$").matcher(screen);
        // Fails if the list has no row n.
        assertTrue(screen, m.find());
        return m.group(1);
    }

    @Test
    public void aDcModulesLoopPagesThroughADaysReadingsAndAFreshReadingJoinsThem() throws Throwable {
        // DC module 3004, which only this test reads; its second loop
        Device device = Phone.meter("8603202311010000000004", "ZhiLiuMoKuaiDetailActivity");
        String today = LocalDate.now().toString();
        // detail_2 opens the module's second loop, titled 线路2, on today's readings.
        String screen = device.run("tap detail_2");
        shows(screen, "== MeterDetailActivity", "TextView #title \"线路2\"", "TextView #search_time \"" + today + "\"");
        assertTrue(screen, row(screen, 1).startsWith(today + " "));

        // an earlier day (none after today is offered): its readings, page by page to the last
        String yesterday = LocalDate.now().minusDays(1).toString();
        device.run("tap search_time");
        // A date after today is not accepted: the picker stays on today, and yesterday is then set
        // instead.
        shows(device.run("date 2099-01-01"), "  date " + today);
        device.run("date " + yesterday);
        screen = device.run("tap 确定");
        // A day's list is newest first, so it opens on the 23:00:00 reading.
        shows(screen, "TextView #search_time \"" + yesterday + "\"", "    1. " + yesterday + " 23:00:00 | ");
        // Up to five scrolls, stopping once the end marker shows; by then the day's midnight
        // reading is listed.
        for (int i = 0; i < 5 && !screen.contains("没有更多了"); i++) {
            screen = device.run("scroll meterInfoRecycle");
        }
        shows(screen, ". " + yesterday + " 00:00:00 | ", "没有更多了");

        // the meter is read now: pulled down, today's list begins with the new reading
        device.run("tap search_time");
        device.run("date " + today);
        // The newest row before the fresh reading is kept so it can be found again one place
        // lower.
        String latest = row(device.run("tap 确定"), 1);
        shows(device.run("tap update_info"), "toast \"抄读成功\"");
        screen = device.run("pull meterInfoRecycle");
        assertTrue(screen, row(screen, 1).startsWith(today + " "));
        assertNotEquals(latest, row(screen, 1));
        // The earlier newest row moved down to second, so the pull added exactly one row above it.
        assertEquals(latest, row(screen, 2));
    }

    @Test
    public void aCorrectedDailyValueShowsInItsRowBetweenDatesBoundedByTheInstallDayAndToday() throws Throwable {
        // smart meter 1008 (installed 2024-05-06), which only this test changes; its value of five days ago was corrected
        Device device = Phone.meter("8601202311010000000008", "StationDetailActivity");
        device.run("tap review_detail");
        String screen = device.run("tap 日冻结电量");
        String today = LocalDate.now().toString();
        shows(screen, "TextView #start_time \"" + LocalDate.now().minusMonths(1) + "\"", "TextView #end_time \"" + today + "\"");

        device.run("tap start_time");
        // The picker's range runs from the install day to today, so the 2020 date is held at
        // 2024-05-06.
        shows(device.run("date 2020-01-01"), "(the picker offers 2024-05-06 to " + today + ")", "  date 2024-05-06");
        shows(device.run("tap 确定"), "TextView #start_time \"2024-05-06\"");
        device.run("tap end_time");
        shows(device.run("date 2099-01-01"), "  date " + today);
        device.run("tap 确定");

        String day = LocalDate.now().minusDays(5).toString();
        screen = device.run("tap edit_btn");
        // The edit dialog opens on the row of five days ago, and its confirm button stays off
        // until a value is typed.
        shows(screen, "TextView #date_tv \"" + day + "\"", "TextView #ok_btn \"确定\" disabled");
        device.run("type value_et 30900.25");
        screen = device.run("tap ok_btn");
        // Rows run newest first from today, which is row 1, so the day five days back is row 6;
        // the dialog has closed.
        shows(screen, "toast \"修改成功\"", "    6. " + day + " | 30900.25\n");
        assertTrue(screen, !screen.contains("dialog"));
    }

    @Test
    public void aNegativeOrNonNumericCorrectionIsRefusedAndTheRowKeepsItsValue() throws Throwable {
        // smart meter 1002's value of three days ago could not be read (0)
        Device device = Phone.meter("8601202311010000000002", "StationDetailActivity");
        device.run("tap review_detail");
        device.run("tap 日冻结电量");
        String day = LocalDate.now().minusDays(3).toString();
        shows(device.run("tap edit_btn"), "TextView #date_tv \"" + day + "\"");

        device.run("type value_et -5");
        String screen = device.run("tap ok_btn");
        // The refused value stays in the field, and row 4, three days back, keeps its 0.00.
        shows(screen, "toast \"读数格式不正确：-5\"", "EditText #value_et \"-5\"", "    4. " + day + " | 0.00\n");
        // The letter O in place of a zero makes the value non-numeric.
        device.run("type value_et 4O218");
        screen = device.run("tap ok_btn");
        shows(screen, "toast \"读数格式不正确：4O218\"", "    4. " + day + " | 0.00\n");
    }
}
