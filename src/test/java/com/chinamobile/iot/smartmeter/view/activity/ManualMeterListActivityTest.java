package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.device.Device;
import com.chinamobile.iot.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing the manual meters (pane → 手工抄表) as zhangsan, on a screen tall enough for every page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ManualMeterListActivityTest {

    private static final Pattern ROW = Pattern.compile("\\n    \\d+\\. (\\d{13}) \\| (\\S+) \\| (\\S+) \\|");

    /** The rows of the meter list, each as "number type org". */
    private static List<String> rows(String screen) {
        List<String> rows = new ArrayList<>();
        Matcher m = ROW.matcher(screen);
        while (m.find()) {
            rows.add(m.group(1) + " " + m.group(2) + " " + m.group(3));
        }
        return rows;
    }

    @Test
    public void pagesOfMetersFollowTheOrganisationAndTypePicked() throws Throwable {
        Device device = Phone.signIn("zhangsan", "Meter@2024", "MainActivity");
        device.run("tap btn_menu");
        String screen = device.run("tap pane_item_manual_meter_reading");
        // org 1 sees all 12: a page of 10, the next of 2, then no more
        List<String> rows = rows(screen);
        assertEquals(screen, 12, rows.size());
        assertEquals(12, new HashSet<>(rows).size());
        assertTrue(screen, screen.contains("13. 没有更多了"));

        device.run("tap 表类型");
        screen = device.run("tap 填埋表");
        assertEquals(screen, 4, rows(screen).size());
        for (String row : rows(screen)) {
            assertTrue(row, row.contains(" 填埋表 "));
        }
        assertTrue(screen, screen.contains("5. 没有更多了"));

        // the breadcrumb: 四川电力公司 › 成都供电所 › 锦江班组
        device.run("tap 所属机构");
        device.run("tap 下级");
        device.run("tap 下级");
        screen = device.run("tap 锦江班组");
        assertTrue(screen, screen.contains("TextView \"锦江班组\"\n  TextView \"填埋表\""));
        assertEquals(screen, "[5101040000012 填埋表 锦江班组]", rows(screen).toString());

        // "all" drops the organisation filter; the type stays
        device.run("tap 锦江班组");
        screen = device.run("tap 全部");
        assertTrue(screen, screen.contains("TextView \"所属机构\"\n  TextView \"填埋表\""));
        assertEquals(screen, 4, rows(screen).size());
    }
}
