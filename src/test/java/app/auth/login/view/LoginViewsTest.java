package app.auth.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.db.PageCache;
import app.login.core.ContextHostStub;
import app.login.core.LoginCallback;
import app.sdk.auth.login.model.Record;
import app.sdk.core.account.login.handler.AccountHandlersTest;
import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;

/** The login views' handlers (name, password, device) ask the back-end, which refuses: the caller hears why. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewsTest {

    @Test
    public void nameAndDeviceLoginsAreRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackEndServer server = BackEnd.start();
        try {
            Bundle args = new Bundle();
            args.putString("", "someone");
            List<String> byName = new ArrayList<>();
            new AdCloseListener(new ContextHostStub(app), 9).loginWithBundle(args, AccountHandlersTest.recorder(byName));
            List<String> byPassword = new ArrayList<>();
            new PermissionCallback(new ContextHostStub(app), 7).loginWithBundle(args, AccountHandlersTest.recorder(byPassword));
            List<String> byDevice = new ArrayList<>();
            new AdContainer(new ContextHostStub(app), 12).loginWithBundle(args, AccountHandlersTest.recorder(byDevice));
            MainLooper.idleUntil(() -> byName.size() == 1 && byPassword.size() == 1 && byDevice.size() == 1);
            assertEquals("401 not signed in", byName.get(0));
            assertEquals("401 not signed in", byPassword.get(0));
            assertEquals("-101 not signed in", byDevice.get(0));
            assertNull(PageCache.getRecord(app));
        } finally {
            BackEnd.stop(server);
        }
    }

    @Test
    public void aLoginWithNeitherAddressNorTokenEndsItsPreparing() {
        List<String> steps = new ArrayList<>();
        new LoginActivity(new ContextHostStub(RuntimeEnvironment.getApplication()), 8).loginWithBundle(new Bundle(), new LoginCallback() {
            public void onLoginFailed(int code, String message) { steps.add("failed"); }
            public void onLoginSuccess(Record record) { steps.add("signed in"); }
            public void onPreLogin(int type) { steps.add("login"); }
            public void onPrePrepare(int type) { steps.add("prepare"); }
            public void onPrepareFinish() { steps.add("prepared"); }
        });
        assertEquals(Arrays.asList("prepare", "prepared"), steps);
    }
}
