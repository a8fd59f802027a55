package app.network;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/** What one HTTP call took: its addresses, result and, per attempt, its connections and phase times (ms). */
public class HttpMetrics {
    public long sessionId;
    public HttpUrl url;
    public HttpUrl finalUrl;
    public boolean success;
    public Exception exception;
    public long elapsed;
    public int statusCode;
    public final List<CallRecord> connections = new ArrayList<>();

    public static class CallRecord {
        public byte code;
        public long size;
        public final List<ConnectionInfo> connections = new ArrayList<>();
        public final List<PhaseTimings> phases = new ArrayList<>();
    }

    public static class ConnectionInfo {
        public long startTime;
        public long connectDuration;
        public InetSocketAddress address;
    }

    public static class PhaseTimings {
        public long dnsTime;
        public long tlsTime;
        public long sendTime;
        public long requestTime;
        public long waitTime;
        public long responseTime;
    }
}
