package com.chinamobile.iot.testing;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.LogoutUseCase;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The device stand-in with the app started and an account signed in from the login screen. */
public final class Phone {

    private Phone() {
    }

    /** Signs out, which forgets the stored password: tests share the app's DataManager, where it stays. */
    public static void forget() throws Throwable {
        Server.start();
        Server.await(new LogoutUseCase(RuntimeEnvironment.getApplication()));
    }

    /** Starts the app with no password stored and waits out the splash. */
    public static Device atLogin() throws Throwable {
        forget();
        Device device = new Device();
        device.launch();
        String screen = device.run("wait 2");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        return device;
    }

    /** Signs in from the login screen; the screen after the login button is asserted to begin with first. */
    public static Device signIn(String account, String password, String first) throws Throwable {
        Device device = atLogin();
        device.run("type account_name_et " + account);
        device.run("type password_et " + password);
        String screen = device.run("tap login_btn");
        assertTrue(screen, screen.startsWith("== " + first));
        return device;
    }

    /** Signs zhangsan in and looks a meter up from the pane's meter query; its detail screen, first, is asserted. */
    public static Device meter(String number, String first) throws Throwable {
        Device device = signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        device.run("tap 电表查询");
        device.run("type query_txt " + number);
        String screen = device.run("tap query_btn");
        assertTrue(screen, screen.startsWith("== " + first));
        return device;
    }
}
