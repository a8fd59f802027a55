package app.net.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

import app.camera.ui.StringHelper;
import app.device.AgentInfo;
import app.device.RequestParams;
import app.device.SecureConfig;
import app.net.callback.ActivityTabbedBinding;
import app.net.callback.AdContainer;

public abstract class Companion<T> {

  public String url = null;
  public AdContainer<T> listener = null;
  public int method = -1;
  public boolean shouldEncrypt = true;
  public ActivityTabbedBinding errorListener = null;
  public Bundle extras = new Bundle();

  public Companion(Context context, int method, String url,
      AdContainer<T> listener,
      ActivityTabbedBinding errorListener) {
		setUrl(url);
		context.getApplicationContext();
		setListener(listener);
		setErrorListener(errorListener);

		// the method argument is not used; the method is always set to -1
		setMethod(-1);
  }

	public abstract byte[] getBody();

	public abstract String getKey();

  public abstract Map<String, String> getExtraHeaders();

  public Map<String, String> buildHeaders() {

    Map<String, String> headers = new HashMap<>();

    headers.put(StringHelper.transform(""), AgentInfo.getUserAgent());

    String key = getKey();
    headers.put(StringHelper.transform(""), RequestParams.collectInfo());

    if (!TextUtils.isEmpty(key)) {

      headers.put(StringHelper.transform(""), SecureConfig.getTag());
      headers.put(StringHelper.transform(""), StringHelper.transform(""));
    }

    // if implemented, get supplementary headers
    // from children
    Map<String, String> extras = getExtraHeaders();
    if (extras != null) {

      headers.putAll(extras);
    }

    return headers;
  }

  public Headers getHeaders() {

    Headers result = null;
    Map<String, String> headers = buildHeaders();
    if (headers != null && headers.size() > 0) {

      Set<String> keys = headers.keySet();
      if (keys != null && keys.size() > 0) {

        Headers.Builder builder = new Headers.Builder();
        for (String key : keys) {

          if (TextUtils.isEmpty(key)) {
            continue;
          }

          builder.set(key, headers.get(key));
        }

        result = builder.build();
      }
    }

    return result;
  }

  public byte[] getPayload() {

    byte[] body;
    if (shouldEncrypt) {

      String key = getKey();
      if (TextUtils.isEmpty(getKey())) {

        body = getBody();
      } else {

        body = SecureConfig.forKey(key).encrypt(getBody());
      }
    } else {

      body = getBody();
    }

    return body;
  }

  public void setMethod(int method) {

    this.method = method;
  }

  public int getMethod() {

    return this.method;
  }

  public AdContainer<T> getListener() {
    return listener;
  }

  public boolean shouldEncrypt() {

    return this.shouldEncrypt;
  }

  public String getUrl() {

    return this.url;
  }

  public void setUrl(String url) {

    this.url = url;
  }

  public String getCharset() {

    return StringHelper.transform("");
  }

  public Bundle getExtras() {

    return this.extras;
  }

  public ActivityTabbedBinding getErrorListener() {

    return errorListener;
  }

  public void setErrorListener(ActivityTabbedBinding errorListener) {
    this.errorListener = errorListener;
  }

  public void setListener(AdContainer<T> listener) {
    this.listener = listener;
  }
}
