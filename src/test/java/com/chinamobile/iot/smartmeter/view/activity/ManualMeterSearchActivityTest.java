/*
 * One test walks through keyword search for manual meters: a search from the list opens the
 * results screen, and a result opens that meter's readings. The keyword is stored and listed
 * newest first; tapping a stored keyword runs it again. Clearing the history asks for
 * confirmation, and a cancel keeps it.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching the manual meters by keyword: the results page, the stored keywords and their clearing. */
@RunWith(RobolectricTestRunner.class)
public class ManualMeterSearchActivityTest {

    @Test
    public void aKeywordFindsItsMetersAndIsStoredUntilTheHistoryIsCleared() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap pane_item_manual_meter_reading");
        device.run("tap search_btn");
        device.run("type search_edit 武侯");
        // The keyboard's action key submits here; the button labelled with the search word is used
        // for the second search.
        String screen = device.run("action search_edit");
        assertTrue(screen, screen.startsWith("== ManualMeterSearchResultActivity"));
        assertTrue(screen, screen.contains("“武侯”的搜索结果"));
        assertTrue(screen, screen.contains("RecyclerView in #recycler_view, 3 rows\n"
                + "    1. 5101070000021 | 老化表 | 武侯班组 | 玉林小区 |"));
        screen = device.run("tap 5101070000022");
        assertTrue(screen, screen.startsWith("== ManualMeterDetailActivity") && screen.contains("\"5101070000022\""));

        device.run("back");
        device.run("back");
        screen = device.run("tap search_btn");
        // After the search, the keyword is the first entry of the stored history.
        assertTrue(screen, screen.contains("ListView #warn_keys_lv, ") && screen.contains("    1. 武侯\n"));
        // a stored keyword searches again; one that matches nothing shows the empty view
        device.run("type search_edit 不存在的表");
        screen = device.run("tap 搜索");
        assertTrue(screen, screen.contains("“不存在的表”的搜索结果") && screen.contains("TextView \"暂无数据\""));
        device.run("back");
        device.run("tap search_btn");
        // Entry 2 is 武侯, because the newer unmatched keyword is stored above it.
        screen = device.run("tap warn_keys_lv#2");
        assertTrue(screen, screen.contains("“武侯”的搜索结果") && screen.contains("3 rows"));

        device.run("back");
        device.run("tap search_btn");
        device.run("tap 清除搜索记录");
        // searched again, 武侯 is the newest
        screen = device.run("tap 取消");
        // Running 武侯 again moved it back to the top, and the cancel left both entries in place.
        assertTrue(screen, screen.contains("    1. 武侯\n    2. 不存在的表\n"));
        device.run("tap 清除搜索记录");
        screen = device.run("tap 确定");
        // Once the clear is confirmed, both the history list and its clear button are gone.
        assertFalse(screen, screen.contains("warn_keys_lv") || screen.contains("清除搜索记录"));
    }
}
