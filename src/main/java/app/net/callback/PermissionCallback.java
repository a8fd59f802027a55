package app.net.callback;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import app.camera.ui.StringHelper;

public abstract class PermissionCallback extends Companion {

  public PermissionCallback(Context context) {
    super(context);
  }

  @Override
  public void handleResponse(boolean success, PermissionItem ex, JSONObject json, Bundle extras) {
    if (!success) {

      onError(ex);
    } else {

      try {
        onSuccess(
            json.getInt(StringHelper.transform("")),
            json.getString(StringHelper.transform("")),
            json, extras);

      } catch (Exception e) {

        onError(e);
      }
    }
  }

  public abstract void onSuccess(int code, String msg,
      JSONObject json, Bundle extras);

  public Context getContext() {
    return context;
  }
}
