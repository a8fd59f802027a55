package sdk.events;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import app.network.HttpMetrics;

/** Measures each HTTP call (connections, DNS, TLS, request and response times) and reports it to the DNS hook. */
public class EventFactory implements EventListener.Factory {
    private static final AtomicLong ids = new AtomicLong();
    public final boolean enabled;

    public EventFactory(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public EventListener create(Call call) {
        return enabled ? new Metrics() : EventListener.NONE;
    }

    static class Metrics extends EventListener {
        final HttpMetrics metrics = new HttpMetrics();
        final HttpMetrics.CallRecord record = new HttpMetrics.CallRecord();
        final HttpMetrics.PhaseTimings phases = new HttpMetrics.PhaseTimings();
        HttpMetrics.ConnectionInfo connection;
        long callStart, dnsStart, tlsStart, requestStart, requestEnd, responseStart;

        @Override
        public void callStart(Call call) {
            callStart = SystemClock.elapsedRealtime();
            metrics.sessionId = ids.incrementAndGet();
            metrics.url = call.request().url();
            record.phases.add(phases);
            metrics.connections.add(record);
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            dnsStart = SystemClock.elapsedRealtime();
        }

        @Override
        public void dnsEnd(Call call, String domainName, java.util.List<java.net.InetAddress> list) {
            phases.dnsTime += SystemClock.elapsedRealtime() - dnsStart;
        }

        @Override
        public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
            connection = new HttpMetrics.ConnectionInfo();
            connection.startTime = SystemClock.elapsedRealtime() - callStart;
            connection.address = address;
            record.connections.add(connection);
        }

        @Override
        public void secureConnectStart(Call call) {
            tlsStart = SystemClock.elapsedRealtime();
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            phases.tlsTime += SystemClock.elapsedRealtime() - tlsStart;
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
            connection.connectDuration = SystemClock.elapsedRealtime() - callStart - connection.startTime;
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException e) {
            connectEnd(call, address, proxy, protocol);
        }

        @Override
        public void requestHeadersStart(Call call) {
            requestStart = SystemClock.elapsedRealtime();
        }

        @Override
        public void requestHeadersEnd(Call call, okhttp3.Request request) {
            requestEnd = SystemClock.elapsedRealtime();
            phases.sendTime += requestEnd - requestStart;
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            requestEnd = SystemClock.elapsedRealtime();
            phases.requestTime += requestEnd - requestStart;
        }

        @Override
        public void responseHeadersStart(Call call) {
            responseStart = SystemClock.elapsedRealtime();
            phases.waitTime += responseStart - requestEnd;
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            metrics.statusCode = response.code();
            metrics.finalUrl = response.request().url();
            record.code = (byte) (response.code() / 100);
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            record.size += byteCount;
            phases.responseTime += SystemClock.elapsedRealtime() - responseStart;
        }

        @Override
        public void callEnd(Call call) {
            metrics.success = true;
            finish();
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            metrics.exception = ioe;
            finish();
        }

        void finish() {
            metrics.elapsed = SystemClock.elapsedRealtime() - callStart;
            DnsHookRegistry.report(metrics);
        }
    }
}
