/*
 * Opens a spot's detail screen from the list and checks its rows, and whether it offers an edit
 * entry. The expected meter count is first fetched through the list use case with a keyword, so
 * the assertion follows what the server holds now rather than a fixed number. The second spot's
 * edit entry then opens the add screen, titled for modifying, prefilled with its type, share
 * property and third-party code.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.GetResourceInfoListUseCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.chinamobile.iot.testing.Server.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A spot's detail, opened from the spots list on the device stand-in, as zhangsan. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDetailActivityTest {

    @Test
    public void theDetailShowsEveryFieldAndOffersEditOnlyForAModifiableSpot() throws Throwable {
        Device device = ResourceListActivityTest.openList();
        GetResourceInfoListUseCase room = new GetResourceInfoListUseCase(RuntimeEnvironment.getApplication());
        room.setOrgId("1");
        room.setPage(1, 10);
        room.setKeyWord("锦江机房");
        // Takes the first match's count; an empty result would throw here before any screen is
        // checked.
        int meters = await(room).data.get(0).getMeterCount();

        // 锦江机房's type (机房) may not be modified
        String screen = device.run("tap recycler_view#1");
        assertTrue(screen, screen.contains("TextView \"资源编号\"\n  TextView \"s01\"\n  TextView \"资源类型\"\n  TextView \"机房\"\n"
                + "  TextView \"资源名称\"\n  TextView \"锦江机房\"\n  TextView \"所属区域\"\n  TextView \"四川省成都市锦江区\"\n"
                + "  TextView \"详细地址\"\n  TextView \"成都市锦江区红星路二段85号\"\n  TextView \"电表数量\"\n  TextView \"" + meters + "\"\n"));
        // The edit entry's label must not appear anywhere on this screen.
        assertFalse(screen, screen.contains("编辑"));

        // Goes back to the list first, because the next tap addresses a row of the list screen.
        device.run("back");
        screen = device.run("tap recycler_view#2");
        assertTrue(screen, screen.contains("TextView \"春熙路基站\""));
        screen = device.run("tap 编辑");
        assertTrue(screen, screen.startsWith("== AddResourceActivity \"智能电表\"\n  ImageView #back_btn\n  TextView #title \"修改资源\""));
        assertTrue(screen, screen.contains("TextView #res_type \"基站\""));
        assertTrue(screen, screen.contains("TextView #share_property \"对外共享\""));
        assertTrue(screen, screen.contains("EditText #third_code_et \"CD-JJ-JZ-002\""));
    }
}
