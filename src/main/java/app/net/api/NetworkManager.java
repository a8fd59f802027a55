/*
 * Sends HTTP requests synchronously through an OkHttp client and packs each outcome into an
 * HttpResult holding a status and an HTTP code. request builds a RequestTask. The task adds
 * injected and caller headers, then sends a GET for modes 4 and 5 or POSTs the payload, encoded
 * according to its mode, as an octet stream. It then reads the response body and decodes it
 * according to the same mode. Failures become negative numbers: known transport exceptions set
 * httpCode through applyError, and status records no response (-2), a non-2xx code (-5), a read
 * failure (-3) or an empty body (-6). When a task runs through call, any callback registered under
 * its URL in the shared map receives the result.
 */
package app.net.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.InputStream;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okhttp3.internal.connection.RouteException;
import okhttp3.internal.http2.StreamResetException;
import app.device.check.CloseUtils;
import app.cache.strings.AppSdk;
import app.network.HeaderInjector;

public class NetworkManager {
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built manager to
     * another thread.
     */
    public static volatile NetworkManager instance;
    public Context context;
    public final ExecutorService executor = Executors.newFixedThreadPool(8); // 固定大小的线程池
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    // 保存请求的回调，该回调使用 URL 作为键
    public final HashMap<String, ResponseCallback> callbacks = new HashMap<>();

    // 通过双重检查锁定实现单例模式，用于获取类的唯一实例
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    // The context is set before the volatile write to instance, so no thread can
                    // see a manager whose context is still null.
                    NetworkManager created = new NetworkManager();
                    created.context = AppSdk.getContext();
                    instance = created;
                }
            }
        }
        return instance;
    }

    // ResponseCallback 接口定义了当请求完成时的回调方法
    public interface ResponseCallback {
        void onComplete(HttpResult result);
    }

    // 根据异常类型设置错误码
    public final void applyError(HttpResult hr, Exception e) {
        // The checked types do not extend one another, so their order does not change the result.
        // Any other exception leaves httpCode at its default of -1. For example, an
        // UnknownHostException gives -11.
        if (e instanceof SocketTimeoutException) {
            hr.httpCode = -10;
        } else if (e instanceof UnknownHostException) {
            hr.httpCode = -11;
        } else if (e instanceof UnknownServiceException) {
            hr.httpCode = -12;
        } else if (e instanceof ProtocolException) {
            hr.httpCode = -13;
        } else if (e instanceof SocketException) {
            hr.httpCode = -14;
        } else if (e instanceof SSLException) {
            hr.httpCode = -15;
        } else if (e instanceof StreamResetException) {
            hr.httpCode = -16;
        } else if (e instanceof RouteException) {
            hr.httpCode = -17;
        }
    }

    // 执行HTTP请求并返回结果
    public HttpResult request(String url, byte[] payload, int mode, ArrayMap<String, String> headers) {
        // RequestTask.execute calls doExecute directly, so the request blocks the caller's thread
        // and the callback map is not consulted on this path.
        RequestTask task = new RequestTask(url, payload, mode, headers); // 创建请求任务
        return RequestTask.execute(task); // 执行请求任务并返回结果
    }

    // 内部类 RequestTask，实现了 Callable 接口，用于执行HTTP请求
    public class RequestTask implements Callable<HttpResult> {
        public final String url;
        public byte[] payload;
        public final int mode;
        public ArrayMap<String, String> headers;

        // 构造函数，初始化请求的URL、数据负载、模式和头部信息
        public RequestTask(String url, byte[] payload, int mode, ArrayMap<String, String> headers) {
            this.url = url;
            this.payload = payload;
            this.mode = mode;
            // The copy keeps later changes to the caller's map out of the task. A null map leaves
            // the field null, and the header loop below skips it.
            if (headers != null) {
                this.headers = new ArrayMap<>(headers);
            }
        }

        // 静态方法，用于执行请求任务并返回结果
        public static HttpResult execute(RequestTask task) {
            return task.doExecute();
        }

        // 实际执行HTTP请求的方法
        public final HttpResult doExecute() {
            HttpResult hr = new HttpResult();
            OkHttpClient client = OkHttpClientFactory.getHttpClient();

            Request.Builder reqBuilder = new Request.Builder();
            // Injected headers go in first. addHeader appends rather than replaces, so a name that
            // is both injected and passed in is sent twice.
            HeaderInjector.addHeaders(context, reqBuilder);
            if (null != headers) {
                for (int i = 0; i < headers.size(); i++) {
                    reqBuilder.addHeader(headers.keyAt(i), headers.valueAt(i));
                }
            }

            Request request;
            // Modes 4 and 5 send a bodiless GET. Every other mode encodes the payload and POSTs
            // it.
            if (getMethodFlag() == 1) {
                reqBuilder.url(url);
            } else {
                byte[] content = encodePayload(payload);
                RequestBody body = RequestBody.create(OCTET_STREAM, content);
                reqBuilder.url(this.url).post(body);
            }
            request = reqBuilder.build();

            Response res = null;
            try {
                // Any exception leaves res null. applyError records a code only for the known
                // network exception types.
                res = OkHttpClientFactory.execute(client, request);
            } catch (Exception e) {
                e.toString();
                applyError(hr, e);
            }

            // With no response, httpCode keeps the value mapped by applyError, or -1.
            if (res == null) {
                hr.status = -2;
                return hr;
            }

            onResponse(res);
            int httpCode = res.code();
            // A code of -1 from the response is reported as -2, which keeps it apart from the
            // untouched default.
            if (httpCode == -1) {
                hr.httpCode = -2;
            } else {
                hr.httpCode = httpCode;
            }
            // Only codes from 200 to 299 count as success. For example, 404 yields status -5 with
            // no body, while 204 goes on to read its empty body and ends with -6.
            int resultCode = (httpCode < 200 || httpCode >= 300) ? -5 : 0;
            hr.status = resultCode;

            if (resultCode != 0) {
                // Closing here releases the connection, since the body is never read on this path.
                res.close();
                return hr;
            }

            InputStream responseStream = null;
            try {
                ResponseBody responseBody = res.body();
                CountingInputStream countingInputStream = new CountingInputStream(responseBody.byteStream());
                // Transport gzip is unwrapped first. readStream then applies its mode-specific
                // decoding on top, so mode 2 runs gunzip over the already-unwrapped stream.
                if (OkHttpClientFactory.isGzip(res)) {
                    responseStream = new GZIPInputStream(countingInputStream); // 如果内容经过gzip压缩，使用GZIPInputStream解压
                } else {
                    responseStream = countingInputStream;
                }

                byte[] bytes = readStream(responseStream);
                hr.body = bytes;
                // A decode failure inside StreamUtils returns null rather than throwing, so it
                // lands here as -6 with body null and the 2xx httpCode kept.
                if (bytes == null || bytes.length <= 0) {
                    hr.status = -6;
                } else {
                    hr.status = 0;
                }
                res.close();
            } catch (Exception e) {
                // A read exception skips res.close(). The finally block still closes the stream
                // wrapper.
                hr.status = -3;
            } finally {
                CloseUtils.closeQuietly(responseStream);
            }

            return hr;
        }

        // 根据模式对请求数据进行编码
        public final byte[] encodePayload(byte[] content) {
            // A null payload is returned as null without any encoding.
            if (null == content) {
                return null;
            }
            final BytePacker source = new BytePacker(content);
            BytePacker sender;
            // In every branch, sender is the same packer as source, so the branches differ only in
            // the calls made on it. Mode 1 adds a length prefix and then deflates, mode 2 frames
            // with the fixed key and op, and any other mode sends the bytes unchanged.
            switch (mode) {
                case 1:
                    sender = source;
                    source.withLengthPrefix();
                    sender.deflate();
                    break;
                case 2:
                    int op = 94;
                    int key = 5;
                    sender = source;
                    source.encodeFrame(key, op);
                    break;
                default:
                    sender = source;
                    break;
            }

            return sender.getData();
        }

        // 读取输入流并进行必要的解码操作
        public final byte[] readStream(InputStream is) {
            if (null == is) return null;
            byte[] results;
            // Mode 1 undoes a raw deflate and mode 2 a gzip layer. Any other mode returns the
            // bytes as read.
            switch (mode) {
                case 1:
                    results = StreamUtils.inflate(is);
                    break;
                case 2:
                    results = StreamUtils.gunzip(is);
                    break;
                default:
                    results = StreamUtils.readAll(is);
                    break;
            }
            return results;
        }

        // 判断请求是否为GET方法
        public final int getMethodFlag() {
            switch (mode) {
                case 4:
                case 5:
                    return 1;
                default:
                    return 0;
            }
        }

        // 收到响应后的处理钩子，目前不做任何处理
        public final void onResponse(Response res) {
        }

        // 实现了 call 方法，使得 RequestTask 可以被Callable机制调用
        @Override
        public HttpResult call() throws Exception {
            // This is the path for running the task on an executor. Unlike request, it turns an
            // escaping exception into status -3 and notifies the callback.
            HttpResult result;

            try {
                // 执行真正的HTTP请求
                result = doExecute();
            } catch (Exception e) {
                // 如果请求执行过程中发生异常，则创建一个表示失败的结果
                result = new HttpResult();
                result.status = -3;
            }

            // 处理任何外部回调
            ResponseCallback callback = null;
            // A null or empty URL skips the lookup. A registered callback runs on the thread
            // executing call, before the result is returned.
            if (!TextUtils.isEmpty(url)) {
                callback = callbacks.get(this.url);
            }
            if (null != callback) {
                callback.onComplete(result);
            }

            return result;
        }
    }

    // 静态类 HttpResult，用于封装HTTP请求的结果
    public static class HttpResult {
        public byte[] body;  // 响应体的字节数组
        /**
         * -1 means the status was never set. Every return in doExecute overwrites it, so -1
         * reaches a caller only from a result built elsewhere.
         */
        public int status = -1;  // 请求的状态码
        // http code
        public int httpCode = -1;  // HTTP响应的状态码
    }

}
