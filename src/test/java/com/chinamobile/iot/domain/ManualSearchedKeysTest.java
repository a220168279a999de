/*
 * Checks that manual-meter searches store their keywords in their own list. After logging in and
 * clearing that list, it runs one manual search with a keyword and one without, plus one keyworded
 * spot, alarm and smart-meter search, then compares the four stored lists, clears the manual one
 * and checks that only it emptied. The server is started inside the test, since the class has no
 * setup method.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The manual meters' stored keywords are kept apart from those of the spot, alarm and meter searches. */
@RunWith(RobolectricTestRunner.class)
public class ManualSearchedKeysTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Asks for the first page of manual meters of type "1", org -1, with the given keyword, or
     * with none when it is null.
     */
    private static void manualList(String keyword) throws Throwable {
        GetManualMeterDetailUseCase list = new GetManualMeterDetailUseCase(context());
        list.setTypeAndOrg("1", -1);
        list.setCurrentPage(1);
        list.setKeyWords(keyword);
        Server.await(list);
    }

    @Test
    public void onlyAKeywordSearchOfTheManualMetersStoresAManualKeyAndClearingLeavesTheOthers() throws Throwable {
        Server.start();
        LoginUseCase login = new LoginUseCase(context());
        login.setLoginParam("zhangsan", "Meter@2024");
        Server.await(login);
        Server.await(new ClearManualSearchedKeysUseCase(context()));
        manualList("手抄键");
        // The search without a keyword must add nothing, so the manual list ends up with exactly
        // one key.
        manualList(null);
        GetResourceInfoListUseCase spots = new GetResourceInfoListUseCase(context());
        spots.setOrgId("1");
        spots.setPage(1, 10);
        spots.setKeyWord("网点键");
        Server.await(spots);
        SearchWarnInfosUseCase warns = new SearchWarnInfosUseCase(context());
        warns.setOrgId("1");
        warns.setStartPage(1);
        warns.setKeyword("告警键");
        Server.await(warns);
        SearchSmartMeterUseCase meters = new SearchSmartMeterUseCase(context());
        meters.setSearchKey("电表键");
        Server.await(meters);

        assertEquals("[手抄键]", Server.await(new LoadManualSearchedKeysUseCase(context())).getKeys().toString());
        // The other three lists are appended to the one returned here, so a single assertion can
        // show them all.
        List<String> others = Server.await(new LoadResourceSearchedKeysUseCase(context())).getKeys();
        others.addAll(Server.await(new LoadWarnSearchedKeysUseCase(context())).getKeys());
        others.addAll(Server.await(new LoadSearchedKeysUseCase(context())).getKeys());
        assertTrue(others.toString(), others.containsAll(Arrays.asList("网点键", "告警键", "电表键")));
        assertFalse(others.contains("手抄键"));

        // Clearing the manual list must leave each of the other three lists untouched.
        Server.await(new ClearManualSearchedKeysUseCase(context()));
        assertTrue(Server.await(new LoadManualSearchedKeysUseCase(context())).getKeys().isEmpty());
        assertTrue(Server.await(new LoadResourceSearchedKeysUseCase(context())).getKeys().contains("网点键"));
        assertTrue(Server.await(new LoadWarnSearchedKeysUseCase(context())).getKeys().contains("告警键"));
        assertTrue(Server.await(new LoadSearchedKeysUseCase(context())).getKeys().contains("电表键"));
    }
}
