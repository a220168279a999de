package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The three detail screens: viewing a meter, switching it on and off, editing it. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailActivityTest {

    @After
    public void forgetTheStoredPassword() throws Throwable {
        Phone.forget();
    }

    private static void shows(String screen, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in\n" + screen, screen.contains(part));
        }
    }

    @Test
    public void eachTypeOpensItsDetailScreenWithTheServersFieldsItsBannerAndItsPhotos() throws Throwable {
        // smart meter 1002: online, high energy
        Device device = Phone.meter("8601202311010000000002", "StationDetailActivity");
        String screen = device.run("screen");
        shows(screen, "TextView #status \"高能耗\"", "TextView #resource_name \"春熙路基站\"",
                "TextView #meter_type \"填埋表\"", "TextView #meter_beilv \"1\"", "TextView #meter_interval \"1小时\"",
                "TextView #meter_status \"在线\"", "TextView #signal_value \"24\"", "TextView #meter_ip \"--\"",
                "Switch #smart_meter_switch checked", "ImageView photo ");

        // a tap on the install photo opens the viewer over the screen; Back closes it
        screen = device.run("tap l_pictures#1");
        shows(screen, "ImageView photo ");
        assertFalse(screen, screen.contains("#resource_name"));
        screen = device.run("back");
        shows(screen, "== StationDetailActivity", "TextView #resource_name \"春熙路基站\"");

        // image meter 2002: offline; its module's number and meter property
        device.run("back");
        device.run("type query_txt 3301001000456");
        screen = device.run("tap query_btn");
        shows(screen, "== ImageRecognitionMeterDetailActivity", "\"设备编号：8602202311010000000002\"",
                "TextView #resource_name \"人民南路路灯\"", "TextView #meter_type \"3301001000456\"",
                "TextView #meter_property \"单相电子表\"", "TextView #signal_value \"0\"", "ImageView photo ");

        // DC module 3002: offline banner, hall ranges
        device.run("back");
        device.run("type query_txt 8603202311010000000002");
        screen = device.run("tap query_btn");
        shows(screen, "== ZhiLiuMoKuaiDetailActivity", "TextView #status \"电表离线\"", "TextView #resource_name \"玉林小区\"",
                "TextView #hall_range1 \"100A\"", "TextView #hall_range3 \"50A\"", "TextView #meter_status \"离线\"",
                "ImageView photo ");
    }

    @Test
    public void theSwitchAsksFirstCancelPutsItBackAndOkChangesTheMeterOnTheServer() throws Throwable {
        Device device = Phone.meter("8601202311010000000005", "StationDetailActivity");
        String screen = device.run("tap smart_meter_switch");
        shows(screen, "TextView #message \"确定要关闭电表8601202311010000000005吗？\"");
        screen = device.run("tap 取消");
        shows(screen, "Switch #smart_meter_switch checked");
        // Back on the question puts it back too
        device.run("tap smart_meter_switch");
        shows(device.run("back"), "== StationDetailActivity", "Switch #smart_meter_switch checked");

        device.run("tap smart_meter_switch");
        screen = device.run("tap 确定");
        shows(screen, "Switch #smart_meter_switch unchecked", "toast \"电表状态切换成功\"");
        device.run("back");
        shows(device.run("tap query_btn"), "Switch #smart_meter_switch unchecked");

        // switched on again, as the other tests find it
        device.run("tap smart_meter_switch");
        device.run("tap 确定");
        device.run("back");
        shows(device.run("tap query_btn"), "Switch #smart_meter_switch checked");
    }

    @Test
    public void anEditedImageMeterShowsItsNewNumberRateTypeAndPhotosOnItsDetailScreen() throws Throwable {
        // image meter 2003, which only this test changes; its type is editable while it is switched off
        Device device = Phone.meter("5001001000789", "ImageRecognitionMeterDetailActivity");
        device.run("tap smart_meter_switch");
        device.run("tap 确定");
        String screen = device.run("tap edit");
        shows(screen, "== ImageMeterEditActivity", "TextView #title \"修改图像识别表\"",
                "TextView #fetch_interval_spinner \"单相电子表\"", "RecyclerView in #gridView, 2 rows");

        device.run("tap fetch_interval_spinner");
        device.run("tap 三相机械表");
        device.run("type beilv_et 0.5");
        shows(device.run("tap ok"), "== ImageMeterEditActivity", "toast \"倍率须在1到100之间\"");
        device.run("type beilv_et 2");
        device.run("type sn_et 5001001000790");
        // a tap on the server's photo opens no picker; the photo goes, two from the gallery come
        shows(device.run("tap gridView#1"), "== ImageMeterEditActivity");
        device.run("tap delete_btn");
        device.run("photos 2");
        device.run("tap gridView#1");
        device.run("tap image_grid#1");
        device.run("tap image_grid#2");
        device.run("tap confirm_btn");
        screen = device.run("tap ok");
        shows(screen, "== ImageRecognitionMeterDetailActivity", "toast \"图像识别表5001001000790修改成功\"",
                "TextView #meter_type \"5001001000790\"", "TextView #meter_beilv \"2\"", "TextView #meter_property \"三相机械表\"");
        assertTrue(screen, screen.split("ImageView photo ", -1).length == 3);

        // the saved type (device property 7) comes back into the edit screen; the old number is given back, as the
        // other tests find it
        shows(device.run("tap edit"), "TextView #fetch_interval_spinner \"三相机械表\"");
        device.run("type sn_et 5001001000789");
        shows(device.run("tap ok"), "TextView #meter_type \"5001001000789\"");
        device.run("tap smart_meter_switch");
        shows(device.run("tap 确定"), "Switch #smart_meter_switch checked");
    }
}
