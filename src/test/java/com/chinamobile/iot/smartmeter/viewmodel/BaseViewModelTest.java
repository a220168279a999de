package com.chinamobile.iot.smartmeter.viewmodel;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.LogoutUseCase;
import com.chinamobile.iot.testing.Phone;
import com.chinamobile.iot.testing.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {

    @After
    public void forgetTheStoredPassword() throws Throwable {
        Phone.forget();
    }

    @Test
    public void aStaleTokenAsksForTheLoginAgainAndSigningInReturnsToTheScreen() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap 电表查询");
        device.run("type query_txt 8601202311010000000001");

        // the server no longer knows the app's token: the next request is answered "0003"
        Server.await(new LogoutUseCase(RuntimeEnvironment.getApplication()));
        String screen = device.run("tap query_btn");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        assertTrue(screen, screen.contains("toast \"登录已失效，请重新登录\""));

        device.run("type password_et Meter@2024");
        screen = device.run("tap login_btn");
        assertTrue(screen, screen.startsWith("== SmartMeterQueryActivity"));
        assertTrue(screen, screen.contains("\"8601202311010000000001\""));
        screen = device.run("tap query_btn");
        assertTrue(screen, screen.startsWith("== StationDetailActivity"));
    }
}
