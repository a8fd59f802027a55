/*
 * Sends one HTTP request through OkHttp and delivers its result to a Callback2 on the Android main
 * thread. A caller first calls getBuilder(), which binds a Builder to this task and keeps it in
 * params; the builder gathers URL, method code, body, codecs, callback and parser, and execute()
 * reads them back. An interceptor lets each codec rewrite the outgoing request and then shows each
 * codec the response, retrying on socket timeouts. Every outcome, including a failed connectivity
 * check, ends in onError or onSuccess followed by onFinish, and logs an event. Started calls are
 * stored by URL path in a shared static map so that other code can find them.
 */
package app.dns;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.camera.ui.StringHelper;
import app.dns.request.Callback2;
import app.dns.request.Codec;
import app.dns.request.Parser;
import app.dns.request.RequestBuilder2;
import app.dns.request.Task2;
import app.location.wifi.Crypto;
import app.sdk.AppDataProvider;

public class HttpRequestTask extends BaseJsonHandler<RequestBody> {

    /*
	 * 다른 스레드에서 실행되는 request 중에 특정 url에 해당하는 request를 cancel하기 위한 call pool
	 */
	public static HashMap<String, WeakReference<Call>> activeCalls;

	/**
	 * Built per task in the constructor; its interceptor reads this task's params, so one client
	 * serves only this task's requests.
	 */
	public OkHttpClient client;

	/**
	 * Created lazily on the main looper by the first callback that needs to hop threads, then
	 * reused.
	 */
	public Handler handler;

	public final Charset charset = Charset.forName(StringHelper.transform(""));

	/**
	 * Set only by getBuilder(); execute() dereferences it without a null check, so getBuilder()
	 * must run before execute().
	 */
	public RequestHolder<RequestBody> params;

    public Context context;

    /**
     * Shared by the interceptor's timeout retry and reset to 0 only in onResponse, so a run of
     * timeouts that ends in onFailure leaves it at 2 and later timeouts on this task get no retry
     * loop.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    static {
        // StringHelper 클래스를 미리 로드한다.
        StringHelper.transform("");
    }

	/**
	 * Called from execute() just before the put, so the map exists before the first call is
	 * recorded.
	 */
	public static void ensureActiveCalls() {
        // 단일 객체로 생성
        if (activeCalls == null) {
            synchronized (HttpRequestTask.class) {
                if (activeCalls == null) {
                    activeCalls = new HashMap<>();
                }
            }
        }
	}

	@Override
	public RequestBuilder2<RequestBody> getBuilder() {
		// getBuilder는 execute() 전에 최소 한번은 호출됨을 가정함
		this.params = new Builder(this);
		return params;
	}

	public HttpRequestTask(Context context) {
        // Keeps the application context so the task does not hold on to an Activity.
        this.context = context.getApplicationContext();

        client =
                (new OkHttpClient.Builder())
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .dns(new SystemDns())
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // Runs on OkHttp's worker thread as an application interceptor,
                                // once per call.
                                Request request = chain.request();

                                if (params != null && params.codecs != null) {
                                    Response response = null;
                                    try {
                                        // Codecs run in list order, each seeing the request the
                                        // previous one returned; a null result keeps the current
                                        // request.
                                        for (Codec codec : params.codecs) {
                                            Request codecRequest = (Request) codec.decode(request);
                                            if (codecRequest != null) {
                                                request = codecRequest;
                                            }
                                        }
                                        response = chain.proceed(request);
                                        for (Codec codec : params.codecs) {
                                            codec.encode(response);
                                        }
                                        // Clearing the list means the codecs see only this one
                                        // response.
                                        params.codecs.clear();
                                        return response;
                                    }
                                    catch (SocketTimeoutException tx) {
                                        // 한번만 재시도
                                        while (retryCount.getAndAdd(1) < 1) {
                                            try {
                                                response = chain.proceed(request);
                                                for (Codec codec : params.codecs) {
                                                    codec.encode(response);
                                                }
                                                params.codecs.clear();
                                                return response;
                                            }
                                            catch (SocketTimeoutException tx2) {

                                            }
                                            catch (Exception ex2) {
                                                // A non-null response here means proceed succeeded
                                                // but a codec's encode threw, so that response is
                                                // returned; otherwise the request is sent again.
                                                return response != null ? response : chain.proceed(request);
                                            }
                                        }
                                    }
                                    catch (Exception ex) {
                                        // 예외 발생 시는 codec은 에러가 발생하더라도 아무작업도 하지 않고 넘어가도록 한다.
                                        if (response != null) {
                                            // When no response was obtained, control falls to the
                                            // plain proceed below with whatever request the codecs
                                            // had produced so far.
                                            return response;
                                        }
                                    }
                                }

                                // Reached when there are no codecs, after an early non-timeout
                                // failure, or after the timeout retries run out.
                                return chain.proceed(request);
                            }
                        })
                        .build();
	}

	/**
	 * task의 기본 charset을 반환함
	 */
	public static Charset getCharset(HttpRequestTask task) {
		return task.charset;
	}

	@Override
	public void execute() {

        if (!Crypto.isConnected(context)) {

            if (AppDataProvider.getInstance() != null) {
                Bundle bundle = new Bundle();
                bundle.putString(StringHelper.transform(""), params.tag);
                bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
                AppDataProvider.getInstance().logEvent(67244149, bundle);
            }

            // With no connection the request is never sent; each codec still gets encode(null),
            // its exceptions are swallowed, and the list is cleared.
            for (Codec codec : params.codecs) {
                try {
                    codec.encode(null);
                } catch (Exception ex) {

                }
            }
            params.codecs.clear();

            if (params.callback != null) {
                // -4114 marks this no-connection path, distinct from the -4113 used for transport
                // and read failures below.
                params.callback.onError(-4114, StringHelper.transform(""));
                params.callback.onFinish();
            }
            return;
        }

		Request.Builder builder = (new Request.Builder()).url(this.params.tag);
		// Code 34 selects GET and 17 POST with the stored body; any other value leaves OkHttp's
		// default method, which is GET.
		switch (params.method) {
			case 34:
				builder.get();
				break;
			case 17:
				builder.post(this.params.body);
				break;
			default:
				break;
		}

		if (params.callback != null) {
			// onStart runs synchronously on the caller's thread, before the request is queued.
			params.callback.onStart();
		}

		// enqueue returns at once; onFailure and onResponse run later on OkHttp's dispatcher
		// thread.
		Call call = this.client.newCall(builder.build());
		call.enqueue(new Callback() {

			// Filled in onResponse before the posted runnable reads it, so the runnable always
			// sees the decoded body.
			private String content = null;

			@Override
			public void onFailure(Call call, final IOException e) {
				// onFailure는 다른 스레드에서 호출될 수 있음
				if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
					// 혹시 main thread라면 바로 수행한다.
					if (params.callback != null) {
						// Already on the main thread, so the callback runs directly with no
						// posting.
						params.callback.onError(-4113, e.getMessage());
						params.callback.onFinish();
					}
				} else {
					// loop를 이용한 handler를 준비한다.
					if (handler == null) {
						handler = new Handler(Looper.getMainLooper());
					}
					// mainThread에서 수행한다.
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (params.callback != null) {
								params.callback.onError(-4113, e.getMessage());
								params.callback.onFinish();
							}
						}
					});
				}
                if (AppDataProvider.getInstance() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringHelper.transform(""), params.tag);
                    bundle.putString(StringHelper.transform(""), e.getMessage());
                    AppDataProvider.getInstance().logEvent(67244149, bundle);
                }
			}

			@Override
			public void onResponse(Call call, Response response) {
                retryCount.set(0);

				ResponseBody responseBody = response.body();
				// The task's charset is the default; a charset declared in the Content-Type
				// overrides it, and any failure to read it keeps the default.
				MediaType contentType = responseBody.contentType();
				Charset charset = getCharset(HttpRequestTask.this);
				if (contentType != null) {
					try {
						charset = contentType.charset(getCharset(HttpRequestTask.this));
					} catch (Exception ex) {

					}
				}
				try {
					// bytes() reads the whole body into memory and closes it.
					content = new String(responseBody.bytes(), charset.name());
				} catch (final Exception e) {
					// mainThread에서 수행한다.
					if (handler == null) {
						// A read failure is reported as -4113 and always posted, even from the
						// main thread; the return also skips the success log below.
						handler = new Handler(Looper.getMainLooper());
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (params.callback != null) {
								params.callback.onError(-4113, e.getMessage());
								params.callback.onFinish();
							}
						}
					});
					return;
				}

				// onResponse는 다른 스레드에서 호출됨
				if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
					// 혹시 main thread라면 바로 수행한다.
					if (params.callback != null) {
						try {
							// Without a parser the raw string is passed on; with one, parse(false,
							// content) converts it first.
							if (params.parser == null) {
								// 파서가 없다면 문자열 그대로 전달하여 처리~
								params.callback.onSuccess(content);
							}
							else {
								// builder에서 설정한 파서로 응답 문자열을 변환한다.
								params.callback.onSuccess(params.parser.parse(false, content));
							}
						} catch (ApiException ex) {
							// An ApiException from the parser becomes onError with its own code,
							// and onFinish still runs afterward.
							params.callback.onError(ex.getCode(), ex.getMessage());
						}
						params.callback.onFinish();
					}
				} else {
					// loop를 이용한 handler를 준비한다.
					if (handler == null) {
						handler = new Handler(Looper.getMainLooper());
					}
					// mainThread에서 수행한다.
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (params.callback != null) {
								try {
									if (params.parser == null) {
										// 파서가 없다면 문자열 그대로 전달하여 처리~
										params.callback.onSuccess(content);
									}
									else {
										// builder에서 설정한 파서로 응답 문자열을 변환한다.
										params.callback.onSuccess(params.parser.parse(false, content));
									}
								} catch (ApiException ex) {
									params.callback.onError(ex.getCode(), ex.getMessage());
								}
								params.callback.onFinish();
							}
						}
					});
				}
                // Logged on the worker thread right after posting, so the log can run before the
                // posted callbacks do.
                if (AppDataProvider.getInstance() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringHelper.transform(""), params.tag);
                    bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
                    AppDataProvider.getInstance().logEvent(67244149, bundle);
                }
			}
		});

		// 외부에서 cancel 요청이 가능하도록 한다.
		ensureActiveCalls();
		// Only the path is used as the key; the entry is not removed here, so stale entries
		// persist until their Call is collected.
		Uri parsed = Uri.parse(params.tag);
		if (parsed.getPath() != null)
			activeCalls.put(parsed.getPath(), new WeakReference<>(call));
	}


    public static class Builder extends RequestHolder {

    		public Builder(Task2 task) {
    			super(task);
    		}

    		@Override
    		public RequestBuilder2 method(int i) {
    			// Delegates to setMethod, so both names store the same method code.
    			setMethod(i);
    			return this;
    		}

    	public Builder setTag(String tag) {
    		this.tag = tag;
    		return this;
    	}

    	public Builder setMethod(int method) {
    		this.method = method;
    		return this;
    	}

    	public Builder setBody(RequestBody body) {
    		this.body = body;
    		return this;
    	}

    	public Builder setListener(Callback2 callback) {
    		this.callback = callback;
    		return this;
    	}

			@Override
			public RequestBuilder2 url(String url) {
				return setTag(url);
			}

			@Override
			public RequestBuilder2 codec(Codec codec) {
				// A null codec is ignored, and the list is only created when the first real codec
				// arrives.
				if (codec == null) {
					return this;
				}

				if (this.codecs == null) {
					this.codecs = new ArrayList<>();
				}
				this.codecs.add(codec);
				return this;
			}

			@Override
			public RequestBuilder2 callback(Callback2 callback) {
				return setListener(callback);
			}

			@Override
			public RequestBuilder2 body(Object body) {
    			// Casts without checking, so any body that is not an OkHttp RequestBody throws
    			// ClassCastException here.
    			setBody((RequestBody) body);
    			return this;
			}

			@Override
			public RequestBuilder2 parser(Parser parser) {
				this.parser = parser;
				return this;
			}

			@Override
			public Task2 build() {
    			return handler;
			}
		}
}
