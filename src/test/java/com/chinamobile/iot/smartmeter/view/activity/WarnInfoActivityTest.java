/*
 * Drives the alarm screens through a scripted device. Each test signs in, opens the alarm list
 * from the side pane, then taps, types and searches by command, reading back a text dump of the
 * screen. The rows helper parses that dump with ROW, so the meter-type switch, paging, type
 * filter, keyword search, detail and handling can all be checked as lists of rows. The handling
 * test changes server data. The error test swaps the server property, so it must restore it and
 * sign in again for the tests after it.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.LoginUseCase;
import com.chinamobile.iot.stubserver.StubServer;
import com.chinamobile.iot.testing.Phone;
import com.chinamobile.iot.testing.Server;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The alarm jobs, run on the device stand-in as zhangsan: pane → 告警信息. */
@RunWith(RobolectricTestRunner.class)
public class WarnInfoActivityTest {

    /**
     * Matches one row of the dump, where labels and values are joined by " | ". Group 1 is the
     * meter number, group 2 the type with its level in brackets, and group 3 the time, whose
     * character class takes digits, colons, spaces and hyphens.
     */
    private static final Pattern ROW = Pattern.compile("表号： \\| (\\w+) \\| 告警类型： \\| (\\S+) \\| 告警时间： \\| ([\\d: -]+) \\|");

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test so the sign-in in open finds a server to talk to.
        Server.start();
    }

    /** Logs in from the launcher and opens the alarms from the side pane. */
    private static Device open() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        String screen = device.run("tap 告警信息");
        // A failure here carries the whole dump as its message, which shows where the navigation
        // went instead.
        assertTrue(screen, screen.startsWith("== WarnInfoActivity"));
        return device;
    }

    /** The rows of the screen's alarm list, each as {meter number, "type(level)", time}. */
    private static List<String[]> rows(String screen) {
        List<String[]> rows = new ArrayList<>();
        Matcher m = ROW.matcher(screen);
        while (m.find()) {
            // The time is trimmed because the character class in group 3 also matches spaces.
            rows.add(new String[]{m.group(1), m.group(2), m.group(3).trim()});
        }
        return rows;
    }

    @Test
    public void thePopupSwitchesBetweenTheSmartImageAndDcModulePages() throws Throwable {
        Device device = open();
        String screen = device.screen();
        // The list opens on smart meters, whose numbers start 8601; the later checks show image
        // meters starting 3301 or 5001 and DC modules starting 8603.
        assertTrue(screen, screen.contains("TextView #meter_type \"智能电表\""));
        assertTrue(screen, screen.contains("表号： | 8601202311010000000003 | 告警类型： | 电表离线(一级告警) | 告警时间： | 2026-12-15 03:10:00 | 资源名称： | "));
        for (String[] row : rows(screen)) {
            assertTrue(row[0], row[0].startsWith("8601"));
        }

        screen = device.run("tap meter_type_menu");
        // The popup lists the three meter types in this order, each as a TextView whose id the
        // following taps use.
        assertTrue(screen, screen.contains("popup\n  TextView #check_smart_meter \"智能电表\"\n  TextView #check_image_recog \"图像识别表\"\n  TextView #check_zhiliu_mokuai \"直流模块\""));
        screen = device.run("tap check_image_recog");
        assertTrue(screen, screen.contains("TextView #meter_type \"图像识别表\""));
        // Checking the exact first number after each switch shows that the list content really
        // changed.
        assertEquals("3301001000456", rows(screen).get(0)[0]);
        for (String[] row : rows(screen)) {
            assertTrue(row[0], row[0].startsWith("3301") || row[0].startsWith("5001"));
        }

        device.run("tap meter_type_menu");
        screen = device.run("tap check_zhiliu_mokuai");
        assertTrue(screen, screen.contains("TextView #meter_type \"直流模块\""));
        assertEquals("8603202311010000000003", rows(screen).get(0)[0]);
        for (String[] row : rows(screen)) {
            assertTrue(row[0], row[0].startsWith("8603"));
        }
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void theListLoadsPageAfterPageNewestFirstUntilNoMore() throws Throwable {
        String screen = open().screen();
        List<String[]> rows = rows(screen);
        // the smart meters have more than one page (10 a page) of alarms
        assertTrue(screen, rows.size() > 10);
        HashSet<String> seen = new HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            // Meter number plus time identifies a row, so a duplicate would mean a page was
            // appended twice.
            assertTrue(seen.add(rows.get(i)[0] + rows.get(i)[2]));
            // Times are "yyyy-MM-dd HH:mm:ss" strings, so string order equals time order, and each
            // row must be no newer than the one above it.
            assertTrue(i == 0 || rows.get(i - 1)[2].compareTo(rows.get(i)[2]) >= 0);
        }
        // The no-more footer is numbered as the item after the last row: with 23 rows it reads
        // "24. 没有更多了".
        assertTrue(screen, screen.contains((rows.size() + 1) + ". 没有更多了"));
    }

    @Test
    public void aLevelAndTypeFromTheDictionaryFilterTheList() throws Throwable {
        Device device = open();
        String all = device.screen();
        String screen = device.run("tap warn_type_menu");
        // Before any choice the popup has the all-levels button checked, and the all-levels list
        // shows types from item 2 on.
        assertTrue(screen, screen.contains("RadioButton #type_all_level \"全部级别\" checked"));
        assertTrue(screen, screen.contains("ListView #all_level_lv, ") && screen.contains("    2. 电表离线\n    3. 高能耗\n"));
        screen = device.run("tap 二级告警");
        // Choosing a level swaps in that level's type list from the dictionary, headed by an entry
        // for all of its types.
        assertTrue(screen, screen.contains("ListView in #type_container, 3 rows\n    1. 全部\n    2. 电量突增\n    3. 读数回退"));

        // level and type: the type's name heads the menu
        screen = device.run("tap 读数回退");
        assertTrue(screen, screen.contains("TextView #warn_type \"读数回退\""));
        assertFalse(rows(screen).isEmpty());
        for (String[] row : rows(screen)) {
            assertEquals("读数回退(二级告警)", row[1]);
        }
        // the popup opens on the last choice
        screen = device.run("tap warn_type_menu");
        assertTrue(screen, screen.contains("RadioButton #warn_menu_level_2 \"二级告警\" checked"));

        // a level with all its types: the level's name
        device.run("tap 一级告警");
        screen = device.run("tap 全部");
        assertTrue(screen, screen.contains("TextView #warn_type \"一级告警\""));
        for (String[] row : rows(screen)) {
            assertTrue(row[1], row[1].endsWith("(一级告警)"));
        }

        // everything again: the plain title and the unfiltered list
        device.run("tap warn_type_menu");
        device.run("tap 全部级别");
        screen = device.run("tap 全部");
        assertTrue(screen, screen.contains("TextView #warn_type \"告警类型\""));
        // Comparing the first row's time with the list from before any filter shows that the
        // unfiltered list is back.
        assertEquals(rows(all).get(0)[2], rows(screen).get(0)[2]);

        // the image meters' dictionary has other types
        device.run("tap meter_type_menu");
        device.run("tap check_image_recog");
        device.run("tap warn_type_menu");
        screen = device.run("tap 二级告警");
        // The dictionary follows the meter type: for image meters the second level has only one
        // type after the all entry.
        assertTrue(screen, screen.contains("ListView in #type_container, 2 rows\n    1. 全部\n    2. 读数回退"));
    }

    @Test
    public void aKeywordFindsAlarmsAndIsOfferedAgain() throws Throwable {
        Device device = open();
        device.run("tap search_btn");
        // nothing typed: nothing searched
        String screen = device.run("action search_edit");
        assertTrue(screen, screen.startsWith("== WarnSearchActivity"));

        device.run("type search_edit 8601202311010000000007");
        screen = device.run("action search_edit");
        assertTrue(screen, screen.startsWith("== WarnSearchResultActivity"));
        assertTrue(screen, screen.contains("TextView #title \"“8601202311010000000007”的搜索结果\""));
        List<String[]> rows = rows(screen);
        assertEquals(2, rows.size());
        assertEquals("2026-12-03 08:40:00", rows.get(0)[2]);
        assertEquals("2026-12-02 08:40:00", rows.get(1)[2]);
        // Two rows and a footer numbered 3 show that the search list pages the same way and has
        // reached its end.
        assertTrue(screen, screen.contains("3. 没有更多了"));

        // the search screen closed itself: Back returns to the alarms; the keyword is stored
        device.run("back");
        screen = device.run("tap search_btn");
        assertTrue(screen, screen.contains("ListView #warn_keys_lv"));
        assertTrue(screen, screen.contains("    1. 8601202311010000000007\n"));
        // Tapping a stored keyword repeats its search and gives the same two rows.
        screen = device.run("tap warn_keys_lv#1");
        assertTrue(screen, screen.startsWith("== WarnSearchResultActivity"));
        assertEquals(2, rows(screen).size());
    }

    @Test
    public void theDetailShowsTheAlarmAndOffersHandling() throws Throwable {
        Device device = open();
        // Opens the first row, the newest smart-meter alarm the first test also sees. The detail
        // shows its number, type, level, time, unhandled state and a handling button.
        String screen = device.run("tap recycler_view#1");
        assertTrue(screen, screen.startsWith("== WarnInfoDetailActivity"));
        assertTrue(screen, screen.contains("TextView \"8601202311010000000003\""));
        assertTrue(screen, screen.contains("TextView \"电表离线\""));
        assertTrue(screen, screen.contains("TextView \"一级告警\""));
        assertTrue(screen, screen.contains("TextView \"2026-12-15 03:10:00\""));
        assertTrue(screen, screen.contains("TextView \"未处理\""));
        assertTrue(screen, screen.contains("Button \"处理\""));
    }

    @Test
    public void handlingAnAlarmChangesItOnTheServerAndTakesItOffBothLists() throws Throwable {
        Device device = open();
        device.run("tap meter_type_menu");
        String screen = device.run("tap check_image_recog");
        // This image-meter alarm appears only in this test, because handling it on the server
        // removes it from every later list.
        assertTrue(screen, screen.contains("表号： | 5001001000789 | 告警类型： | 高能耗(一级告警) | 告警时间： | 2026-12-12 19:00:00"));
        device.run("tap search_btn");
        device.run("type search_edit AL20261212017");
        screen = device.run("action search_edit");
        assertEquals(1, rows(screen).size());
        screen = device.run("tap recycler_view#1");
        assertTrue(screen, screen.contains("TextView \"未处理\""));

        screen = device.run("tap 处理");
        assertTrue(screen, screen.contains("toast \"告警处理成功\""));
        // After handling, the detail shows the handled state and drops the button, so the alarm
        // can't be handled twice.
        assertTrue(screen, screen.contains("TextView \"已处理\""));
        assertFalse(screen, screen.contains("Button \"处理\""));
        screen = device.run("back");
        assertTrue(screen, screen.startsWith("== WarnSearchResultActivity"));
        // Going back, the search result has lost the row without a new search, and the main list
        // has lost it too.
        assertTrue(screen, rows(screen).isEmpty());
        screen = device.run("back");
        assertTrue(screen, screen.startsWith("== WarnInfoActivity"));
        assertFalse(screen, screen.contains("5001001000789"));

        // the server has it handled: it doesn't come back with the list, nor in a search
        screen = device.run("pull recycler_view");
        assertTrue(screen, screen.contains("表号： | "));
        assertFalse(screen, screen.contains("5001001000789"));
        device.run("tap search_btn");
        device.run("type search_edit AL20261212017");
        assertTrue(rows(device.run("action search_edit")).isEmpty());
    }

    @Test
    public void withTheServerStoppedBothListsShowTheirErrorView() throws Throwable {
        // The shared server's URL is kept so the finally block can put it back.
        String shared = System.getProperty("smartmeter.server");
        StubServer down = StubServer.start();
        // Points the app at a server this test can stop, leaving the shared one running.
        System.setProperty("smartmeter.server", down.baseUrl());
        try {
            Device device = open();
            device.run("back");
            device.run("tap btn_menu");
            // The server is stopped after sign-in and before the alarm screen opens, so the list's
            // first request fails.
            down.stop();
            String screen = device.run("tap 告警信息");
            assertTrue(screen, screen.contains("告警加载失败，点击重试"));
            // tapping it tries again, and fails again
            screen = device.run("tap 告警加载失败，点击重试");
            assertTrue(screen, screen.contains("告警加载失败，点击重试"));

            device.run("tap search_btn");
            device.run("type search_edit 锦江");
            screen = device.run("action search_edit");
            assertTrue(screen, screen.startsWith("== WarnSearchResultActivity"));
            assertTrue(screen, screen.contains("告警加载失败，点击重试"));
        } finally {
            // Restoring the property and signing in again through the login use case leaves a
            // working session on the shared server for the tests that run later.
            System.setProperty("smartmeter.server", shared);
            LoginUseCase login = new LoginUseCase(RuntimeEnvironment.getApplication());
            login.setLoginParam("zhangsan", "Meter@2024");
            Server.await(login);
        }
    }
}
