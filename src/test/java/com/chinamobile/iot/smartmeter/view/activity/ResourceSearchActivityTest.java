/*
 * Searches spots by keyword from the list screen and checks the stored keyword history. Each test
 * first empties the history through its use case, so what shows depends only on that test. One
 * test runs a search, opens a result and reuses the stored keyword; the other shows that a search
 * made through the picker's use case and those from the list share one history, and that clearing
 * it needs the confirm button.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.ClearResourceSearchedKeysUseCase;
import com.chinamobile.iot.domain.GetSoptsListUseCase;
import com.chinamobile.iot.domain.LoadResourceSearchedKeysUseCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.chinamobile.iot.testing.Server.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching the spots by keyword (网点管理 → 搜索资源) on the device stand-in, as zhangsan. */
@RunWith(RobolectricTestRunner.class)
public class ResourceSearchActivityTest {

    @Test
    public void aKeywordListsTheMatchingSpotsAndIsKeptForNextTime() throws Throwable {
        Device device = ResourceListActivityTest.openList();
        await(new ClearResourceSearchedKeysUseCase(RuntimeEnvironment.getApplication()));
        device.run("tap search_text");
        // blank input sends nothing
        device.run("type search_edit    ");
        String screen = device.run("tap 搜索");
        // Still on the search screen: the blank input opened no result screen.
        assertTrue(screen, screen.startsWith("== ResourceSearchActivity"));

        device.run("type search_edit 武侯");
        // Submits with the keyboard's search action instead of the button.
        screen = device.run("action search_edit");
        assertTrue(screen, screen.startsWith("== ResourceSearchResultActivity"));
        assertTrue(screen, screen.contains("“武侯”的搜索结果"));
        assertTrue(screen, screen.contains("资源名称： | 武侯祠基站 | 所属区域： | 四川省成都市武侯区"));
        screen = device.run("tap recycler_view#1");
        assertTrue(screen, screen.startsWith("== ResourceDetailActivity"));
        assertTrue(screen, screen.contains("TextView \"成都市武侯区武侯祠大街231号\""));
        device.run("back");
        device.run("back");

        // the stored keyword searches again; one that matches nothing shows the empty view
        device.run("tap search_text");
        // Tapping the stored keyword runs its search with nothing typed.
        screen = device.run("tap 武侯");
        assertTrue(screen, screen.contains("“武侯”的搜索结果"));
        device.run("back");
        device.run("tap search_text");
        device.run("type search_edit 不存在的网点");
        screen = device.run("tap 搜索");
        assertTrue(screen, screen.contains("暂无数据"));
    }

    @Test
    public void theListsAndTheMeterPickersSearchesKeepOneHistoryClearedOnlyAfterOk() throws Throwable {
        Device device = ResourceListActivityTest.openList();
        await(new ClearResourceSearchedKeysUseCase(RuntimeEnvironment.getApplication()));
        device.run("tap search_text");
        device.run("type search_edit 锦江");
        device.run("action search_edit");
        device.run("back");
        // the meter screens' spot picker searches the same way (SelectResourceSearchActivity)
        GetSoptsListUseCase picker = new GetSoptsListUseCase(RuntimeEnvironment.getApplication());
        picker.setOrgId("1");
        picker.setPage(1, 10);
        picker.setKeyWord("基站");
        // Awaiting the picker's search before the next list search fixes the order in which the
        // keywords are stored.
        await(picker);
        device.run("tap search_text");
        device.run("type search_edit 锦江");
        device.run("action search_edit");
        device.run("back");

        String screen = device.run("tap search_text");
        // Two rows, not three: searching 锦江 again moved it above 基站 instead of adding a second
        // entry.
        assertTrue(screen, screen.contains("ListView #warn_keys_lv, 2 rows\n    1. 锦江\n    2. 基站\n"));
        device.run("tap 清除搜索记录");
        screen = device.run("tap 取消");
        // Cancelling the question leaves both rows in place.
        assertTrue(screen, screen.contains("ListView #warn_keys_lv, 2 rows"));
        device.run("tap 清除搜索记录");
        screen = device.run("tap 确定");
        assertFalse(screen, screen.contains("搜索历史"));
        // Reads the store directly too, so an empty history is proved beyond the section merely
        // being hidden.
        assertEquals(Arrays.asList(), await(new LoadResourceSearchedKeysUseCase(RuntimeEnvironment.getApplication())).getKeys());
    }
}
