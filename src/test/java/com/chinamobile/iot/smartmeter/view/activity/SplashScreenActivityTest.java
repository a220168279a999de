/*
 * Launches the app as the launcher would, with nothing stored, and checks that the splash screen
 * starts the login screen and finishes only after its delay. The main looper is advanced 1900 ms
 * and then 200 ms more: nothing started after the first step and a start after the second puts the
 * delay between them. The login activity is then built from the started intent, and its controls
 * are checked.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.os.Looper;

import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void withNothingStoredTheLauncherOpensTheLoginScreenAfterTheDelay() throws Throwable {
        // Clears what is stored, so the splash has no saved account to continue with.
        Phone.forget();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launch intent must target the splash screen, so the launcher entry is
        // tested too.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.login_btn).isShown());
        assertTrue(login.getBinding().accountNameEt.isShown());
        assertTrue(login.getBinding().passwordEt.isShown());
    }
}
