package com.chinamobile.iot.data.datasource;

import android.content.Context;

import com.chinamobile.iot.data.exception.ApiErrException;
import com.chinamobile.iot.domain.GetResourceInfoListUseCase;
import com.chinamobile.iot.domain.LoginUseCase;
import com.chinamobile.iot.domain.LogoutUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.testing.Phone;
import com.chinamobile.iot.testing.Server;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules of DataManager's requests that every job rests on: the token, and paging. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Server.start();
    }

    @After
    public void signOut() throws Throwable {
        Phone.forget();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void login() throws Throwable {
        LoginUseCase login = new LoginUseCase(context());
        login.setLoginParam("zhangsan", "Meter@2024");
        Server.await(login);
    }

    private static DataList<ResourceInfo> spots(int page) throws Throwable {
        GetResourceInfoListUseCase spots = new GetResourceInfoListUseCase(context());
        spots.setOrgId("1");
        spots.setPage(page, 5);
        return Server.await(spots);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsEndsInCode0003() throws Throwable {
        login();
        spots(1);
        Server.await(new LogoutUseCase(context()));
        try {
            spots(1);
            fail("a request with a stale token was answered");
        } catch (ApiErrException e) {
            assertEquals("0003", e.getErrCode());
        }
    }

    @Test
    public void pagesSplitTheListWithoutRepeats() throws Throwable {
        login();
        Set<String> names = new HashSet<>();
        int rows = 0;
        for (int page = 1; ; page++) {
            DataList<ResourceInfo> list = spots(page);
            assertTrue(list.data.size() <= 5);
            if (list.data.isEmpty()) {
                assertTrue(page > 1);
                break;
            }
            for (ResourceInfo spot : list.data) {
                names.add(spot.getSpotName());
            }
            rows += list.data.size();
            assertEquals(rows, names.size());
        }
        assertTrue(rows > 5);
    }
}
