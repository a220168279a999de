/*
 * Drives the spots list and provides helpers that other screen tests share: openList signs in and
 * navigates to the list, front finds the resumed activity, and adapter and scrollToEnd reach into
 * its RecyclerView. The tests check paging against the total the server reports, the error view
 * when the server cannot be reached, and that a broadcast carrying a changed spot updates both its
 * row and its edit screen.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.GetResourceInfoListUseCase;
import com.chinamobile.iot.domain.LoginUseCase;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.stubserver.StubServer;
import com.chinamobile.iot.testing.Phone;
import com.chinamobile.iot.testing.Server;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The spots list (pane → 网点管理) as zhangsan (org 1) sees it on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ResourceListActivityTest {

    /**
     * Returns the device with the list in front; the detail and search tests start from here.
     */
    static Device openList() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        String screen = device.run("tap 网点管理");
        assertTrue(screen, screen.startsWith("== ResourceListActivity"));
        return device;
    }

    static Activity front() {
        // Takes the first resumed activity; with none resumed, next() throws
        // NoSuchElementException.
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
    }

    /**
     * Depth-first search returning the first RecyclerView at or below v, or null. The loop
     * condition fails at once for a non-ViewGroup, which ends the recursion at leaves.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static RecyclerArrayAdapter<ResourceInfo> adapter() {
        // The view found by recycler_view may wrap the list, so recycler digs down to the real
        // RecyclerView; a null there throws here.
        return (RecyclerArrayAdapter<ResourceInfo>) recycler(front().findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Scrolls the front list to its end until the "no more" footer shows; returns its spots. */
    static List<ResourceInfo> scrollToEnd(Device device) {
        RecyclerView list = recycler(front().findViewById(R.id.recycler_view));
        String screen = "";
        // At most ten rounds, each scrolling to the current last item so the next page loads, then
        // waiting one second; the loop stops early once the footer text shows.
        for (int i = 0; i < 10 && !screen.contains("没有更多了"); i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            screen = device.run("wait 1");
        }
        assertTrue(screen, screen.contains("没有更多了"));
        return adapter().getAllData();
    }

    @Test
    public void theListShowsTheOrgsSpotsTenAPageUntilNoMore() throws Throwable {
        Device device = openList();
        String screen = device.screen();
        assertTrue(screen, screen.contains("1. 资源编号： | s01 | 资源类型： | 机房 | 资源名称： | 锦江机房 | 所属区域： | 四川省成都市锦江区"));
        assertTrue(screen, screen.contains("2. 资源编号： | s02 | 资源类型： | 基站 | 资源名称： | 春熙路基站 |"));
        // The first page holds ten rows, the page size asked for.
        assertEquals(10, adapter().getAllData().size());

        // what the server holds for org 1 now (tests may have added spots)
        GetResourceInfoListUseCase all = new GetResourceInfoListUseCase(RuntimeEnvironment.getApplication());
        all.setOrgId("1");
        all.setPage(1, 10);
        // maxCount is the server's total for org 1; requiring more than 10 makes sure a second
        // page exists to load.
        int total = Server.await(all).maxCount;
        assertTrue(String.valueOf(total), total > 10);
        List<ResourceInfo> spots = scrollToEnd(device);
        assertEquals(total, spots.size());
        // The set compares by ResourceInfo's equals and hashCode; an equal size means no spot was
        // added twice.
        assertEquals(total, new HashSet<>(spots).size());
        // past the last page nothing more comes
        scrollToEnd(device);
        assertEquals(total, adapter().getAllData().size());
    }

    @Test
    public void withTheServerStoppedTheListShowsItsErrorView() throws Throwable {
        // Keeps the shared server's URL so the finally block can point the app back at it.
        String shared = Server.start().baseUrl();
        StubServer down = StubServer.start();
        System.setProperty("smartmeter.server", down.baseUrl());
        try {
            Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
            device.run("tap btn_menu");
            // The stub is stopped only after sign-in and the menu tap, so the failing request is
            // the one the list screen makes.
            down.stop();
            String screen = device.run("tap 网点管理");
            assertTrue(screen, screen.startsWith("== ResourceListActivity"));
            assertTrue(screen, screen.contains("资源加载失败，点击重试"));
        } finally {
            System.setProperty("smartmeter.server", shared);
            // Signs in again against the shared server, so later tests start from a login made
            // there rather than with the stopped stub.
            LoginUseCase login = new LoginUseCase(RuntimeEnvironment.getApplication());
            login.setLoginParam("zhangsan", "Meter@2024");
            Server.await(login);
        }
    }

    @Test
    public void aChangedSpotsThirdPartyCodeAndSharePropertyReachTheListsRow() throws Throwable {
        Device device = openList();
        // the edit screen's broadcast as a phone delivers it: a parcelled copy of the spot
        Parcel parcel = Parcel.obtain();
        // Index 1 is the second row, s02.
        adapter().getItem(1).writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the first byte written.
        parcel.setDataPosition(0);
        ResourceInfo changed = ResourceInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        changed.setSpotName("春熙路基站乙");
        changed.setThirdPartCode("CD-JJ-JZ-002B");
        changed.setShareProperty(1);
        MyApp.getInstance().sendBroadcast(new Intent("action_resource_info_changed").putExtra("key_resource_info", changed));

        String screen = device.run("screen");
        assertTrue(screen, screen.contains("2. 资源编号： | s02 | 资源类型： | 基站 | 资源名称： | 春熙路基站乙 |"));
        device.run("tap recycler_view#2");
        screen = device.run("tap 编辑");
        assertTrue(screen, screen.contains("EditText #res_name \"春熙路基站乙\""));
        assertTrue(screen, screen.contains("EditText #third_code_et \"CD-JJ-JZ-002B\""));
        // Share property 1, set above, is what the edit screen shows as "自建".
        assertTrue(screen, screen.contains("TextView #share_property \"自建\""));
    }
}
