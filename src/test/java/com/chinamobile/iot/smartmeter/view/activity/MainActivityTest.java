/*
 * Robolectric tests that drive the app's map screen through a scripted Device, which takes text
 * commands ("tap", "type", "wait", "back") and returns a text dump of the screen that the tests
 * then check with substring and regex asserts. Each test first calls openMap, which signs in and
 * sets the shared device field, so openMap must come before any device.run. The tests cover the
 * opening position and its refresh, the zoom bands that decide what is drawn, the limits of the
 * zoom buttons, the location button, pin popups and keyword search.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.baidu.mapapi.map.MapView;
import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.domain.LogoutUseCase;
import com.chinamobile.iot.domain.StoreAddrLocUseCase;
import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The map screen run from the start command as zhangsan (成都市), on the server's meters. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set only by openMap, so a test that skips openMap would call run on a null device.
     */
    private Device device;

    /** Starts the app, logs zhangsan in and returns the map screen. */
    private String openMap() throws Throwable {
        Server.start();
        // Logging out before launch clears any session left by an earlier test, so the app starts
        // on the login form whose fields are typed into below.
        Server.await(new LogoutUseCase(RuntimeEnvironment.getApplication()));
        device = new Device();
        device.launch();
        // The wait argument is in seconds, as the 299 + 1 split against the five-minute refresh in
        // the first test shows; two seconds gives the login form time to settle before typing.
        device.run("wait 2");
        device.run("type account_name_et zhangsan");
        device.run("type password_et Meter@2024");
        // Fails unless the login lands on MainActivity, and hands the dump back so callers can
        // check more in it.
        return shows(device.run("tap login_btn"), "== MainActivity");
    }

    /**
     * Asserts that every part occurs in the dump, reporting the missing part together with the
     * whole screen; the screen is returned so a call can be chained or kept.
     */
    private static String shows(String screen, String... parts) {
        for (String part : parts) {
            assertTrue(part + " not in:\n" + screen, screen.contains(part));
        }
        return screen;
    }

    @Test
    public void theMapOpensOnTheAccountsCityAndRefreshesEveryFiveMinutesAndOnReturn() throws Throwable {
        // The map opens at zoom 12.1 on the geocoded centre of the account's city, which is the
        // district band, so it shows one bubble per district, two in all.
        String screen = shows(openMap(), "2 markers, zoom 12.1 at 30.6799,104.0679");
        // a count bubble for each district
        assertTrue(screen, screen.matches("(?s).*\\n    1\\. 锦江区 \\| \\d+\\n    2\\. 武侯区 \\| \\d+\\n.*"));
        // the geocoder's place of 成都市 is kept in the local store for the next start
        City stored = new StoreAddrLocUseCase(RuntimeEnvironment.getApplication())
                .getStoredCityGps(new City("成都市", "510100", "510000"));
        // A tolerance of 1e-4 matches the four decimals printed in the dump.
        assertEquals(30.6799, stored.getLat(), 1e-4);
        assertEquals(104.0679, stored.getLng(), 1e-4);

        // The only resumed activity at this point is MainActivity, so its map view can be reached
        // directly to clear its markers behind the app's back.
        MapView mapView = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .iterator().next().findViewById(R.id.baidu_map_view);
        mapView.getMap().clear();
        // With the markers cleared, none return after 299 seconds, and both are back at 300, so a
        // redraw comes from the five-minute timer and not from anything sooner.
        shows(device.run("wait 299"), "0 markers");
        shows(device.run("wait 1"), "2 markers", "1. 锦江区 | ");

        // Cleared again, then the search screen is opened and left, which redraws the markers at
        // once without any waiting.
        mapView.getMap().clear();
        device.run("tap search_edit");
        shows(device.run("back"), "== MainActivity", "2 markers", "1. 锦江区 | ");
    }

    @Test
    public void theZoomBandDecidesBetweenNothingAreaCountsAndMeterPins() throws Throwable {
        openMap();
        // Bands worked from the taps below: under 7 nothing, 7 to 9 a province bubble, 9 to 12
        // city bubbles, 12 to 15 district bubbles, 15 and above meter pins; so 12.1 minus 1 gives
        // 11.1, a city.
        shows(device.run("tap zoom_out_btn"), "zoom 11.1", "1 markers", "1. 成都市 | ");
        device.run("tap zoom_out_btn");
        device.run("tap zoom_out_btn");
        shows(device.run("tap zoom_out_btn"), "zoom 8.1", "1 markers", "1. 四川省 | ");
        // a bubble zooms to the lower bound of the next finer band, on the area
        shows(device.run("tap 四川省"), "zoom 9.0", "1 markers", "1. 成都市 | ");
        shows(device.run("tap zoom_out_btn"), "zoom 8.0", "1. 四川省 | ");
        shows(device.run("tap zoom_out_btn"), "zoom 7.0", "1. 四川省 | ");
        // At 6.0 the zoom is under the lowest band, so no markers are drawn.
        shows(device.run("tap zoom_out_btn"), "0 markers, zoom 6.0");
        shows(device.run("tap zoom_in_btn"), "zoom 7.0", "1. 四川省 | ");
        device.run("tap 四川省");
        shows(device.run("tap 成都市"), "zoom 12.0", "锦江区 | ", "武侯区 | ");
        shows(device.run("tap zoom_out_btn"), "zoom 11.0", "1 markers", "1. 成都市 | ");
        device.run("tap zoom_in_btn");
        // At 15.0 the bubbles give way to meter pins, drawn as station images and not as counts.
        shows(device.run("tap 锦江区"), "zoom 15.0", "1. image ic_station_nor");
        shows(device.run("tap zoom_out_btn"), "zoom 14.0", "1 markers", "1. 锦江区 | ");
    }

    @Test
    public void theZoomButtonsAreDisabledAtTheMapsLimits() throws Throwable {
        openMap();
        String screen = null;
        for (int i = 0; i < 9; i++) {
            // Starting from 12.1, nine zoom-ins would give 21.1, but the zoom stops at the map's
            // maximum of 21.0.
            screen = device.run("tap zoom_in_btn");
        }
        // The trailing newline after zoom_out_btn makes sure no "disabled" follows it, so only the
        // zoom-in button is off.
        shows(screen, "zoom 21.0", "ImageView #zoom_in_btn disabled", "ImageView #zoom_out_btn\n");
        shows(device.run("tap zoom_in_btn"), "\"zoom_in_btn\" is disabled", "zoom 21.0");
        shows(device.run("tap zoom_out_btn"), "zoom 20.0", "ImageView #zoom_in_btn\n", "ImageView #zoom_out_btn\n");
        // From 20.0, sixteen steps of 1 reach 4.0, the minimum, where the zoom-out button turns
        // off.
        for (int i = 0; i < 16; i++) {
            screen = device.run("tap zoom_out_btn");
        }
        shows(screen, "zoom 4.0", "ImageView #zoom_out_btn disabled", "ImageView #zoom_in_btn\n");
        shows(device.run("tap zoom_out_btn"), "\"zoom_out_btn\" is disabled");
        shows(device.run("tap zoom_in_btn"), "zoom 5.0", "ImageView #zoom_out_btn\n");
    }

    @Test
    public void theLocationFixShowsOnTheMapAndTheButtonRecentresThere() throws Throwable {
        // the location stand-in's fix (its default place, in 重庆)
        shows(openMap(), "zoom 12.1 at 30.6799,104.0679, my location 29.5600,106.5500");
        // The button recentres on the location fix and keeps the zoom at 12.1.
        shows(device.run("tap my_loc_btn"), "zoom 12.1 at 29.5600,106.5500");
    }

    @Test
    public void aTappedPinShowsItsMeterWhichOpensTheDetailOfItsTypeOrTheNavigationChoice() throws Throwable {
        openMap();
        shows(device.run("tap 锦江区"), "zoom 15.0");
        // baidu_map_view#n taps the nth marker; pins 1 and 3 share the station name but belong to
        // meters of different types, so they open different detail screens.
        shows(device.run("tap baidu_map_view#1"), "popup", "#station_name \"锦江机房\"", "#station_status \"正常\"",
                "#station_addr \"成都市锦江区红星路二段85号\"");
        // Tapping the popup's name opens the detail screen for a meter whose number starts 8601,
        // while the container of pin 3's popup opens the one for 8603.
        shows(device.run("tap station_name"), "== StationDetailActivity", "IMEI：8601202311010000000001");
        device.run("back");
        shows(device.run("tap baidu_map_view#3"), "#station_name \"锦江机房\"");
        shows(device.run("tap station_container"), "== ZhiLiuMoKuaiDetailActivity", "IMEI：8603202311010000000001");
        device.run("back");
        shows(device.run("tap baidu_map_view#2"), "#station_name \"春熙路基站\"", "#station_status \"高能耗\"");
        // no navigation app on the device: each of the three is offered as not installed
        shows(device.run("tap nav_btn"), "Button #baidu_navi_btn \"未安装\" disabled",
                "Button #qq_navi_btn \"未安装\" disabled", "Button #gaode_navi_btn \"未安装\" disabled");
    }

    @Test
    public void aSearchedKeywordsMetersListOnTheMapAndATappedOneIsShownUntilBack() throws Throwable {
        openMap();
        device.run("tap search_edit");
        device.run("type search_edit 不存在的表");
        // A keyword with no match leaves the user on the map with a toast that names the keyword.
        shows(device.run("tap 搜索"), "== MainActivity", "toast \"没有找到与“不存在的表”相关的电表\"");

        device.run("tap search_edit");
        device.run("type search_edit 水井街");
        // The keyboard's action key submits the search, and the results list all matches, two
        // here.
        shows(device.run("action search_edit"), "“水井街”的搜索结果，共2条", "2. 水井坊小区 | 成都市锦江区水井街36号");
        // Picking a result shows only that meter, at zoom 15.0 on its position, with its popup
        // already open.
        shows(device.run("tap result_view#2"), "1 markers, zoom 15.0 at 30.6483,104.0945", "#station_status \"正常\"");
        shows(device.run("tap station_name"), "== ImageRecognitionMeterDetailActivity");
        // the map shows the one meter until Back turns the refresh on again
        shows(device.run("back"), "== MainActivity", "1 markers");
        // The second Back ends the search view: the hint returns to the search field and the full
        // set of pins is drawn again.
        shows(device.run("back"), "image ic_station_offline", "TextView #search_edit hint");
    }
}
