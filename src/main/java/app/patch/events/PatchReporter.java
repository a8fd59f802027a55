/*
 * Coordinates patch checks for the application as a singleton created through InstanceHolder. The
 * constructor starts a dedicated HandlerThread, and all message work runs on it through
 * handleMessage. Message 1 caches the app id and patch md5 and publishes them. Messages 2, 3 and 4
 * run reportPatchInfo, and message 5 flushes LifecycleReceiver. reportPatchInfo builds a
 * PatchState from AppSdk properties and reports it. When a patch is needed, it loads an existing
 * valid patch folder or hands the work to PatchStarter. onPatchReady queues message 4 so that the
 * check runs again.
 */
package app.patch.events;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tinker.entry.ApplicationLike;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import app.camera.ui.StringHelper;
import base.hotfix.patch.runtime.ShareUtil;
import base.hotfix.patch.runtime.ShareUtil.AnalyticsTracker;
import app.device.check.HashHelper;
import app.patch.core.PatchContract.PatchLoader;
import app.patch.core.PatchContract.PatchResult;
import app.cache.strings.AppSdk;

public final class PatchReporter implements Handler.Callback, PatchLoader<ApplicationLike> {

    /**
     * Holds a snapshot of the advertised patch and decides once, in the constructor, whether it
     * still needs applying.
     */
    public static final class PatchState implements PatchResult {
        public final String patchVersion;
        public final String patchMd5;
        public final String installedMd5;
        public String storedMd5;
        public final boolean shouldPatch;

        @Override
        public String getPatchVersion() { return patchVersion; }
        @Override
        public String getPatchMd5() { return patchMd5; }

        public PatchState(final ApplicationLike appLike, final String version,
                          final String md5, final String stored) {
            this.patchVersion = version;
            this.patchMd5 = md5;
            this.installedMd5 = ShareUtil.ShareInfo.getInstalledMd5(appLike);
            this.storedMd5 = stored;
            // True only when version and md5 are both set and md5 matches neither a non-empty
            // installed md5 nor a non-empty stored md5. With md5 "a1", an installed "a1" gives
            // false. An empty installed md5 with a stored "b2" gives true.
            this.shouldPatch = !(TextUtils.isEmpty(version) || TextUtils.isEmpty(md5)
                    || (!TextUtils.isEmpty(installedMd5) && installedMd5.equals(md5))
                    || (!TextUtils.isEmpty(storedMd5) && storedMd5.equals(md5)));
        }

        @Override
        public String toString() {
            return "";
        }
    }

    public final Handler messageHandler;
    public ApplicationLike appLike;
    /**
     * Elapsed-realtime milliseconds of the last accepted check; 0 means no check has been
     * accepted, so the next check is not throttled.
     */
    public long lastCheckTime;
    public String cachedMd5;
    /**
     * Lazily filled by getAppId; a null lookup is not cached, so it is retried on the next call.
     */
    public String appIdCache;
    public String storedMd5;

    public static void initReceiver() {
        LifecycleReceiver.register();
    }

    public static void initAppSdk() {
        AppSdk.registerInitListener(new MessageListener(), StringHelper.decode(""));
    }

    /**
     * Root folder for patch storage
     *
     * @param context
     *      application context
     */
    public static File getPatchDir(final Context context) {
        File rootDir = new File(context.getFilesDir(), StringHelper.decode(""));
        // A failed mkdirs is only recorded; the directory is still returned and callers must cope
        // with it missing.
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            EventReporter.setProperty(StringHelper.decode(""), null);
        }
        return rootDir;
    }

    public static PatchReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public PatchReporter() {
        // The thread is started before its looper is requested, so the handler has a live looper.
        final HandlerThread handlerThread = new HandlerThread(StringHelper.decode(""));
        handlerThread.start();
        messageHandler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * Used by InstanceHolder; simply delegates to the no-argument constructor.
     */
    public PatchReporter(byte unused) {
        this();
    }

    @Override
    public void scheduleCheck() {
        if (!AppSdk.isInitialized()) {
            return;
        }

        // Throttles checks to one per 10 minutes (600,000 ms). A last check at 1,000,000 ms and
        // now at 1,300,000 ms give 300,000 < 600,000, so nothing happens.
        final long interval = TimeUnit.MINUTES.toMillis(10);
        final long now = SystemClock.elapsedRealtime();
        if (lastCheckTime > 0 && now - lastCheckTime < interval) {
            return;
        }

        lastCheckTime = now;
        // Removing pending message 2 first leaves at most one queued delayed check, which runs
        // after 5 seconds.
        messageHandler.removeMessages(2);
        messageHandler.sendEmptyMessageDelayed(2, 5000);
    }

    @Override
    public void onPatchReady(final File patchFile) {
        EventReporter.setProperty(StringHelper.decode(""), HashHelper.hashFile(patchFile));
        // Message 4 makes the handler thread re-run reportPatchInfo after the hash is recorded.
        messageHandler.sendMessage(messageHandler.obtainMessage(4));
    }

    @Override
    public boolean handleMessage(@NonNull final Message message) {
        switch (message.what) {
            case 1: {
                String appId = getAppId();
                String md5 = cachedMd5;
                if (md5 == null) {
                    md5 = PatchUtils.getPatchMd5(appLike);
                    cachedMd5 = md5;
                }
                EventReporter.setIds(appId, md5);
                if (AppSdk.isInitialized()) {
                    LifecycleReceiver.track();
                    scheduleCheck();
                }
                break;
            }
            case 2:
            case 3:
            case 4: {
                reportPatchInfo();
                break;
            }
            case 5: {
                LifecycleReceiver.flush();
                break;
            }
            default: {
                // An unknown message code fails loudly instead of being silently dropped.
                throw new UnsupportedOperationException(StringHelper.decode("") + message.what);
            }
        }
        // True tells the Handler that the message was consumed.
        return true;
    }

    public void loadPatch(@NonNull final File patGiven) {
        if (!PatchUtils.isPatchEnabled()) {
            // Resetting the timestamp lets the next scheduleCheck run at once instead of waiting
            // out the 10-minute window.
            lastCheckTime = 0;
            return;
        }

        Properties props = PatchUtils.readPatchMeta(patGiven);
        EventReporter.setProperty(StringHelper.decode(""), (props != null) ? props.toString() : null);
        AnalyticsTracker.installPatch(AppSdk.getContext(), patGiven.getAbsolutePath());
    }

    @Nullable
    public String getAppId() {
        String id = appIdCache;
        if (id != null) {
            return id;
        }
        id = PatchUtils.getManifestTinkerId();
        appIdCache = id;
        return id;
    }

    public void reportPatchInfo() {
        final PatchState state = buildState();
        if (state != null) {
            EventReporter.reportEvent(StringHelper.decode(""), String.valueOf(state.shouldPatch),
                    state.patchVersion + StringHelper.decode("") + state.patchMd5 + StringHelper.decode("")
                    + state.installedMd5 + StringHelper.decode("") + state.storedMd5);
        }

        if (state != null && state.shouldPatch) {
            final Context context = AppSdk.getContext();
            // Each patch version gets its own folder, named by the hash of the version string.
            final File patchDir = new File(getPatchDir(context), HashHelper.hashString(state.patchVersion));
            // A patch already present and valid is loaded directly, and no new fetch is started.
            if (PatchUtils.isPatchValid(patchDir, state)) {
                loadPatch(patchDir);
                return;
            }

            // Otherwise PatchStarter takes over with this reporter passed in, and the expected md5
            // is recorded.
            PatchStarter.startPatch(state, patchDir, this);
            EventReporter.setProperty(StringHelper.decode(""), state.patchMd5);
        }
    }

    @Nullable
    public PatchState buildState() {
        final String id = getAppId();
        final String version = AppSdk.getProperty(StringHelper.decode(""), id + StringHelper.decode(""), null);
        final String md5 = AppSdk.getProperty(StringHelper.decode(""), id + StringHelper.decode(""), null);
        // Both values are required; a missing one yields null, so reportPatchInfo reports and
        // starts nothing.
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(md5)) {
            return null;
        }
        return new PatchState(appLike, version, md5, storedMd5);
    }

    /**
     * Class initialization creates INSTANCE once, on first access through getInstance.
     */
    public static final class InstanceHolder {
        public static final PatchReporter INSTANCE = new PatchReporter((byte) 0);
    }
}
