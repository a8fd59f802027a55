/*
 * Sends signed JSON requests to the app's API and returns the caller-parsed "data" payload of the
 * server's reply. requestSafe and requestSync build a JSON body (optional "base_info" plus
 * whatever the caller's filler adds), sign its text and send it through NetworkManager. upload
 * instead sends the fields as multipart form parts with a signature part and an optional file over
 * its own OkHttp client. Every path checks the HTTP status, then requires the envelope "code" to
 * be 1 before handing "data" to the parser. The two static providers are shared by all calls and
 * read again on every request. Failures surface as ApiException with negative local codes or the
 * server's own code.
 */
package app.net.api.request;

import android.util.ArrayMap;

import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import lib.util.AsyncLoader;
import lib.sort.SortUtils;
import lib.text.TextExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.base.ResourceStrings;
import app.net.api.ApiException;
import app.net.api.CookieHelper;
import app.net.api.CountingInputStream;
import app.net.api.NetworkManager;
import app.net.api.OkHttpClientFactory;
import app.net.api.ProgressListener;
import app.net.api.ProgressRequestBody;
import app.net.api.StreamUtils;
import app.device.check.RequestSigner;

import app.cache.strings.AppSdk;
import app.location.wifi.NetworkFacade;

public final class PermissionRequester {

    /**
     * Receives the string "tuctucaremac=" plus the request signature and returns the whole Cookie
     * header value, or null to send no Cookie. Only requestSafe and requestSync use it; upload
     * takes its cookie from CookieHelper.
     */
    public static Function1<? super String, String> cookieProvider;

    /**
     * Called once per request; a non-null result is nested under "base_info" before the data
     * filler runs, so a filler that writes "base_info" replaces it.
     */
    public static Function0<? extends JSONObject> baseInfoProvider;

    /**
     * Replaces the provider for every later request on any thread; passing null turns the Cookie
     * header off.
     */
    public static final void setCookieProvider(Function1<? super String, String> provider) {
        cookieProvider = provider;
    }

    public static final void setBaseInfoProvider(Function0<? extends JSONObject> provider) {
        baseInfoProvider = provider;
    }

    /**
     * Returns the parser's result, which is never null. It checks the network, builds and signs
     * the body, posts it, then validates the status, the envelope code and "data" in that order,
     * failing at the first problem.
     */
    public static final <T> T requestSafe(
            String url,
            Function1<? super JSONObject, Unit> dataFiller,
            Function1<Object, ? extends T> paraser
    ) throws ApiException {
        try {
            JSONObject bodyObject;
            ArrayMap<String, String> headerMap = new ArrayMap<>();

            // 1.1. network check
            if (!NetworkFacade.isNetworkAvailable(AppSdk.getContext())) {
                // The check comes before any body is built, so offline calls never invoke the
                // providers or the data filler.
                throw new ApiException(-992, AppSdk.getContext().getString(ResourceStrings.no_network));
            }

            bodyObject = new JSONObject();

            // 1.2. base info
            if (baseInfoProvider != null) {
                JSONObject baseInfoJobject = baseInfoProvider.invoke();
                if (baseInfoJobject != null) {
                    bodyObject.put("base_info", baseInfoJobject);
                }
            }

            // 1.3. data
            dataFiller.invoke(bodyObject);

            // 1.4. signature
            byte[] bodyBytes = bodyObject.toString().getBytes(StandardCharsets.UTF_8);
            // The signature covers the exact serialized body text. Nothing changes bodyObject
            // before it is serialized again for sending, so the signed text and the sent bytes
            // match.
            String xys = RequestSigner.sign(new String(bodyBytes, StandardCharsets.UTF_8));

            if (cookieProvider != null) {
                String cookie = cookieProvider.invoke("tuctucaremac=" + xys);
                if (cookie != null) {
                    headerMap.put("Cookie", cookie);
                }
            }

            // The signature also travels as the tuctucaremac query parameter, besides its optional
            // use in the cookie.
            String newUrl = url
                    + "?tuctucaremac=" + xys;

            // 2.2. execute http
            NetworkManager.HttpResult httpResult;
            try {
                long start = System.currentTimeMillis();

                // An IllegalArgumentException from this call becomes -998 with its message, and a
                // null result becomes -996.
                httpResult = NetworkManager.getInstance().request(
                        newUrl,
                        bodyObject.toString().getBytes(StandardCharsets.UTF_8),
                        1,
                        headerMap
                );

                if (httpResult == null) {
                    throw new ApiException(-996, "exception on requestSync get null");
                }

            } catch (IllegalArgumentException e) {
                String s = "exception on requestSync: " + e.getMessage();
                throw new ApiException(-998, s);
            }
            // 2.2.1. check http code
            if (httpResult.httpCode != 200) {
                throw new ApiException(-993, String.valueOf(httpResult.httpCode));
            }

            // 2.3. transform http result
            String dataRawBytes;
            try {
                byte[] data = httpResult.body;
                // A null body becomes -997. UTF-8 is a charset every Java runtime must support, so
                // the -995 branch below is not reached by a valid call.
                dataRawBytes = data != null ? new String(data, "UTF-8") : null;
                if (dataRawBytes == null) {
                    throw new ApiException(-997, "dataRawBytes is null");
                }
            } catch (UnsupportedEncodingException e) {
                throw new ApiException(-995, "exception on convert response stream to utf-8 string");
            }

            // 2.3.1. parse response json
            // 2.3.2. check response code and parse data
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(dataRawBytes);

                // optInt yields 0 when "code" is missing or not numeric, so such a reply fails
                // with code 0; only 1 means success.
                int code = jsonObject.optInt("code");
                String requestId = jsonObject.optString("logId");

                if (code != 1) {

                    // For 44007, true is posted to CaptionDelegate before the same ApiException is
                    // thrown as for any other server code.
                    if (code == 44007) {
                        CaptionDelegate.INSTANCE.postValue(true);
                    }

                    // The server's code and "message" become the exception's code and message
                    // unchanged.
                    throw new ApiException(code, jsonObject.optString("message"));
                }

                // opt returns null only for a missing key; a JSON null arrives as JSONObject.NULL,
                // is not null, and reaches the parser.
                Object data = jsonObject.opt("data");
                if (data == null) {
                    throw new ApiException(-994, "return data not contains data");
                }

                // 附加 session id
                if (data instanceof JSONObject) {
                    ((JSONObject) data).put("session_id", requestId);
                }

                // The parser gets "data" as whatever JSON type the server sent (object, array or
                // primitive); a null result shares code -994 with missing data.
                T result = paraser.invoke(data);
                if (result == null) {
                    throw new ApiException(-994, "return parse result is null");
                }

                return result;

            } catch (JSONException e) {
                throw new ApiException(-995, "exception on parse response json");
            }
        } catch (Throwable e) {
            // ApiExceptions thrown above, and any other exception such as one from the data
            // filler, leave this method unchanged and unwrapped.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Follows the same steps as requestSafe; the only difference is that the JSONException catch
     * covers the parse of the response text alone.
     */
    public static final <T> T requestSync(
            String url,
            Function1<? super JSONObject, Unit> dataFiller,
            Function1<Object, ? extends T> paraser
    ) throws ApiException {
        try {
            JSONObject bodyObject;
            ArrayMap<String, String> headerMap = new ArrayMap<>();

            // 1.1. network check
            if (!NetworkFacade.isNetworkAvailable(AppSdk.getContext())) {
                throw new ApiException(-992, AppSdk.getContext().getString(ResourceStrings.no_network));
            }

            bodyObject = new JSONObject();

            // 1.2. base info
            if (baseInfoProvider != null) {
                JSONObject baseInfoJobject = baseInfoProvider.invoke();
                if (baseInfoJobject != null) {
                    bodyObject.put("base_info", baseInfoJobject);
                }
            }

            // 1.3. data
            dataFiller.invoke(bodyObject);

            // 1.4. signature
            byte[] bodyBytes = bodyObject.toString().getBytes(StandardCharsets.UTF_8);
            String xys = RequestSigner.sign(new String(bodyBytes, StandardCharsets.UTF_8));

            if (cookieProvider != null) {
                String cookie = cookieProvider.invoke("tuctucaremac=" + xys);
                if (cookie != null) {
                    headerMap.put("Cookie", cookie);
                }
            }

            String newUrl = url
                    + "?tuctucaremac=" + xys;

            // 2.2. execute http
            NetworkManager.HttpResult httpResult;
            try {
                long start = System.currentTimeMillis();

                httpResult = NetworkManager.getInstance().request(
                        newUrl,
                        bodyObject.toString().getBytes(StandardCharsets.UTF_8),
                        1,
                        headerMap
                );

                if (httpResult == null) {
                    throw new ApiException(-996, "exception on requestSync get null");
                }

            } catch (IllegalArgumentException e) {
                String s = "exception on requestSync: " + e.getMessage();
                throw new ApiException(-998, s);
            }
            // 2.2.1. check http code
            if (httpResult.httpCode != 200) {
                throw new ApiException(-993, String.valueOf(httpResult.httpCode));
            }

            // 2.3. transform http result
            String dataRawBytes;
            try {
                byte[] data = httpResult.body;
                dataRawBytes = data != null ? new String(data, "UTF-8") : null;
                if (dataRawBytes == null) {
                    throw new ApiException(-997, "dataRawBytes is null");
                }
            } catch (UnsupportedEncodingException e) {
                throw new ApiException(-995, "exception on convert response stream to utf-8 string");
            }

            // 2.3.1. parse response json
            // 2.3.2. check response code and parse data
            JSONObject jsonObject;
            try {
                // Only malformed response text maps to -995 here.
                jsonObject = new JSONObject(dataRawBytes);
            } catch (JSONException e) {
                throw new ApiException(-995, "exception on parse response json");
            }

            int code = jsonObject.optInt("code");
            String requestId = jsonObject.optString("logId");

            if (code != 1) {

                if (code == 44007) {
                    CaptionDelegate.INSTANCE.postValue(true);
                }

                throw new ApiException(code, jsonObject.optString("message"));
            }

            Object data = jsonObject.opt("data");
            if (data == null) {
                throw new ApiException(-994, "return data not contains data");
            }

            // 附加 session id
            if (data instanceof JSONObject) {
                ((JSONObject) data).put("session_id", requestId);
            }

            // A JSONException from the parser or from adding session_id is not converted and
            // propagates as is through the final catch.
            T result = paraser.invoke(data);
            if (result == null) {
                throw new ApiException(-994, "return parse result is null");
            }

            return result;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Returns the parser's result for the response's "data" object. When hasFile is true the path
     * must name an existing regular file; when false no file part is sent and the path is used
     * only for the MIME choice and progress callbacks.
     */
    public static final <T> T upload(
            String url,
            String filePath,
            Function1<? super JSONObject, Unit> dataFiller,
            ProgressListener listener,
            Function1<Object, ? extends T> paraser,
            boolean hasFile
    ) throws ApiException {
        Response response = null;
        try {
            RequestBody requestBody;

            // The checks apply only when hasFile is true, and they run before the network check.
            // These messages carry no explicit code.
            if (hasFile && TextExtensionsKt.isEmpty(filePath)) {
                throw new ApiException("filePath illegal");
            }
            File file = hasFile && !TextExtensionsKt.isEmpty(filePath) ? new File(filePath) : new File("");
            if (hasFile && !file.exists()) {
                throw new ApiException("file not exist ");
            }
            if (hasFile && !file.isFile()) {
                throw new ApiException("filePath is not File ");
            }

            // 1.1. network check
            if (!NetworkFacade.isNetworkAvailable(AppSdk.getContext())) {
                throw new ApiException(-992, AppSdk.getContext().getString(ResourceStrings.no_network));
            }

            // 1.2.1. file mime type
            String contentType = "image/jpeg";
            if (TextExtensionsKt.endsWith(filePath, ".zip", false, 2, null)) {
                contentType = "application/zip";
            } else if (TextExtensionsKt.endsWith(filePath, ".mp4", false, 2, null)) {
                contentType = "video/mpeg4";
            } else if (TextExtensionsKt.endsWith(filePath, ".png", false, 2, null)) {
                contentType = "image/png";
            } else if (TextExtensionsKt.endsWith(filePath, ".jpg", false, 2, null)) {
                contentType = "image/jpeg";
            } else if (TextExtensionsKt.endsWith(filePath, ".webp", false, 2, null)) {
                contentType = "image/webp";
            }

            // 1.2.2. multipart form body
            MultipartBody.Builder multipartFormBodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            {
                // Unlike the JSON requests, each top-level body key becomes its own form field,
                // and the signature is computed over those field values.
                JSONObject bodyObject = new JSONObject();

                // 1.2.2.1. base info
                if (baseInfoProvider != null) {
                    JSONObject baseInfoJson = baseInfoProvider.invoke();
                    if (baseInfoJson != null) {
                        bodyObject.put("base_info", baseInfoJson);
                    }
                }

                // 1.2.2.2. data
                dataFiller.invoke(bodyObject);

                // 1.2.2.3. sign
                Map<String, String> params = new HashMap<>();

                Iterator<String> iterator = bodyObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object origin = bodyObject.opt(key);
                    // Nested values such as base_info are sent and signed as their JSON text.
                    String value = origin == null ? null : origin.toString();

                    // params mirrors the form parts exactly, so the signature covers the same
                    // strings the server receives.
                    params.put(key, value != null ? value : "");
                    multipartFormBodyBuilder.addFormDataPart(key, value != null ? value : "");
                }

                // The signature part is added after all data parts and before the file part.
                String sign = PermissionRequester.sign(params);
                multipartFormBodyBuilder.addFormDataPart("signature", sign);
            }

            if (hasFile) {

                // The file part is named "file" and carries the file's own name and the MIME type
                // chosen above.
                MultipartBody multipartFormBody = multipartFormBodyBuilder
                        // 1.2.2.4. file
                        .addFormDataPart(
                                "file",
                                file.getName(),
                                (RequestBody) RequestBody.Companion.create(file, MediaType.Companion.get(contentType))
                        ).build();

                // 1.2.3. upload progress
                requestBody = new ProgressRequestBody(multipartFormBody, new Function2<Long, Long, Unit>() {

                    @Override
                    public Unit invoke(Long total, Long current) {
                        if (listener != null) {
                            listener.onProgress(filePath, total, current);
                        }
                        return Unit.INSTANCE;
                    }
                });
            } else {
                requestBody = multipartFormBodyBuilder.build();
            }

            // 1.2.0. request
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("Cookie", CookieHelper.getInstance().getCookie(AppSdk.getContext(), ""))
                    .build();

            // 1.2.1.0. client
            OkHttpClient client = new OkHttpClient.Builder()
                    .dispatcher(OkHttpClientFactory.getDispatcher())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();

            // 1.2.1.1. create call
            Call call = client.newCall(request);

            // 2.2. execute http
            try {
                // An initial (0, 0) progress is reported before sending, even when hasFile is
                // false.
                if (listener != null) {
                    listener.onProgress(filePath, 0L, 0L);
                }
                response = call.execute();
            } catch (java.lang.Exception e) {
                // Any failure while executing, such as a timeout, becomes -999, and the original
                // cause is discarded.
                throw new ApiException(-999, "upload exception");
            }

            // 2.2. check http status
            if (!response.isSuccessful()) {
                throw new ApiException(-993, String.valueOf(response.code()));
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                throw new ApiException(-993, String.valueOf(response.code()));
            }

            // 2.3. transform http response
            byte[] stream;
            // The body is decompressed only when OkHttpClientFactory reports gzip for this
            // response; otherwise the raw stream is read.
            FilterInputStream inputStream = new CountingInputStream(responseBody.byteStream());

            InputStream is;
            if (OkHttpClientFactory.isGzip(response)) {
                is = new GZIPInputStream(inputStream);
            } else {
                is = inputStream;
            }

            // A null read result becomes -997.
            stream = StreamUtils.readAll(is);
            String responseData = stream == null ? null : new String(stream, Charset.forName("UTF-8"));
            if (responseData == null) {
                throw new ApiException(-997, "responseBody is null");
            }

            // Malformed JSON here is not mapped to -995; the JSONException propagates as is.
            JSONObject jsonObject = new JSONObject(responseData);
            int code = jsonObject.optInt("code");
            long requestId = jsonObject.optLong("logId");

            if (code != 1) {
                throw new ApiException(code, jsonObject.optString("message"));
            }

            // optJSONObject requires "data" to be an object; an array or a primitive fails as
            // -994. No session_id is added on this path.
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                throw new ApiException(-994, "return data not contains data");
            }

            T result = paraser.invoke(data);
            if (result == null) {
                throw new ApiException(-994, "return parse result is null");
            }

            return result;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        } finally {
            // Closing in finally releases the response whether parsing succeeded or threw;
            // response stays null when execute failed.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Concatenates key=value pairs in sorted key order with no separator, appends a fixed suffix,
     * and signs the result. For example {b=2, a=1} gives "a=1b=2" followed by the suffix. A null
     * value is appended as the text "null".
     */
    public static final String sign(Map<String, String> paramMap) {

        StringBuilder prepareSign = new StringBuilder();

        for (Iterator<String> iterator = SortUtils.sorted(AsyncLoader.toList(paramMap.keySet())).iterator();
             iterator.hasNext(); ) {
            String key = iterator.next();
            prepareSign.append(key).append("=").append(paramMap.get(key));
        }

        prepareSign.append("SIGN_SALT_PLACEHOLDER");

        // For well-formed text, the UTF-8 round trip passes the same string to RequestSigner.
        byte[] data = prepareSign.toString().getBytes(StandardCharsets.UTF_8);
        String sign = RequestSigner.sign(new String(data, StandardCharsets.UTF_8));

        return sign;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        // The cast to E is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write "throw rethrowUnchecked(e)" so the
        // compiler sees the path end.
        throw (E) thrown;
    }
}
