/*
 * Checks which status banner the station detail screen shows for three meters. banner() opens the
 * screen from an intent that carries both the serial and a SmartMeterDetail, so the screen gets
 * the meter directly. It then runs the pending data bindings and returns the status view. Together
 * the cases show that being offline outranks high energy, and that an online meter at status 0
 * hides the banner.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.StationDetailActivity;
import com.chinamobile.iot.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StationDetailViewModelTest {

    /** The banner of a detail screen opened with the meter in hand (no load from the server). */
    private static TextView banner(boolean online, int highEnergy) {
        SmartMeterDetail meter = new SmartMeterDetail();
        meter.setSn("8601202399990000000001");
        meter.setOnline(online);
        meter.setHighEnergyStatus(highEnergy);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationDetailActivity.class)
                .putExtra("key_smart_meter_sn", meter.getSn()).putExtra("key_smart_meter_detail", meter);
        StationDetailActivity activity = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();
        // Data binding applies changes on a later frame; running it now makes the banner's
        // visibility and text match the meter before they are read.
        activity.getBinding().executePendingBindings();
        return activity.findViewById(R.id.status);
    }

    @Test
    public void anOfflineMeterShowsOfflineEvenAtHighEnergyAndANormalOnlineOneNoBanner() throws Throwable {
        // the app's server setting, read once, points at the stand-in whichever test runs first
        Server.start();
        assertEquals(View.GONE, banner(true, 0).getVisibility());

        TextView high = banner(true, 1);
        assertEquals(View.VISIBLE, high.getVisibility());
        assertEquals("高能耗", high.getText().toString());

        // An offline meter with high energy 1 still reads offline, so the offline state is checked
        // ahead of the energy state.
        TextView offline = banner(false, 1);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals("电表离线", offline.getText().toString());
    }
}
