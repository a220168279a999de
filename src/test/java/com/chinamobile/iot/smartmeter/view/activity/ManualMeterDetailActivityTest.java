package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A manual meter's readings (tap a meter in pane → 手工抄表), on a screen tall enough for every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ManualMeterDetailActivityTest {

    private static final Pattern ROW = Pattern.compile("(?m)^    \\d+\\. (\\d{4}-\\d{2}-\\d{2}) \\| ([\\d.]+)$");

    /** Signs in and opens the readings of the meter with that number. */
    private static Device open(String meterNum) throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap pane_item_manual_meter_reading");
        String screen = device.run("tap " + meterNum);
        assertTrue(screen, screen.startsWith("== ManualMeterDetailActivity") && screen.contains("\"" + meterNum + "\""));
        return device;
    }

    /** The rows of the readings list, each as "date value". */
    private static List<String> rows(String screen) {
        List<String> rows = new ArrayList<>();
        Matcher m = ROW.matcher(screen);
        while (m.find()) {
            rows.add(m.group(1) + " " + m.group(2));
        }
        return rows;
    }

    @Test
    public void theReadingsBetweenTheTwoDatesShowNewestFirst() throws Throwable {
        Device device = open("5101070000021");
        // the last month up to today
        String today = LocalDate.now().toString();
        String monthAgo = LocalDate.now().minusMonths(1).toString();
        String screen = device.screen();
        assertTrue(screen, screen.contains("TextView \"" + monthAgo + "\"\n  TextView \"至\"\n  TextView \"" + today + "\""));
        List<String> month = rows(screen);
        assertFalse(screen, month.isEmpty());
        for (int i = 0; i < month.size(); i++) {
            String day = month.get(i).substring(0, 10);
            assertTrue(screen, day.compareTo(monthAgo) >= 0 && day.compareTo(today) <= 0);
            assertTrue(screen, i == 0 || month.get(i - 1).compareTo(month.get(i)) > 0);
        }

        // an end before the start is refused: a toast, and the list stays
        String early = LocalDate.now().minusMonths(1).minusDays(10).toString();
        device.run("tap " + today);
        device.run("date " + early);
        screen = device.run("tap 确定");
        assertTrue(screen, screen.contains("toast \"开始时间不能晚于结束时间\""));
        assertEquals(month, rows(screen));

        // the start goes back no further than the install date: every reading since, in pages of 10
        device.run("tap " + monthAgo);
        device.run("date 2020-01-01");
        device.run("tap 确定");
        device.run("tap " + early);
        device.run("date " + today);
        screen = device.run("tap 确定");
        assertTrue(screen, screen.contains("TextView \"2023-08-21\"\n  TextView \"至\"\n  TextView \"" + today + "\""));
        List<String> all = rows(screen);
        assertEquals(screen, 18, all.size());
        assertEquals(month, all.subList(0, month.size()));
    }

    @Test
    public void aReadingDeletedInEditModeLeavesTheListAndTheServer() throws Throwable {
        Device device = open("5001030000042");
        List<String> before = rows(device.screen());
        String screen = device.run("tap edit_btn");
        assertTrue(screen, screen.contains("no \"edit_btn\" on the screen"));

        device.run("tap right_btn");
        screen = device.run("tap edit_btn");
        assertTrue(screen, screen.contains("确定要删除" + before.get(0).substring(0, 10) + "的读数吗？"));
        screen = device.run("tap 取消");
        assertEquals(before, rows(screen));
        device.run("tap edit_btn");
        screen = device.run("tap 确定");
        assertTrue(screen, screen.contains("toast \"删除成功\""));
        assertEquals(before.subList(1, before.size()), rows(screen));

        // Back leaves edit mode first; reopened, the meter no longer has the reading
        screen = device.run("back");
        assertTrue(screen, screen.contains("TextView #right_btn \"编辑\""));
        device.run("back");
        screen = device.run("tap 5001030000042");
        assertEquals(before.subList(1, before.size()), rows(screen));
    }
}
