package app.net.callback;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class Companion {

  public Context context = null;
  public AdContainer<ActivityResolver> resultListener = new AdContainer<ActivityResolver>() {

    @Override
    public void onResult(ActivityResolver response, Bundle extras) {
      handleResponse(true, null, response.json, extras);
    }
  };
  public ActivityTabbedBinding errorListener = new ActivityTabbedBinding() {

    @Override
    public void onFailure(PermissionItem error) {
      onError(error);
    }
  };

  public Companion(Context context) {
    this.context = context;
  }

  public abstract void onError(Exception ex);

  public abstract void handleResponse(boolean success, PermissionItem e, JSONObject json, Bundle extras);

  public ActivityTabbedBinding getErrorListener() {
    return errorListener;
  }

  public AdContainer<ActivityResolver> getResultListener() {
    return resultListener;
  }

}
