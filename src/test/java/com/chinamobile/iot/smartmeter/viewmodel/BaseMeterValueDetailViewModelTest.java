/*
 * Checks the start and end dates a power-reading view model shows and the limits its date pickers
 * get. Setting an install date makes the start the later of one month back and the install day,
 * and makes the end today. Each pick call opens a date dialog, read as the latest one, bounded
 * below by the start of the install day and above by today.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.chinamobile.iot.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseMeterValueDetailViewModelTest {

    private static long startOf(LocalDate day) {
        // Midnight of the day in the default zone, in epoch milliseconds, the form that DatePicker
        // bounds take.
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void theDatesStartAMonthBackButNotBeforeTheInstallDayAndThePickersStopAtInstallDayAndToday() throws Throwable {
        // the app's server setting, read once, points at the stand-in whichever test runs first
        Server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalDate today = LocalDate.now();

        // installed long ago: the last month up to today
        NowPowerViewModel old = new NowPowerViewModel(activity, 0);
        old.setInstallDate("2024-05-06 10:00:00");
        // This install is more than a month old, so one month back is the later date and becomes
        // the start.
        assertEquals(today.minusMonths(1).toString(), old.obsStartTime.get());
        assertEquals(today.toString(), old.obsEndTime.get());
        old.pickStartTime();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(startOf(LocalDate.of(2024, 5, 6)), picker.getMinDate());
        // The upper bound is checked as a range because it may be today's midnight or any moment
        // up to now.
        assertTrue(picker.getMaxDate() >= startOf(today) && picker.getMaxDate() <= System.currentTimeMillis());

        // installed ten days ago: from the install day
        NowPowerViewModel recent = new NowPowerViewModel(activity, 0);
        recent.setInstallDate(today.minusDays(10) + " 15:30:00");
        // Ten days back is later than one month back, so the install day becomes the start.
        assertEquals(today.minusDays(10).toString(), recent.obsStartTime.get());
        recent.pickEndTime();
        picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(startOf(today.minusDays(10)), picker.getMinDate());
    }
}
