/*
 * Checks, through the use cases and the local data source, that alarm dictionaries come from the
 * test server once per device type and are then read from the local store, and that alarm search
 * keywords are stored without duplicates, newest first and apart from spot keywords. Server.start
 * runs once for the class, and each test logs in through the helper before its first request.
 */
package com.chinamobile.iot.data.datasource;

import android.content.Context;

import com.chinamobile.iot.data.db.SmartMeterLocalDataSource;
import com.chinamobile.iot.domain.ClearWarnSearchedKeysUseCase;
import com.chinamobile.iot.domain.GetResourceInfoListUseCase;
import com.chinamobile.iot.domain.GetWarnMenu;
import com.chinamobile.iot.domain.LoadResourceSearchedKeysUseCase;
import com.chinamobile.iot.domain.LoadWarnSearchedKeysUseCase;
import com.chinamobile.iot.domain.LoginUseCase;
import com.chinamobile.iot.domain.LogoutUseCase;
import com.chinamobile.iot.domain.SearchWarnInfosUseCase;
import com.chinamobile.iot.domain.model.WarnMenu;
import com.chinamobile.iot.testing.Server;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the alarms keep in the local store: the server's dictionary per device type, and their own search keys. */
@RunWith(RobolectricTestRunner.class)
public class WarnLocalStoreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Server.start();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void login() throws Throwable {
        LoginUseCase login = new LoginUseCase(context());
        login.setLoginParam("zhangsan", "Meter@2024");
        Server.await(login);
    }

    /** A device type's dictionary as "level:type,type" strings. */
    private static List<String> dictionary(int deviceType) throws Throwable {
        GetWarnMenu menu = new GetWarnMenu(context());
        menu.setDeviceType(deviceType);
        List<String> levels = new ArrayList<>();
        for (WarnMenu level : Server.await(menu)) {
            StringBuilder s = new StringBuilder(level.getDictName()).append(':');
            for (WarnMenu type : level.getTypeList()) {
                s.append(type.getDictName()).append(',');
            }
            levels.add(s.toString());
        }
        return levels;
    }

    @Test
    public void theDictionaryIsAskedOnceForEachDeviceTypeThenReadFromTheStore() throws Throwable {
        login();
        // Emptying the stored dictionaries first makes the first read go to the server, whatever
        // earlier tests stored.
        DataManager.getInstance(context()).clearWarnMenu();
        List<String> smart = dictionary(0);
        assertEquals(Arrays.asList("一级告警:电表离线,高能耗,", "二级告警:电量突增,读数回退,", "三级告警:信号弱,安装照片缺失,"), smart);

        // the server no longer answers this session: the stored smart dictionary still does
        Server.await(new LogoutUseCase(context()));
        assertEquals(smart, dictionary(0));
        // another device type is stored only once asked for
        SmartMeterLocalDataSource store = SmartMeterLocalDataSource.getDataSourceInstance(context());
        // Reading device type 0 stored nothing under type 2: the store keeps one JSON string per
        // device type.
        assertNull(store.getWarnMenuJsonStr(2));

        login();
        // Type 2 gets a shorter dictionary than type 0, so a dictionary stored under the wrong
        // device type would fail this assertion.
        assertEquals(Arrays.asList("一级告警:电表离线,高能耗,", "二级告警:读数回退,", "三级告警:安装照片缺失,"), dictionary(2));
        // Once the server has answered, type 2 has its own stored entry.
        assertNotNull(store.getWarnMenuJsonStr(2));
    }

    @Test
    public void alarmSearchKeysAreStoredOnceNewestFirstApartFromOtherSearches() throws Throwable {
        login();
        // Clearing first means the stored keys are only those of this test.
        Server.await(new ClearWarnSearchedKeysUseCase(context()));
        // The repeated keyword checks deduplication: its second search moves it back to the front
        // instead of adding a copy.
        for (String key : new String[]{"锦江", "AL2026", "锦江"}) {
            SearchWarnInfosUseCase search = new SearchWarnInfosUseCase(context());
            search.setOrgId("1");
            search.setStartPage(1);
            search.setKeyword(key);
            Server.await(search);
        }
        GetResourceInfoListUseCase spots = new GetResourceInfoListUseCase(context());
        spots.setOrgId("1");
        spots.setPage(1, 10);
        spots.setKeyWord("机房");
        Server.await(spots);

        // Newest first with one copy of the repeated key; the exact match also shows the spot
        // search's keyword is absent from this list, and the next line checks the reverse.
        assertEquals(Arrays.asList("锦江", "AL2026"), Server.await(new LoadWarnSearchedKeysUseCase(context())).getKeys());
        assertFalse(Server.await(new LoadResourceSearchedKeysUseCase(context())).getKeys().contains("锦江"));

        // clearing the alarms' keys leaves the spots' keys
        Server.await(new ClearWarnSearchedKeysUseCase(context()));
        assertTrue(Server.await(new LoadWarnSearchedKeysUseCase(context())).getKeys().isEmpty());
        assertTrue(Server.await(new LoadResourceSearchedKeysUseCase(context())).getKeys().contains("机房"));
    }
}
