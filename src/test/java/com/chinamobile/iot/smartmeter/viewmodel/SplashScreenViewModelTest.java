/*
 * Checks two things the splash screen does on start: signing a stored account in during its delay,
 * and clearing the local store when the stored version code is older than the build. The first
 * test signs in through Phone, relaunches and waits on the device clock, then replaces the stored
 * password so the next launch is refused. The @After step signs out, because the stored password
 * lives in the shared DataManager and would carry into later tests.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import com.chinamobile.iot.data.datasource.DataManager;
import com.chinamobile.iot.data.db.SmartMeterLocalDataSource;
import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.smartmeter.BuildConfig;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.view.activity.SplashScreenActivity;
import com.chinamobile.iot.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenViewModelTest {

    /**
     * Runs after each test, including a failing one, so no test starts with a password already
     * stored.
     */
    @After
    public void forgetTheStoredPassword() throws Throwable {
        Phone.forget();
    }

    @Test
    public void theStoredAccountSignsInDuringTheDelayARefusedOneStopsAtLogin() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");

        // the next start signs the stored account in while the splash waits
        assertTrue(device.run("launch").startsWith("== SplashScreenActivity"));
        String screen = device.run("wait 2");
        assertTrue(screen, screen.startsWith("== MainActivity"));
        assertTrue(screen, screen.contains("锦江区 | "));

        // a stored password the server no longer takes (changed elsewhere) ends at the login screen
        DataManager.getInstance(RuntimeEnvironment.getApplication()).putSpData("key_account_password", "Other@2024");
        device.run("launch");
        screen = device.run("wait 2");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        assertTrue(screen, screen.contains("toast \"用户名或密码错误\""));
    }

    @Test
    public void aNewerVersionCodeClearsTheLocalStoreOnce() {
        SmartMeterLocalDataSource store = SmartMeterLocalDataSource.getDataSourceInstance(RuntimeEnvironment.getApplication());
        store.clearWarnMenuJsonStr();
        store.storeWarnMenuJsonStr(0, "{}");
        // One below the build's code, e.g. 7 stored against a build of 8, so the splash sees an
        // older version, clears the store and then stores 8.
        MyApp.getInstance().storeVersionCode(BuildConfig.VERSION_CODE - 1);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertNull(store.getWarnMenuJsonStr(0));
        assertEquals(BuildConfig.VERSION_CODE, MyApp.getInstance().getVersionCode());

        // the same version again: what is stored stays
        store.storeWarnMenuJsonStr(0, "{}");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals("{}", store.getWarnMenuJsonStr(0));
    }
}
