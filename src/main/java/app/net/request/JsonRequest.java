package app.net.request;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import app.net.callback.ActivityResolver;
import app.net.callback.ActivityTabbedBinding;
import app.net.callback.AdContainer;

public abstract class JsonRequest extends Companion<ActivityResolver>
    implements AdContainer<ActivityResolver> {

  public long requestTime = -1L;

  public JsonRequest(Context context, int method, String url,
      AdContainer<ActivityResolver> listener,
      ActivityTabbedBinding errorListener) {
    super(context, method, url, listener, errorListener);
  }

  public long getRequestTime() {

    if (requestTime < 0) {

      requestTime = System.currentTimeMillis();
    }

    return requestTime;
  }

  @Override
  public void onResult(ActivityResolver result, Bundle extras) {
    if (getListener() != null) {
    	getListener().onResult(result, extras);      
    }
  }

  @Override
  public Map<String, String> getExtraHeaders() {

    return null;
  }

}
