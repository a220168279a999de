/*
 * Checks the date ranges of the manual meter detail and reading-entry view models against the
 * install date of the info they are given. The detail starts its range a month back or on the
 * install day, whichever is later, and ends today. Each pick call opens a date dialog that the
 * picker helper reads as the latest one, so the helper must be called after the pick.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dates of a manual meter's readings: the range shown first, and what the pickers offer. */
@RunWith(RobolectricTestRunner.class)
public class ManualMeterDetailViewModelTest {

    private static ManualMeterDetailInfo installed(LocalDate day) {
        ManualMeterDetailInfo info = new ManualMeterDetailInfo();
        // A null day gives info with no install date, the case of an unknown install.
        info.setInstallDate(day == null ? null : day.toString());
        return info;
    }

    private static DatePicker picker() {
        return ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
    }

    private static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void theRangeStartsAMonthBackButNotBeforeTheInstallDateUpToToday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalDate today = LocalDate.now();
        // One view model serves both cases; setting new info recomputes the start.
        ManualMeterDetailViewModel detail = new ManualMeterDetailViewModel(activity);

        detail.setManualMeterDetailInfo(installed(LocalDate.of(2023, 8, 21)));
        assertEquals(today.minusMonths(1).toString(), detail.getObsStartTime().get());
        assertEquals(today.toString(), detail.getObsEndTime().get());
        detail.pickStartTime();
        assertEquals(startOf(LocalDate.of(2023, 8, 21)), picker().getMinDate());
        // The maximum is checked only from below, since it may fall anywhere within today.
        assertTrue(picker().getMaxDate() >= startOf(today));
        detail.pickEndTime();
        assertEquals(startOf(LocalDate.of(2023, 8, 21)), picker().getMinDate());

        // installed ten days ago: the range starts on the install date
        detail.setManualMeterDetailInfo(installed(today.minusDays(10)));
        assertEquals(today.minusDays(10).toString(), detail.getObsStartTime().get());

        // a new reading: dated up to today, not before the install date; none known, no lower bound
        ManualMeterReadingInsertViewModel insert = new ManualMeterReadingInsertViewModel(activity);
        // Before any info is set, the reading's date is already today.
        assertEquals(today.toString(), insert.getTimeObs().get());
        insert.setInfo(installed(today.minusDays(10)));
        insert.pickTime();
        assertEquals(startOf(today.minusDays(10)), picker().getMinDate());
        assertTrue(picker().getMaxDate() >= startOf(today));
        insert.setInfo(installed(null));
        insert.pickTime();
        // Checked against the start of 1901, a day far before any install.
        assertTrue(picker().getMinDate() < startOf(LocalDate.of(1901, 1, 1)));
    }
}
