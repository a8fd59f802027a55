/*
 * Groups the startup calls that set up the SDKs and per-process WebView storage for an Android
 * application. Each public init method hands the Application, an IdProvider or decoded constant
 * values to one SDK. The methods share no state, so their order is set by whoever calls them.
 * initWebViewDataDir derives a per-process directory prefix and passes it to rebuildDataDir, which
 * probes a lock file there and recreates it when another process holds it or it cannot be opened.
 * isReadyFlag compares the current process name with a decoded constant.
 */
package app.share.ui;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseInitializer;
import app.core.common.StringDecoder;
import app.core.common.options.SplashOptions;
import app.core.common.sdk.splash.AnalyticsHandler;
import app.core.common.sdk.splash.BaseConfig;
import app.cache10.IdProvider;
import app.core.common.sdk.splash.SplashHandler;

import sdk.analytics.Analytics;
import sdk.api.core.LaunchOptimizer;
import sdk.report.core.ReportBindings;
import sdk.report.core.ReportSdk;
import sdk.splash.api.SplashSdk;
import sdk.splash.api.SplashSource;
import app.device.check.ProcessNameHelper;

/**
 * 启动处理
 */
public final class AppBootstrap {
    /**
     * 埋点sdk
     */
    public final void initAnalytics(Application application) {
        // The handler is given as a Class, not an instance, so no handler object is built here.
        Analytics.initAnalytics(application,AnalyticsHandler.class);
    }

    /**
     * 初始化splash sdk
     */
    public final void setIdProvider(IdProvider idProvider) {
        // The provider is registered before the source. The anonymous SplashSource keeps no
        // fields, and each getter decodes its value again on every call rather than caching it.
        SplashSdk.setIdProvider(idProvider);
        SplashSdk.setSource(new SplashSource() {
            @Override
            public String getSlotId() {
                return StringDecoder.transform("");
            }
            @Override
            public String getAppName() {
                return StringDecoder.transform("");
            }
            @Override
            public String getAppId() {
                return StringDecoder.transform("");
            }
            @Override
            public String getChannel() {
                return StringDecoder.transform("");
            }
        });
    }

    /**
     * 设置启动优化
     */
    public final void initSplash(Application application) {
        // The splash handler is also passed as a Class. Analytics options are then set on the same
        // optimizer through the SplashOptions singleton.
        LaunchOptimizer.init(application,
                SplashHandler.class);
        LaunchOptimizer
                .initAnalytics(SplashOptions.INSTANCE);
    }

    public final void initBase(Application application) {
        // A new BaseConfig is built on each call, so calling this twice gives the base layer two
        // separate config objects.
        BaseInitializer.init(application, new BaseConfig());
    }

    /**
     * 非默认进程时设置 WebView 数据目录后缀，并检查对应目录下的锁文件
     */
    public final void initWebViewDataDir(Context context) {
        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28. On
        // older devices nothing here runs, including the lock-file check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String s = "";
            // Intrinsics.areEqual is null-safe, so a null process name counts as a non-default
            // process and does not throw.
            if (!Intrinsics.areEqual(context.getPackageName(),processName)) { // 非默认进程
                String name = processName;
                // An empty or null process name falls back to the package name for the directory
                // prefix only. The suffix call below still receives processName.
                if (TextUtils.isEmpty(processName)) {
                    name = context.getPackageName();
                }
                WebView.setDataDirectorySuffix(processName);
                // The prefix is the decoded part followed directly by the process name. For the
                // default process s stays an empty string.
                s = StringDecoder.transform("")+name;
            }
            // This also runs for the default process, with the empty prefix, so the lock file
            // under the base path is checked as well.
            rebuildDataDir(context,s);
        }
    }

    /**
     * 配置上报sdk的参数与提供者
     */
    public final void initCrashReporting(IdProvider idProvider) {
        // Thirteen decoded values are passed by position. Their meaning depends on the order of
        // the fillExtras parameters, so inserting or reordering one shifts every value after it.
        ReportSdk.INSTANCE.fillExtras(
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""),
                StringDecoder.transform(""));
        // The same provider is first stored and then used to initialise the provider layer, in
        // that order.
        ReportSdk.INSTANCE.setIdProvider(idProvider);
        ReportSdk.INSTANCE.initProvider(idProvider);
        ReportSdk.INSTANCE.initBindings(new ReportBindings() {
            @Override
            public String getVersionName() {
                return StringDecoder.transform("");
            }
            @Override
            public String getUserId() {
                // User id and device id are both reported as null by these bindings.
                return null;
            }
            @Override
            public String getDeviceId() {
                return null;
            }
            @Override
            public String getAppId() {
                return StringDecoder.transform("");
            }
            @Override
            public String getAppKey() {
                return StringDecoder.transform("");
            }
            @Override
            public String getChannel() {
                return StringDecoder.transform("");
            }
            @Override
            public List<String> getIds() {
                // A new empty list is returned on every call, so a caller that changes it does not
                // affect later calls.
                return new ArrayList<>();
            }
        });
    }

    @TargetApi(28)
    public final void rebuildDataDir(Context context, String prefix) {
        // The path joins the data dir, a separator, a decoded name and the prefix with nothing
        // between the last two. For the default process it is the data dir plus the decoded name.
        String path = context.getDataDir().getAbsolutePath()+File.separator+
                StringDecoder.transform("")+prefix;
        File file = new File(path,StringDecoder.transform(""));
        // A missing lock file is left alone; only an existing one is probed.
        if (file.exists()) {
            try {
                RandomAccessFile raf = new RandomAccessFile(file,StringDecoder.transform(""));
                // tryLock returns null when another program holds an overlapping lock and throws
                // if this JVM already holds one. Both cases end in deleting and recreating the
                // file.
                FileLock lock = raf.getChannel().tryLock();
                if (lock != null) {
                    // Getting the lock means no other process holds it, so it is released at once
                    // and the file is kept.
                    lock.close();
                } else {
                    // The file is recreated only if the delete succeeded, because createFile
                    // checks that flag.
                    createFile(file,file.delete());
                }
            } catch (Exception e) {
                // Any failure to open or lock the file deletes it if it is still there. If it is
                // already gone, false is passed and nothing is recreated.
                createFile(file,file.exists()?file.delete():false);
            }
        }
    }

    public final void createFile(File file,boolean defaultValue) {
        try {
            // Both conditions must hold: the delete succeeded and the file is still absent.
            // Otherwise the call does nothing.
            if (defaultValue && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            // do nothing 防止出现未捕获异常
        }
    }

    public final boolean isReadyFlag() {
        // The comparison is null-safe, so a null process name does not throw.
        return Intrinsics.areEqual(ProcessNameHelper.processName(),StringDecoder.transform(""));
    }
}
