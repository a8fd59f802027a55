package app.cache.http;

import java.util.Map;

/**
 * The session the last answer of the session server carried: its headers, session id and domain.
 */
public final class SessionStore {
    private static final SessionStore INSTANCE = new SessionStore();

    private volatile Map<String, String> headers;
    private volatile String sessionId;
    private volatile String domain;

    public static SessionStore get() {
        return INSTANCE;
    }

    /** Keeps what an answer of the session server carried. */
    public void update(Map<String, String> headers, String sessionId, String domain) {
        this.headers = headers;
        this.sessionId = sessionId;
        this.domain = domain;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDomain() {
        return domain;
    }
}
