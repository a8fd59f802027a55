/*
 * Sends one request built by a RequestHandler through OkHttp and turns the response into an
 * ApiResult with a Parser. It can block through execute or run asynchronously through enqueue,
 * which may retry once. Two static base clients, removed and removed1, are built lazily and cloned
 * per request with the handler as interceptor, so requests on the same base share its dispatcher
 * and connection pool. The constructor's currentVersion picks the base. Both paths build through
 * buildRequest, check the cancelled flag between steps, map HTTP codes of 400 and up to code -2,
 * and map exceptions to -1.
 */
package app.network;

import android.content.Context;

import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.cache.strings.AppSdk;
import app.cache.strings.NetworkState;
import app.identity.FingerprintBuilder;
import app.net.request2.RequestHandler;
import app.net.response2.Parser;
import app.camera.ui.StringHelper;
import app.cache4.CacheFiles;
import app.cache4.DnsCache;
import sdk.events.DnsHookRegistry;
import sdk.events.EventFactory;
import util.concurrent.Threads;

/**
 * T - parsed response type.
 */
public class HttpRequest<T> {

    public final Context context;
    public OkHttpClient client;
    public RequestHandler handler;
    /**
     * Checked by throwIfCanceled between the steps of execute, handleResponse and enqueueCall.
     * Setting it stops work at the next checkpoint; it does not by itself cancel an OkHttp call
     * already running.
     */
    public boolean cancelled;
    /**
     * Holds the callback of the most recent enqueue; each enqueue replaces it.
     */
    public RetryingCallback asyncCall;
    /**
     * Passed to each RetryingCallback; when true, an asynchronous failure may be retried once.
     */
    public boolean retryEnabled;
    public Parser<T> parser;
    public SdkHandler sdk;
    /**
     * Shared base client for the path where currentVersion matches, built by the first constructor
     * that finds it null; per-request clients derive from it.
     */
    public static OkHttpClient removed;
    /**
     * Shared base client for every other currentVersion, built the same way as removed.
     */
    public static OkHttpClient removed1;

    public HttpRequest(Context context, RequestHandler handler, Parser<T> parser){
        this(context, handler, parser, false, null);
    }

    /**
     * Derives a per-request client from removed with newBuilder, so it keeps the base's
     * dispatcher, pool and timeouts while adding the handler as an interceptor and an event
     * listener factory. Once more than 20000 ms have passed since install time, FallbackDns
     * replaces system DNS. The configurer runs last, so its settings override the ones set here.
     * removed must already be built.
     */
    public static OkHttpClient removedSafely(RequestHandler sdk, ClientConfigurer e){
        OkHttpClient.Builder builder = HttpRequest.removed.newBuilder()
                .addInterceptor(sdk)
                .eventListenerFactory(new EventFactory(true));
        if(System.currentTimeMillis() - AppSdk.getInstallTime() > 20000L) {
            builder = builder.dns(new FallbackDns());
        }
        if(e != null) {
            e.configure(builder);
        }
        return builder.build();

    }

    /**
     * Same as removedSafely, but based on removed1.
     */
    public static OkHttpClient removedSafely1(RequestHandler sdk, ClientConfigurer e){
        OkHttpClient.Builder builder = HttpRequest.removed1.newBuilder()
                .addInterceptor(sdk)
                .eventListenerFactory(new EventFactory(true));
        if(System.currentTimeMillis() - AppSdk.getInstallTime() > 20000L) {
            builder = builder.dns(new FallbackDns());
        }
        if(e != null) {
            e.configure(builder);
        }
        return builder.build();
    }

    /**
     * Forwards the hook to DnsHookRegistry; this class does not store it.
     */
    public static void setDnsHook(DnsHook amountOfLines){
        DnsHookRegistry.setDnsHook(amountOfLines);
    }

    /**
     * True for any HTTP code of 400 or more, such as 404 or 503, and false for 200 or 302. execute
     * and handleResponse use it to map error statuses to code -2.
     */
    public static boolean byType(int typeId){
        return typeId >= HttpURLConnection.HTTP_BAD_REQUEST;
    }

    public HttpRequest(Context context, RequestHandler handler, Parser<T> parser, boolean retry, ClientConfigurer e) {
        this(context, handler, parser, retry, e, "");
    }

    /**
     * The parser and handler are linked to this request first. Then currentVersion picks the
     * shared base client, which is built if it is still null, and the per-request client is
     * derived from it.
     */
    public HttpRequest(Context context, RequestHandler mkdirs, Parser<T> operation, boolean retry, ClientConfigurer io, String currentVersion) {

        this.context = context;
        this.retryEnabled = retry;
        this.parser = operation;
        this.handler = mkdirs;

        operation.setCache(mkdirs);
        mkdirs.bind(this);

        // Compared against StringHelper.transform(""); a match selects removed and anything else
        // selects removed1.
        if (StringHelper.transform("").equals(currentVersion)){
            if (HttpRequest.removed == null) {
                // Core size 0 lets every thread end after 10 idle seconds. The SynchronousQueue
                // hands each task straight to a thread, with at most 20 threads.
                ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 20,
                        10, TimeUnit.SECONDS,
                        new SynchronousQueue<>(), Threads.factory(StringHelper.transform(""), false));
                Dispatcher dispatcher = new Dispatcher(executorService);
                // At most 64 calls run at once across all hosts, and at most 16 per host.
                dispatcher.setMaxRequests(64);
                dispatcher.setMaxRequestsPerHost(16);

                // Connect, read and write timeouts are 60 seconds each. The pool keeps at most one
                // idle connection, for one second, and OkHttp retries failed connections.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .followRedirects(true)
                        .dispatcher(dispatcher)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                        .retryOnConnectionFailure(true);

                // If building throws AssertionError, the builder is rebuilt with only the
                // CLEARTEXT spec, so the resulting client cannot make TLS connections.
                try {
                    HttpRequest.removed = builder.build();
                } catch (AssertionError m) {
                    // Retry with clear text
                    HttpRequest.removed =
                            builder.connectionSpecs(
                                    Collections.unmodifiableList(
                                            Collections.singletonList(ConnectionSpec.CLEARTEXT)))
                                    .build();
                }
            }

            client = removedSafely(mkdirs, io);
            // This uses the same 20000 ms after-install gate as the DNS choice in removedSafely;
            // the session cache is patched with this client's SSL socket factory.
            if(System.currentTimeMillis() - AppSdk.getInstallTime() > 20000L) {
                CacheFiles.patchSessionCache(client.sslSocketFactory());
            }
        }else {
            // Mirrors the branch above, for removed1.
            if (HttpRequest.removed1 == null) {
                ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 20,
                        10, TimeUnit.SECONDS,
                        new SynchronousQueue<>(), Threads.factory(StringHelper.transform(""), false));
                Dispatcher dispatcher = new Dispatcher(executorService);
                dispatcher.setMaxRequests(64);
                dispatcher.setMaxRequestsPerHost(16);

                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .followRedirects(true)
                        .dispatcher(dispatcher)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                        .retryOnConnectionFailure(true);

                try {
                    HttpRequest.removed1 = builder.build();
                } catch (AssertionError m) {
                    //Retry with clear text
                    HttpRequest.removed1 =
                            builder.connectionSpecs(
                                    Collections.unmodifiableList(
                                            Collections.singletonList(ConnectionSpec.CLEARTEXT)))
                                    .build();
                }

            }
            client = removedSafely1(mkdirs, io);
            if(System.currentTimeMillis() - AppSdk.getInstallTime() > 20000L) {
                CacheFiles.patchSessionCache(client.sslSocketFactory());
            }
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Blocks on Call.execute, so it must run off the main thread. The steps are a cancel check, a
     * handler reset, the build, another cancel check, the send, then parsing through
     * handleResponse with no callback. A status of 400 or more returns ApiResult(-2, status), so
     * 503 gives (-2, 503). Any exception, including CanceledException, becomes ApiResult(-1, code
     * or 0, e).
     */
    @WorkerThread
    public ApiResult<T> execute() {
        ApiResult<T> apiResult = null;
        Response finalResponse = null;
        boolean connected;
        try {
            throwIfCanceled();

            handler.reset();
            Request request = buildRequest(handler);
            throwIfCanceled();

            finalResponse = HttpRequest.this.client.newCall(request).execute();
            if(finalResponse != null) {
                int resultId = finalResponse.code();
                if (byType(resultId)){
                    finalResponse.close();
                    return new ApiResult<T>(-2, resultId);
                }
            }
            throwIfCanceled();

            apiResult = handleResponse(null, finalResponse);

        } catch (Exception e) {
            // finalResponse is null when sending failed, so the code is 0 in that case; a response
            // that exists is closed here before returning.
            apiResult = new ApiResult<T>(-1, finalResponse != null ? finalResponse.code() : 0, e);
            if (finalResponse != null) {
                finalResponse.close();
            }
        }
        if(apiResult.code == -1) {
            connected = retryEnabled;
        }

        return apiResult;
    }

    /**
     * Shared by execute, which passes a null callback, and by RetryingCallback.onResponse. An
     * error status closes the response, reports a RequestException whose message ends with the
     * status code, and returns code -2. Any other status goes to the parser; its result gets the
     * HTTP code and is passed to onSuccess even when null.
     */
    public ApiResult<T> handleResponse(ResultCallback<T> resultCallback, Response response) throws IOException {
        throwIfCanceled();

        ApiResult<T> apiResult = null;
        ResponseBody responseBody = response.body();
        if(responseBody != null) {
            long contentLength = responseBody.contentLength();
        }
        throwIfCanceled();

        int resultId = response.code();

        if(byType(resultId)){
            response.close();
            apiResult = new ApiResult<T>(-2, resultId);
            if(resultCallback != null) resultCallback.onError(new RequestException(StringHelper.transform("") + resultId));
            return apiResult;
        } else {
            throwIfCanceled();

            apiResult = parser.parse(response);
            if(apiResult != null) apiResult.httpCode = resultId;

            if(resultCallback != null) resultCallback.onSuccess(apiResult);
            return apiResult;
        }
    }

    public SdkHandler getSdk() {
        return sdk;
    }

    /**
     * Each call makes a new RetryingCallback with the current client, handler, sdk and retry flag,
     * replaces asyncCall with it, and enqueues it. Results arrive on the callback, not as a return
     * value.
     */
    public void enqueue(final ResultCallback<T> resultCallback) {
        asyncCall = new RetryingCallback(context, handler, sdk, client,  resultCallback, retryEnabled);
        asyncCall.enqueueCall();
    }

    /**
     * Drives one asynchronous request. enqueueCall builds the call and queues it with this object
     * as the callback, onResponse parses the response, and onFailure either re-enqueues once or
     * reports the error. attempts counts the retries made so far.
     */
    public class RetryingCallback implements Callback {
        public ResultCallback<T> resultCallback;
        public int attempts;
        public Call call;
        public boolean retryEnabled;
        public OkHttpClient client;
        public Context context;
        public RequestHandler handler;
        public SdkHandler sdk;

        public RetryingCallback(Context context, RequestHandler handler, SdkHandler sdk, OkHttpClient client, ResultCallback<T> resultCallback, boolean retryEnabled) {
            this.resultCallback = resultCallback;
            this.client = client;
            this.retryEnabled = retryEnabled;
            this.context = context;
            this.handler = handler;
            this.sdk = sdk;
        }

        /**
         * A retry happens only when retries are enabled, none has been made yet, the device
         * reports a connection, and the failure is not a CanceledException, so at most two
         * attempts run. sdk, when set, is reset before the retry. Every other case goes to
         * onError.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            // Mended: the retry tested attempts < 0 and so never ran; one retry now.
            if(retryEnabled && attempts < 1 && NetworkState.Checker.isConnected(context) && !(e instanceof CanceledException)) {
                attempts++;
                if(sdk != null) sdk.reset();
                enqueueCall();
            } else if(resultCallback != null) {
                resultCallback.onError(e);
            }
        }

        /**
         * A CanceledException from parsing is routed to onFailure, where the cancel test blocks a
         * retry and reports the error. Other IOExceptions go straight to onError without a retry.
         */
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            HttpRequest.notifyResponse(HttpRequest.this, response);
            try {
                handleResponse(resultCallback, response);
            } catch (IOException e) {
                if (e instanceof CanceledException) {
                    this.onFailure(call, e);
                } else if (resultCallback != null) {
                    resultCallback.onError(e);
                }
            }
        }

        /**
         * Resets the handler and rebuilds the request on every attempt, so a retry sends freshly
         * built headers. Any exception while building or enqueueing is wrapped in an IOException
         * and passed to onFailure, where the same retry rules apply.
         */
        public void enqueueCall() {
            try {
                checkCanceled(HttpRequest.this);
                HttpRequest.getHandler(HttpRequest.this).reset();
                Request httpRequest = HttpRequest.createRequest(HttpRequest.this, handler);
                RequestBody requestBody = httpRequest.body();
                if(requestBody != null) requestBody.contentLength();

                checkCanceled(HttpRequest.this);

                // call keeps the Call of the latest attempt.
                call = client.newCall(httpRequest);
                call.enqueue(this);

            } catch (Exception e) {
                this.onFailure(null, new IOException(e));
            }

        }
    }
    /**
     * This static bridge, like getHandler, notifyResponse and checkCanceled, lets the inner
     * callback reach the outer request.
     */
    public static Request createRequest(HttpRequest request, RequestHandler handler0) throws Exception {
        return request.buildRequest(handler0);
    }


    /**
     * Resolves through the system resolver and lets DnsCache choose among the results. If the
     * system lookup fails, non-empty cached addresses for the host are returned instead; otherwise
     * the original UnknownHostException is rethrown.
     */
    public static class FallbackDns implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            try {
                List<InetAddress> lookup = Dns.SYSTEM.lookup(hostname);
                return DnsCache.selectAddresses(hostname,hostname,lookup);
            }catch (UnknownHostException e){
                List<InetAddress> cachedAddresses = DnsCache.getAddresses(hostname);
                if(cachedAddresses != null && !cachedAddresses.isEmpty()) {
                    return cachedAddresses;
                }
                throw e;
            }
        }
    }

    /**
     * The fingerprint header value is the built fingerprint, with the handler's extra appended
     * after a separator when extra is non-null. FORCE_NETWORK bypasses any HTTP cache, and
     * removeHeader before addHeader keeps a single value for that header. The handler then gets
     * customize, prepare, addHeaders and finish, in that order, on the same builder.
     */
    public final Request buildRequest(RequestHandler handler0) throws Exception {

        HttpUrl url = handler0.url();
        String fingerprint = FingerprintBuilder.buildFingerprint(getContext());
        String extra = handler0.getExtra();
        if(extra != null) fingerprint += StringHelper.transform("") + extra;

        Request.Builder r = new Request.Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .removeHeader(StringHelper.transform(""))
                .addHeader(StringHelper.transform(""), fingerprint);

        handler0.customize(r);
        handler0.prepare();

        handler0.addHeaders(context, r);
        handler0.finish();

        return r.build();

    }

    public static RequestHandler getHandler(HttpRequest httpRequest) {
        return httpRequest.handler;
    }

    public static void notifyResponse(HttpRequest httpRequest, Response r) {
        httpRequest.onRawResponse(r);
    }

    public final void onRawResponse(Response r) {
    }

    /**
     * Cancellation is cooperative: this throws only where it is called, between steps.
     */
    public final void throwIfCanceled() throws CanceledException {
        if(cancelled) {
            throw new CanceledException();
        }
    }

    public static void checkCanceled(HttpRequest httpRequest) throws CanceledException {
        httpRequest.throwIfCanceled();
    }
}
