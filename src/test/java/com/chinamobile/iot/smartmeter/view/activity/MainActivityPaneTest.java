/*
 * Signs in through Phone.signIn and exercises the map screen's side pane. It covers the upgrade
 * item's red dot and check, driven by a system property the update service reads; sign-out
 * clearing the stored password so the next launch stops at login; and the entries opening their
 * screens online and the no-network dialog offline, ending with the double back press that leaves
 * the app. Phone.forget after each test clears the stored password.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Context;
import android.net.ConnectivityManager;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.LoadStoredAccountInfoUseCase;
import com.chinamobile.iot.smartmeter.BuildConfig;
import com.chinamobile.iot.testing.Phone;
import com.chinamobile.iot.testing.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side pane of the map screen, as zhangsan. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPaneTest {

    @After
    public void forgetTheStoredPassword() throws Throwable {
        Phone.forget();
    }

    @Test
    public void aNewerVersionPutsTheRedDotOnTheUpgradeItemAndTheCheckTellsOfIt() throws Throwable {
        // the update service knows only the app's own version: no red dot
        System.setProperty("smartmeter.update.versionCode", String.valueOf(BuildConfig.VERSION_CODE));
        try {
            Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
            String screen = device.run("tap btn_menu");
            assertTrue(screen, screen.contains("TextView #pane_item_upgrade \"检查更新\"\n"));
            assertTrue(screen, screen.contains("TextView #version_name \"版本：v1.2.4.5.00\""));

            System.setProperty("smartmeter.update.versionCode", String.valueOf(BuildConfig.VERSION_CODE + 1));
            // Relaunching makes the app check again with the raised version; the wait lets the
            // answer arrive before the pane opens.
            device.run("launch");
            device.run("wait 2");
            screen = device.run("tap btn_menu");
            assertTrue(screen, screen.contains("TextView #pane_item_upgrade \"检查更新\" with red_circle_btn at the end"));
            screen = device.run("tap pane_item_upgrade");
            assertTrue(screen, screen.contains("toast \"发现新版本（" + (BuildConfig.VERSION_CODE + 1) + "）\""));
        } finally {
            System.clearProperty("smartmeter.update.versionCode");
        }
    }

    @Test
    public void signingOutForgetsThePasswordSoTheNextStartStopsAtLogin() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap 退出登录");
        String screen = device.run("tap 确定");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        assertTrue(screen, screen.contains("EditText #password_et \"\""));
        assertEquals("", Server.await(new LoadStoredAccountInfoUseCase(RuntimeEnvironment.getApplication())).getPassword());

        assertTrue(device.run("back").startsWith("== home screen"));
        // Launching again with no stored password must stop at login instead of signing in.
        device.launch();
        screen = device.run("wait 2");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
    }

    @Test
    public void theEntriesOpenTheirScreensOrWithNoNetworkTheDialogAndBackTwiceLeaves() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        String[][] entries = {
                {"扫码安装", "CaptureActivity"},
                {"电表查询", "SmartMeterQueryActivity"},
                {"告警信息", "WarnInfoActivity"},
                {"手工抄表", "ManualMeterListActivity"},
                {"网点管理", "ResourceListActivity"},
        };
        // With a network, each entry opens its screen and back returns to the map screen.
        for (String[] entry : entries) {
            device.run("tap btn_menu");
            String screen = device.run("tap " + entry[0]);
            assertTrue(screen, screen.startsWith("== " + entry[1]));
            assertTrue(device.run("back").startsWith("== MainActivity"));
        }

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app's connectivity check sees as no network here.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The loop starts at 1, so the scan entry is not tried offline; the others show the dialog
        // and stay on the map screen.
        for (int i = 1; i < entries.length; i++) {
            String screen = device.run("tap " + entries[i][0]);
            assertTrue(screen, screen.startsWith("== MainActivity"));
            assertTrue(screen, screen.contains("TextView #message \"当前没有网络，请检查网络设置\""));
            // Confirming closes the dialog, so none is left in the screen dump.
            assertFalse(device.run("tap 确定").contains("dialog"));
        }

        assertFalse(device.run("back").contains("扫码安装")); // the pane closes
        // The first back on the map screen only shows the exit prompt; the second back leaves the
        // app.
        assertTrue(device.run("back").contains("toast \"再按一次退出程序\""));
        assertTrue(device.run("back").startsWith("== home screen"));
    }
}
