/*
 * Types account and password pairs into the login screen and checks that each failing local check
 * shows its own toast without leaving the screen; because no progress dialog ever appeared, no
 * login was sent. A well-formed but unknown account then reaches the server, which brings up the
 * progress dialog and the server's rejection message.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.app.ProgressDialog;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void forgetTheStoredPassword() throws Throwable {
        Phone.forget();
    }

    @Test
    public void eachCheckShowsItsMessageAndSendsNothing() throws Throwable {
        Device device = Phone.atLogin();
        // Cases: an empty account, an empty password, a four-character account, five characters
        // with no letter or digit, and a seven-character password.
        String[][] cases = {
                // account, password, message
                {"", "Meter@2024", "请输入用户名"},
                {"zhangsan", "", "请输入密码"},
                {"lisi", "Meter@2024", "用户名至少5位，且须包含字母或数字"},
                {"_____", "Meter@2024", "用户名至少5位，且须包含字母或数字"},
                {"zhangsan", "1234567", "密码不能少于8位"},
        };
        // Waiting lets the previous toast disappear, so a repeated message must come from this
        // tap.
        for (String[] c : cases) {
            device.run("wait 3"); // the last message's toast goes
            device.run("type account_name_et " + c[0]);
            device.run("type password_et " + c[1]);
            String screen = device.run("tap login_btn");
            assertTrue(screen, screen.startsWith("== LoginActivity"));
            assertTrue(screen, screen.contains("toast \"" + c[2] + "\""));
        }
        // no request was sent: the login's progress dialog never showed
        assertNull(ShadowDialog.getLatestDialog());

        // five characters with a letter pass the checks: the server answers
        device.run("type account_name_et zhang");
        device.run("type password_et Meter@2024");
        String screen = device.run("tap login_btn");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        assertTrue(screen, screen.contains("toast \"用户名或密码错误\""));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
