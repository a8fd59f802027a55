package app.sdk.client.session.http.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.cache.http.SessionStore;
import okhttp3.Request;
import app.sdk.auth.login.model.Record;

/** Reading the session server's answers into the session record. */
@RunWith(RobolectricTestRunner.class)
public class SignedSessionTest {

    @Test
    public void answersGiveTheSessionRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Record parsed = new ResponseParser(app, 1).parse(true, "{\"data\":{\"token\":\"t1\",\"sessionId\":\"s1\",\"host\":\"h1\"}}");
        assertEquals("t1 s1 h1 1", parsed.token + " " + parsed.sessionId + " " + parsed.host + " " + parsed.state);

        // the store's session id and domain land as the record's session id and host (they were swapped)
        SessionStore.get().update(Collections.singletonMap("ERlM", "t2"), "s2", "h2");
        Record held = new SessionHolder(app).parse(true, "{}");
        assertEquals("t2 s2 h2", held.token + " " + held.sessionId + " " + held.host);

        // signing stops at the hidden header name (empty here), which OkHttp refuses
        Request request = new Request.Builder().url("http://localhost/").build();
        assertThrows(IllegalArgumentException.class, () -> new AnalyticsTracker(app, held).decode(request));
    }
}
