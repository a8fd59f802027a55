/*
 * Fetches a package's update info from the back-end and routes it: the parsed response is kept per
 * package for getPayload, the optional callback gets the package's record from RecordRepository,
 * and the update job runs only for an updatable answer. A missing host, a failed request and a
 * non-updatable answer all end in adCallback.
 */
package app.update.core.launch;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.app.config.AppConfig;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.base.BaseProvider;
import app.cache5.CachedPackageInfo;
import app.device.check.PackageHelper;
import app.download.core.PageRecord;
import app.download.core.RecordRepository;
import app.net.api.ApiClient;
import app.push.notify.DownloadComponents;
import app.toast.UpdateToaster;
import app.update.core.DialogInfo;
import app.update.core.UpdateJob;
import app.widget.holder.AppContextHolder;

/**
 * Runs the app's update checks: asks the back-end ("app/update" under the api.host setting)
 * for the update info of a package, hands it to the update job, and tells the caller when
 * there is no update.
 */
public class LaunchManager {

    private static final LaunchManager INSTANCE = new LaunchManager();

    /**
     * Last parsed update info per package name; it is a ConcurrentHashMap, so it rejects null
     * keys.
     */
    private final Map<String, CachedPackageInfo> payloads = new ConcurrentHashMap<>();

    private Context context;

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public void init(Application context, BaseProvider provider) {
        this.context = context;
        if (provider != null) {
            DownloadComponents.getInstance().setProvider(provider);
        }
    }

    /** Sets up with the application and the engine's own provider. */
    public void init() {
        init((Application) AppContextHolder.getContext().getApplicationContext(), null);
    }

    /** The prompt of the last update info fetched for the package, or null. */
    public CachedPackageInfo getPayload(String packageName) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return packageName == null ? null : payloads.get(packageName);
    }

    public void run(final Context context, final String pkg, final UpdateJob startTask,
                    final DialogInfo<List<PageRecord>> callback, final DialogInfo<Context> adCallback) {
        String host = AppConfig.getInstance().getApiHost();
        // isEmpty covers both null and ""; no request is made and the caller goes straight to
        // adCallback.
        if (TextUtils.isEmpty(host)) {
            adCallback.call(context);
            return;
        }
        // No separator is added, so the host must end in '/': "api/" gives "api/app/update".
        ApiClient.query(host + "app/update", params -> {
            params.put("packageName", pkg);
            params.put("versionCode", PackageHelper.getInstalledVersion(context, pkg));
        }, data -> data.toString(), new ApiClient.Callback2<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                // The same JSON is read twice: the whole CachedPackageInfo is what getPayload
                // returns, and the UpdateInfo decides updatability and goes to the job.
                CachedPackageInfo payload = gson.fromJson(json, CachedPackageInfo.class);
                CachedPackageInfo.UpdateInfo info = gson.fromJson(json, CachedPackageInfo.UpdateInfo.class);
                // A response without packageName takes the requested one, so the map key and the
                // record lookup match what the caller asked for.
                if (TextUtils.isEmpty(info.packageName)) {
                    info.packageName = pkg;
                    payload.packageName = pkg;
                }
                // Stored before any callback runs, so getPayload already sees it there; a later
                // fetch for the package replaces it.
                payloads.put(info.packageName, payload);
                if (callback != null) {
                    callback.call(Collections.singletonList(RecordRepository.load(context, info.packageName)));
                }
                // Without an update the job never starts, but the record callback above has still
                // run.
                if (!info.isUpdatable()) {
                    adCallback.call(context);
                    return;
                }
                startTask.runInBackground(info);
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                // Any failure is treated like having no update; errCode and errInfo are not passed
                // on.
                adCallback.call(context);
            }
        });
    }

    /** Tells the user that no newer version was found. */
    public static class AdCallback extends DialogInfo<Context> {
        public AdCallback(Context context) {
            super(context);
        }

        @Override
        public void onShow(Context ctx, Context context) {
            UpdateToaster.showNoUpdateToast(ctx, null);
        }
    }
}
