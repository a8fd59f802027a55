package app.net.api;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.Util;
import app.config6.Cache2;

/**
 * Builds one shared OkHttpClient that uses a dispatcher running at most 3 calls at once, and reads response
 * headers.
 */
public class OkHttpClientFactory {

    public static OkHttpClient httpClient;
    public static Dispatcher dispatcher;

    public static boolean isGzip(Response response) {
        String encoding = response.header("Content-Encoding");
        return encoding != null && "gzip".equalsIgnoreCase(encoding);
    }

    /**
     * Connect timeout in seconds. For example, a stored 8 gives 15 and a stored 30 gives 30.
     */
    public static int getTimeoutSeconds() {
        int time = Cache2.getIntByKey("DwrJ4s", 15);
        // values below 10 seconds fall back to the default of 15
        if (time < 10) {
            return 15;
        }
        return time;
    }

    public static Response execute(OkHttpClient httpClient, Request request) throws Exception {
        return httpClient.newCall(request).execute();
    }

    public static Dispatcher getDispatcher() {
        if (dispatcher == null) {
            // A SynchronousQueue holds no tasks, so the pool may briefly need a thread beyond the
            // dispatcher's limit while a finishing call's thread is still busy. Idle
            // threads end after 10 seconds.
            dispatcher = new Dispatcher(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), Util.threadFactory("okHttp disk", false)));
        }
        // Limits are reapplied on every call and keep at most 3 calls running at once.
        dispatcher.setMaxRequests(3);
        dispatcher.setMaxRequestsPerHost(3);
        return dispatcher;
    }

    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .dispatcher(getDispatcher())
                    .connectTimeout(getTimeoutSeconds(), TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return httpClient;
    }
}
