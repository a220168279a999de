/*
 * Checks that the manual meter list shows its error view when its first page can't load. The test
 * signs in on a separate server, stops it, opens the list activity and polls the main looper until
 * the error view shows. The finally block restores the shared server and signs in there again for
 * the tests that run later.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.chinamobile.iot.domain.LoginUseCase;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.ManualMeterListActivity;
import com.chinamobile.iot.stubserver.StubServer;
import com.chinamobile.iot.testing.Server;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manual meter list when its server fails: the list's error view, declared in its layout. */
@RunWith(RobolectricTestRunner.class)
public class ManualMeterReadingViewModelTest {

    private static void login() throws Throwable {
        LoginUseCase login = new LoginUseCase(RuntimeEnvironment.getApplication());
        login.setLoginParam("zhangsan", "Meter@2024");
        // Stores the signed-in user's info in the app, since the list activity is opened directly
        // and not through the login screen.
        MyApp.getInstance().setUserInfo(Server.await(login));
    }

    @Test
    public void aFirstPageTheStoppedServerNeverAnswersShowsTheErrorView() throws Throwable {
        // The shared server's URL is kept so it can be restored.
        String shared = Server.start().baseUrl();
        // signed in on a server of its own, which then stops
        StubServer own = StubServer.start();
        System.setProperty("smartmeter.server", own.baseUrl());
        try {
            login();
            own.stop();
            ManualMeterListActivity activity = Robolectric.buildActivity(ManualMeterListActivity.class).setup().get();
            View error = ((EasyRecyclerView) activity.findViewById(R.id.recycler_view)).getErrorView();
            // Polls every 5 ms for up to 10000 ms, running main-thread work so the failed request
            // can bring up the error view.
            for (long end = System.currentTimeMillis() + 10000; !error.isShown() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertTrue(error.isShown());
            assertEquals("加载失败，点击重试", ((TextView) error).getText().toString());
        } finally {
            System.setProperty("smartmeter.server", shared);
            login();
        }
    }
}
