/*
 * Runs a login with a wrong password against the test server, started once for the class, and
 * expects Server.await to throw ApiErrException carrying the server's error text. If await
 * returns, fail ends the test; any other exception propagates and fails it too.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.exception.ApiErrException;
import com.chinamobile.iot.testing.Server;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LoginUseCaseTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Server.start();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void wrongPasswordEndsInTheServersMessage() throws Throwable {
        LoginUseCase login = new LoginUseCase(context());
        login.setLoginParam("zhangsan", "wrong-password");
        try {
            Server.await(login);
            fail("logged in with a wrong password");
        } catch (ApiErrException e) {
            assertEquals("用户名或密码错误", e.getErrMsg());
        }
    }
}
