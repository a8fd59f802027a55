package app.sdk.core.account.login.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cache.db.PageCache;
import app.login.core.ContextHostStub;
import app.login.core.LoginCallback;
import app.sdk.account.core.db.RecordManager;
import app.sdk.auth.login.model.Record;
import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;

/** Token and anonymous logins against the back-end, which refuses them: the caller hears why, nothing is stored. */
@RunWith(RobolectricTestRunner.class)
public class AccountHandlersTest {

    public static LoginCallback recorder(List<String> out) {
        return new LoginCallback() {
            public void onLoginFailed(int code, String message) { out.add(code + " " + message); }
            public void onLoginSuccess(Record record) { out.add("signed in"); }
            public void onPreLogin(int type) { }
            public void onPrePrepare(int type) { }
            public void onPrepareFinish() { }
        };
    }

    @Test
    public void tokenAndAnonymousLoginsAreRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackEndServer server = BackEnd.start();
        try {
            List<String> token = new ArrayList<>();
            Bundle args = new Bundle();
            args.putString("", "some-token");
            new AnalyticsTracker(new ContextHostStub(app), 14).loginWithBundle(args, recorder(token));
            List<String> anonymous = new ArrayList<>();
            new ActivityTabbedBinding(new ContextHostStub(app), 15).login(recorder(anonymous));
            MainLooper.idleUntil(() -> token.size() == 1 && anonymous.size() == 1);
            assertEquals("-101 not signed in", token.get(0));
            assertEquals("401 not signed in", anonymous.get(0));
            assertNull(PageCache.getRecord(app));
        } finally {
            BackEnd.stop(server);
        }
    }

    @Test
    public void withoutAStoredAccountTheSdkSignInIsAsked() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(RecordManager.hasRecord(app));
        List<String> out = new ArrayList<>();
        RecordManager.login(app, recorder(out));
        assertEquals("11 sign-in type 11 is not available", out.get(0));
    }
}
