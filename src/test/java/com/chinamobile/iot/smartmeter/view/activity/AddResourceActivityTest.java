/*
 * Drives the spot screens with Device text commands, each returning the screen as text, after
 * ResourceListActivityTest.openList opens the list. The first test fills the add form one field at
 * a time, checking each validation toast, then finds the saved spot in the list and in its edit
 * form. The second creates a spot with AddResourceUseCase, edits it through the screens and checks
 * the detail, the list and the server. The third runs spot names through the name checks.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.AddResourceUseCase;
import com.chinamobile.iot.domain.GetResourceInfoListUseCase;
import com.chinamobile.iot.domain.model.ResourceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.chinamobile.iot.testing.Server.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adding and editing spots (网点管理 → 添加, a spot's 编辑) on the device stand-in, as zhangsan. */
@RunWith(RobolectricTestRunner.class)
public class AddResourceActivityTest {

    /** A spot name no other test uses. */
    private static String unique(String prefix) {
        // Appends the nanosecond clock modulo 100000000, up to eight digits, so separate runs get
        // different names.
        return prefix + System.nanoTime() % 100000000;
    }

    /** Runs the commands; a message expected after one is asserted as the toast showing. */
    private static String run(Device device, String... commandsAndToasts) {
        // A toast step checks the screen of the command before it, so the first step must be a
        // command, or screen is still null.
        String screen = null;
        for (String step : commandsAndToasts) {
            if (step.startsWith("toast ")) {
                assertTrue(screen, screen.contains(step));
            } else {
                screen = device.run(step);
            }
        }
        return screen;
    }

    @Test
    public void aNewSpotAsksForEachUnfilledFieldThenIsSavedAndListed() throws Throwable {
        String name = unique("东大街小区");
        Device device = ResourceListActivityTest.openList();
        // Each save shows the message for the first empty required field, in the order type,
        // organisation, name, area, address; the share property and third code are filled before
        // the last save and checked in the edit form.
        String screen = run(device, "tap add_btn",
                "tap 保存", "toast \"请选择资源类型\"",
                "tap res_type", "tap 小区",
                "tap 保存", "toast \"请选择组织机构\"",
                "tap res_org", "tap 成都供电所",
                "tap 保存", "toast \"请输入资源名称\"",
                "type res_name " + name,
                "tap 保存", "toast \"请选择所属区域\"",
                "tap res_area", "tap 四川省", "tap 成都市", "tap 锦江区",
                "tap 保存", "toast \"请输入详细地址\"",
                "type res_address 东大街100号",
                "tap share_property", "tap 对外共享", "tap ok",
                "type third_code_et CD-JJ-XQ-T1",
                "tap 保存");
        assertTrue(screen, screen.startsWith("== ResourceListActivity"));
        assertTrue(screen, screen.contains("toast \"资源添加成功\""));

        // the list reloaded: the new spot is on its last page
        ResourceInfo added = null;
        // If the name is missing from the list, added stays null and the next assertion ends the
        // test with an exception.
        for (ResourceInfo spot : ResourceListActivityTest.scrollToEnd(device)) {
            if (name.equals(spot.getSpotName())) {
                added = spot;
            }
        }
        assertEquals("小区", added.getSpotTypeName());
        assertEquals("四川省成都市锦江区", added.getArea());
        screen = device.run("tap " + name);
        assertTrue(screen, screen.contains("TextView \"东大街100号\""));
        screen = device.run("tap 编辑");
        assertTrue(screen, screen.contains("TextView #res_org \"成都供电所\""));
        assertTrue(screen, screen.contains("TextView #share_property \"对外共享\""));
        assertTrue(screen, screen.contains("EditText #third_code_et \"CD-JJ-XQ-T1\""));
    }

    @Test
    public void anEditedSpotShowsItsNewValuesInTheDetailTheSearchListAndTheServer() throws Throwable {
        String name = unique("玉林东路小区");
        Device device = ResourceListActivityTest.openList();
        // Created through the use case rather than the form, so the edit starts from known values:
        // type 3, share property 1 and a third code.
        AddResourceUseCase add = new AddResourceUseCase(RuntimeEnvironment.getApplication());
        add.setOrgInfo("112");
        add.setAreaInfo("510000", "510100", "510107");
        add.setParams(3, name, "玉林东路1号");
        add.setShareProperty(1);
        add.setThirdCode("CD-WH-XQ-T2");
        await(add);

        device.run("tap search_text");
        device.run("type search_edit " + name);
        device.run("action search_edit");
        device.run("tap recycler_view#1");
        // Saving with the name cleared gives the name message; then the name, address, share
        // property and third code are changed.
        String screen = run(device, "tap 编辑",
                "type res_name ", "tap 保存", "toast \"请输入资源名称\"",
                "type res_name " + name + "乙",
                "type res_address 玉林东路2号",
                "tap share_property", "tap 对外共享", "tap ok",
                "type third_code_et CD-WH-XQ-T2B",
                "tap 保存");
        assertTrue(screen, screen.startsWith("== ResourceDetailActivity"));
        assertTrue(screen, screen.contains("toast \"资源修改成功\""));
        assertTrue(screen, screen.contains("TextView \"" + name + "乙\"\n"));
        assertTrue(screen, screen.contains("TextView \"玉林东路2号\""));
        screen = device.run("back");
        assertTrue(screen, screen.contains("1. 资源编号： | s"));
        assertTrue(screen, screen.contains("资源名称： | " + name + "乙 |"));

        GetResourceInfoListUseCase byCode = new GetResourceInfoListUseCase(RuntimeEnvironment.getApplication());
        byCode.setOrgId("1");
        byCode.setPage(1, 10);
        // Searching by the new third code finds the spot, so the keyword search also matches third
        // codes.
        byCode.setKeyWord("CD-WH-XQ-T2B");
        List<ResourceInfo> found = await(byCode).data;
        assertEquals(1, found.size());
        assertEquals(name + "乙", found.get(0).getSpotName());
        assertEquals("玉林东路2号", found.get(0).getSpotAddress());
        // Choosing the shared option in the form turned share property 1 into 2.
        assertEquals(2, found.get(0).getShareProperty());
    }

    @Test
    public void aSpotNameMayNotStartWithADigitOrAListedSpecialCharacter() throws Throwable {
        Device device = ResourceListActivityTest.openList();
        // Type and organisation are set first, so the name check is the one that answers these
        // saves.
        run(device, "tap add_btn", "tap res_type", "tap 小区", "tap res_org", "tap 成都供电所");
        // Leading spaces still give the digit message, so the name is checked after trimming;
        // names that pass reach the next check and get the area message.
        String[][] cases = {
                // name typed, message
                {"9号院", "资源名称不能以数字开头"},
                {"  9号院", "资源名称不能以数字开头"},
                {"#号院", "资源名称不能以特殊字符开头"},
                {"，号院", "资源名称不能以特殊字符开头"},
                {"_号院", "资源名称不能以特殊字符开头"},
                {"-号院", "资源名称不能以特殊字符开头"},
                // only the first character is checked, and only against the listed ones
                {"A-1号院", "请选择所属区域"},
                {"+号院", "请选择所属区域"},
                {"号院9", "请选择所属区域"},
        };
        for (String[] c : cases) {
            device.run("wait 3"); // the last message's toast goes
            device.run("type res_name " + c[0]);
            String screen = device.run("tap 保存");
            assertTrue(c[0] + "\n" + screen, screen.contains("toast \"" + c[1] + "\""));
        }
    }
}
