/*
 * Checks that a stale session sends the user to sign in only once and then back to the screen in
 * use. The test signs in, makes the server's sessions expire, opens the alarm list, signs in again
 * and retries the list. The stored password is forgotten after the test so later sign-ins start
 * clean.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {

    @After
    public void forgetTheStoredPassword() throws Throwable {
        Phone.forget();
    }

    @Test
    public void aStaleTokenAsksForTheLoginOnceAndSigningInReturnsToTheScreen() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");

        // the server's sessions time out: the alarm screen's requests are each answered "0003"
        device.run("expire");
        String screen = device.run("tap 告警信息");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        assertTrue(screen, screen.contains("toast \"登录已失效，请重新登录\""));

        // one sign-in screen, however many requests found the token stale
        device.run("type password_et Meter@2024");
        screen = device.run("tap login_btn");
        assertTrue(screen, screen.startsWith("== WarnInfoActivity"));
        // The list still shows the error view from its stale requests, and retrying with the new
        // token loads the rows.
        screen = device.run("tap 告警加载失败，点击重试");
        assertTrue(screen, screen.contains("表号： | 8601202311010000000003 | "));
    }
}
