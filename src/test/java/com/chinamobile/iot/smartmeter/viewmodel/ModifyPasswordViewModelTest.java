/*
 * Checks the password change screen. A first login is sent to it, a change makes the new password
 * the only one that signs in, and each bad input shows its message without sending a request. The
 * change helper fills the three fields, taps confirm and returns the screen that follows. The
 * stored password is forgotten after each test so later sign-ins start clean.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Dialog;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordViewModelTest {

    @After
    public void forgetTheStoredPassword() throws Throwable {
        Phone.forget();
    }

    private static String change(Device device, String oldPw, String newPw, String again) {
        device.run("type old_password_et " + oldPw);
        device.run("type new_password_et " + newPw);
        device.run("type check_password_et " + again);
        return device.run("tap 确定");
    }

    /** wangwu (first login, used by this test alone) changes Init@2024 for good. */
    @Test
    public void aFirstLoginIsSentHereAndTheNewPasswordIsTheOneThatSignsIn() throws Throwable {
        Device device = Phone.signIn("wangwu", "Init@2024", "ModifyPasswordActivity");
        // Back goes on to the map; the pane brings the screen again
        assertTrue(device.run("back").startsWith("== MainActivity"));
        device.run("tap btn_menu");
        assertTrue(device.run("tap 修改密码").startsWith("== ModifyPasswordActivity"));

        String screen = change(device, "Init@2024", "Wang@2025", "Wang@2025");
        // A successful change signs the user out to the login screen.
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        assertTrue(screen, screen.contains("toast \"密码修改成功\""));
        device.run("wait 3");
        device.run("type account_name_et wangwu");
        device.run("type password_et Init@2024");
        screen = device.run("tap login_btn");
        // Once changed, the old password is refused and only the new one signs in.
        assertTrue(screen, screen.contains("toast \"用户名或密码错误\""));
        device.run("type password_et Wang@2025");
        screen = device.run("tap login_btn");
        assertTrue(screen, screen.startsWith("== MainActivity"));
    }

    @Test
    public void eachCheckShowsItsMessageAndSendsNothing() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap 修改密码");
        // The last dialog shown before the checks, kept to tell whether any later dialog appears.
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        // A new password that differs from the old one only in letter case counts as the same.
        // Five characters hit the minimum, six still miss the 8 to 16 range, letters alone are one
        // kind, seventeen characters are too many, and a space is refused.
        String[][] cases = {
                // old, new, again, message
                {"Meter@2024", "Abcd@1234", "Abcd@12345", "两次输入的新密码不一致"},
                {"Meter@2025", "Abcd@1234", "Abcd@1234", "原密码错误"},
                {"Meter@2024", "METER@2024", "METER@2024", "新密码不能与原密码相同"},
                {"Meter@2024", "Ab@12", "Ab@12", "新密码不能少于6位"},
                {"Meter@2024", "Ab@123", "Ab@123", "新密码须为8到16位，且包含字母、数字、符号中的至少两种"},
                {"Meter@2024", "abcdefgh", "abcdefgh", "新密码须为8到16位，且包含字母、数字、符号中的至少两种"},
                {"Meter@2024", "Abcd@1234567890ab", "Abcd@1234567890ab", "新密码须为8到16位，且包含字母、数字、符号中的至少两种"},
                {"Meter@2024", "Abcd 1234", "Abcd 1234", "新密码须为8到16位，且包含字母、数字、符号中的至少两种"},
        };
        for (String[] c : cases) {
            String screen = change(device, c[0], c[1], c[2]);
            assertTrue(screen, screen.startsWith("== ModifyPasswordActivity"));
            // Each message shows in a TextView on the same screen, not as a toast.
            assertTrue(screen, screen.contains("TextView \"" + c[3] + "\""));
        }
        // no request was sent: the change's progress dialog never showed
        assertSame(loginDialog, ShadowDialog.getLatestDialog());
    }
}
