/*
 * Checks how the city comparison codes its result: 1 when two cities match, -1 when they differ,
 * and 0 when either name is null.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FetchGpsInMapViewModelTest {

    @Test
    public void citiesCompareByTheNameBeforeTheirShiAndAnUnknownCityPasses() {
        assertEquals(1, FetchGpsInMapViewModel.isTowCitySame("成都市", "成都市"));
        // The second name may run on past 市, as a district does, and still match.
        assertEquals(1, FetchGpsInMapViewModel.isTowCitySame("成都市", "成都市锦江区"));
        assertEquals(-1, FetchGpsInMapViewModel.isTowCitySame("成都市", "重庆市"));
        // without 市 on both sides the whole names must match
        assertEquals(-1, FetchGpsInMapViewModel.isTowCitySame("成都", "成都市"));
        assertEquals(1, FetchGpsInMapViewModel.isTowCitySame("成都", "成都"));
        assertEquals(0, FetchGpsInMapViewModel.isTowCitySame(null, "成都市"));
        assertEquals(0, FetchGpsInMapViewModel.isTowCitySame("成都市", null));
    }
}
