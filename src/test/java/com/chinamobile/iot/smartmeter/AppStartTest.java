package com.chinamobile.iot.smartmeter;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.LogoutUseCase;
import com.chinamobile.iot.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theUserWaitsOutTheSplashLogsInAndSeesTheCitysDistrictsOnTheMap() throws Throwable {
        Server.start();
        // nobody logged in: tests share the app's DataManager, which keeps the last login's password
        Server.await(new LogoutUseCase(RuntimeEnvironment.getApplication()));
        Device device = new Device();
        String screen = device.launch();
        assertTrue(screen, screen.startsWith("== SplashScreenActivity"));

        screen = device.run("wait 2");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        device.run("type account_name_et zhangsan");
        device.run("type password_et Meter@2024");
        screen = device.run("tap login_btn");

        // zhangsan manages 成都市: the map opens on it with a count bubble for each district
        assertTrue(screen, screen.startsWith("== MainActivity"));
        assertTrue(screen, screen.contains("MapView #baidu_map_view, 2 markers"));
        assertTrue(screen, screen.matches("(?s).*\\n    \\d\\. 锦江区 \\| \\d+\\n.*"));
        assertTrue(screen, screen.matches("(?s).*\\n    \\d\\. 武侯区 \\| \\d+\\n.*"));

        // logging out forgets the stored password and brings back the login screen
        device.run("tap btn_menu");
        device.run("tap 退出登录");
        screen = device.run("tap OK");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
    }
}
