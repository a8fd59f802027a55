/*
 * Wraps an AppInfo implementation loaded by class name and forwards most calls to it. The version
 * name and code are read at construction and refilled lazily: the code from the package context
 * when it is not positive, and the name from the delegate when it is empty. The IMEI, Android ID
 * and prefix go through DeviceIdentity with the delegate.
 */
package analytics.events;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import app.info2.AppInfo;
import common.util.codec.StringDecoder;
import app.device.check.PackageHelper;
import app.cache.strings.AppSdk;

public class PluginDescriptor implements AppInfo {

  public final AppInfo delegate;
  public String versionName;
  public int versionCode;

  public PluginDescriptor(String className) throws IllegalAccessException,
      InstantiationException, ClassNotFoundException {
    // Uses the no-arg constructor; lookup, access and instantiation errors propagate, as does a
    // ClassCastException if the class is not an AppInfo.
    this.delegate = (AppInfo) Class.forName(className).newInstance();
    this.versionName = delegate.getVersionName();
    this.versionCode = delegate.getVersionCode();
  }

  @Override
  public String toString() {
    return "";
  }

  @Override
  public String getChannel() {
    return delegate.getChannel();
  }

  @Override
  public int getVersionCode() {
    // Example: if the delegate reported 0, the code is fetched from the package context and
    // stored, so later calls reuse it once it is positive.
    if (versionCode <= 0) {
      versionCode = PackageHelper.fetchVersionCode(AppSdk.getContext());
    }
    return versionCode;
  }

  @Override
  public String getVersionName() {
    // While the name is empty, the delegate is asked again on each call; if it is still empty, an
    // error is logged and the empty or null value is returned.
    if (TextUtils.isEmpty(versionName)) {
      versionName = delegate.getVersionName();
    }
    if (TextUtils.isEmpty(versionName)) {
      Log.e(StringDecoder.decode(""),
          StringDecoder.decode(""));
    }
    return versionName;
  }

  @Override
  public String getImei() {
    return DeviceIdentity.imeiOf(delegate);
  }

  @Override
  public List<String> getPermissions() {
    return delegate.getPermissions();
  }

  @Override
  public String getAndroidId() {
    return DeviceIdentity.androidIdOf(delegate);
  }

  @Override
  public String getPrefix() {
    return DeviceIdentity.prefixOf(delegate);
  }

  @Override
  public String getSdk() {
    return delegate.getSdk();
  }

  @Override
  public boolean isDebug() {
    return delegate.isDebug();
  }

  @Override
  public String getAppId() {
    return delegate.getAppId();
  }

  @Override
  public String getPackageName() {
    return delegate.getPackageName();
  }
}
