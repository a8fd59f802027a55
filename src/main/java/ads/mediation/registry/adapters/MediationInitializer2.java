/*
 * Starts the ad mediation SDK once per process. initialize takes the app id from LoaderProvider
 * and the user, channel and segment fields from readSetting, and parses a delimited setting into
 * customInfos. It then registers a config-loaded callback and starts the SDK with the config from
 * buildAdConfig. The initialized and configLoaded flags are the shared state that callers can
 * check.
 */
package ads.mediation.registry.adapters;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.cache.strings.AppSdk;
import ads.mediation.registry.LoaderProvider;
import app.policy.PolicyManager;
import app.policy.PreferenceStore;
import ads.mediation.core.task.permission.PermissionItem;
import app.camera.ui.StringHelper;

public class MediationInitializer2 {
  public static String appId;
  public static String userId;
  public static String channel;
  public static String subChannel;
  public static String userValueGroup;
  /**
   * Set only after an app id is found, so a call that gives up for lack of one can be retried
   * later.
   */
  public static AtomicBoolean initialized;
  public static final AtomicBoolean configLoaded;
  public static Map<String, String> customInfos;

  static {
    StringHelper.transform("");
    initialized = new AtomicBoolean(false);
    configLoaded = new AtomicBoolean(false);
    customInfos = null;
  }

  public static void initialize(Context ctx) {
    if (initialized.get()) {
      return;
    }

    // Fields that are already set, for example by a caller before the first call, are kept; only
    // empty ones are filled.
    if (TextUtils.isEmpty(appId)) {
      LoaderProvider mloader = LoaderProvider.getInstance();
      appId = mloader.getProviderName();
    }

    if (TextUtils.isEmpty(userId)) {
      userId = readSetting(ctx, StringHelper.transform(""));
    }

    if (TextUtils.isEmpty(channel)) {
      channel = readSetting(ctx, StringHelper.transform(""));
    }
    if (TextUtils.isEmpty(subChannel)) {
      subChannel = readSetting(ctx, StringHelper.transform(""));
    }
    if (TextUtils.isEmpty(userValueGroup)) {
      userValueGroup = readSetting(ctx, StringHelper.transform(""));
    }

    // Rebuilt on each call that gets this far, even on a call that later returns for lack of an
    // app id.
    customInfos = new HashMap<>();

    String cutinfo = readSetting(ctx, StringHelper.transform(""));
    if (!TextUtils.isEmpty(cutinfo)) {

      // Entries are split by one separator and each entry by another. Only entries with at least
      // two parts are kept, using the first two, so a three-part entry loses its third part. An
      // entry with no inner separator is skipped, and a repeated key overwrites the earlier value.
      String[] items = cutinfo.split(StringHelper.transform(""));
      if (items.length > 0) {

        for (String item : items) {
          String[] pairs = item.split(StringHelper.transform(""));
          if (pairs.length > 1) {
            customInfos.put(pairs[0], pairs[1]);
          }
        }
      }
    }

    // With no app id the SDK is not started and initialized stays false.
    if (TextUtils.isEmpty(appId)) {
      return;
    }

    initialized.set(true);
    // Registered before the SDK is initialized; when the callback fires, it logs and sets
    // configLoaded.
    GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
      @Override
      public void configLoad() {
        Log.e(StringHelper.transform(""), StringHelper.transform(""));
        configLoaded.set(true);
      }
    });

    GMMediationAdSdk.initialize(ctx, buildAdConfig(ctx));
  }

  /**
   * Looks the key up in PreferenceStore first and falls back to PermissionItem when that value is
   * empty. Any exception is swallowed and the method returns whatever was found so far, which may
   * be null.
   */
  public static String readSetting(Context ctx, String key) {
    String value = null;
    try {
      value = PreferenceStore.getInstance(ctx).getString(key);
      if (TextUtils.isEmpty(value)) {
        value = PermissionItem.getValue(ctx, key);
      }
    } catch (Exception e) {
    }
    return value;
  }

  public static GMAdConfig buildAdConfig(Context ctx) {
    GMPangleOption.Builder builder = new GMPangleOption.Builder()
      .setIsPaid(false)
      .setTitleBarTheme(1)
      .setAllowShowNotify(true)
      .setAllowShowPageWhenScreenLock(true)
      .setIsUseTextureView(true)
      .setNeedClearTaskReset()
      .setKeywords("");

    // Without the policy flag, direct downloads are limited to the listed network types
    GMPangleOption option = PolicyManager.getInstance(ctx).isEnabled(StringHelper.transform("")) ? builder.build()
      : builder.setDirectDownloadNetworkType(4, 3, 5, 1).build();

    String appName = AppSdk.getAppName();

    // Combines the stored appId, the app name, the publisher id from getPublisherDid and the
    // download option, with the debug and test flags fixed off.
    GMAdConfig.Builder config = new GMAdConfig.Builder()
      .setAppId(appId)
      .setAppName(appName)
      .setDebug(false)
      .setOpenAdnTest(false)
      .setPublisherDid(getPublisherDid(ctx))
      .setPangleOption(option)
      .setPrivacyConfig(new GMPrivacyConfig() {
        @Override
        public boolean isCanUsePhoneState() {
          return true;
        }
      });

    // Segment info is attached only when userId, channel and subChannel are all non-empty;
    // userValueGroup and customInfos may still be empty. Age is fixed at 999 and gender comes from
    // StringHelper.
    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channel)
      && !TextUtils.isEmpty(subChannel)) {
      GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
      userInfo.setUserId(userId);
      userInfo.setGender(StringHelper.transform(""));
      userInfo.setChannel(channel);
      userInfo.setSubChannel(subChannel);
      userInfo.setAge(999);
      userInfo.setUserValueGroup(userValueGroup);
      userInfo.setCustomInfos(customInfos);
      config.setConfigUserInfoForSegment(userInfo);
    }
    return config.build();
  }

  public static String getPublisherDid(Context ctx) {
    try {
      // Reads a system setting through the content resolver. An exception is printed and gives
      // null, which buildAdConfig passes to the config as it is.
      return Settings.System.getString(ctx.getContentResolver(), StringHelper.transform(""));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
