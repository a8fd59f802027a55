package app.download.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.camera.ui.StringHelper;
import app.download.CaptionDelegate;
import app.push.notify.DownloadComponents;

import app.device.check.HexEncoder;
import app.device.check.FileHelper;
import app.device.check.DigestUtil;
import app.device.check.PackageHelper;
import app.location.wifi.Crypto;
import app.cache.ipc.PrefsHelper;

import reporter.DownloadReporter;

import app.apk.EventLogger;
import app.apk.AdContainer;
import app.common.ThreadUtils;

@SuppressLint("LongLogTag")
public class FileLocator {
    public static FileLocator instance;
    public final Context context;

    public FileLocator(Context context) {
        this.context = context;
    }

    public static FileLocator getInstance(Context context) {
        if (instance == null) {
            synchronized (FileLocator.class) {
                instance = new FileLocator(context);
            }
        }
        return instance;
    }

    public boolean isAutoDownload(int f) {
        return (f & 1) == 1;
    }

    public boolean isWifiOnly(int f) {
        return (f & 2) == 2;
    }

    public boolean isHidden(int f) {
        return (f & 0x40) == 64;
    }

    @Nullable
    public File getDownloadedFile(String packageName) {
        PermissionCallback d = DownloadComponents.getInstance().getManager().getDownloader();
        if (d == null) {
            return null;
        }
        File dir = new File(d.getNeptuneDownloadDir(context));
        String name = buildFileName(packageName);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File file = new File(dir, name);
        if (file.isFile()) {
            return file;
        }
        return null;
    }

    public void cancelDownload(Context context, String packageName) {
        if (DownloadComponents.getInstance().getManager() == null) {
            return;
        }
        PermissionCallback provider = DownloadComponents.getInstance().getManager().getDownloader();
        if (provider == null) {
            return;
        }
        long downloadId = PrefsHelper.getLong(context, RecordRepository.toStoreName(packageName), StringHelper.transform(""), -1L);
        if (downloadId < 0) {
            return;
        }
        int status = provider.queryDownloadStatus(context, downloadId);
        if (status == provider.statusFailed()) {
            return;
        }
        provider.cancel(context, downloadId);
    }

    public void sendDownloadBroadcast(String pkg, String url) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        Intent i = new Intent(StringHelper.transform(""));
        i.putExtra(StringHelper.transform(""), pkg);
        i.putExtra(StringHelper.transform(""), url);
        i.setPackage(context.getPackageName());
        context.sendBroadcast(i);
    }

    public File getTargetFile(String packageName) {
        PermissionCallback d = DownloadComponents.getInstance().getManager().getDownloader();
        if (d == null) {
            return null;
        }
        File dir = new File(d.getNeptuneDownloadDir(context));
        String name = buildFileName(packageName);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return new File(dir, name);
    }

    public final synchronized void removeFromList(String pkg) {
        List<String> list = PrefsHelper.getStringList(context, StringHelper.transform(""), StringHelper.transform(""));
        if (list != null && list.contains(pkg)) {
            list.remove(pkg);
            PrefsHelper.putStringSet(context, StringHelper.transform(""), StringHelper.transform(""), new java.util.HashSet<>(list));
        }
    }

    @WorkerThread
    public synchronized boolean validateDownload(String packageName, File file, boolean isRename) {
        if (file == null) {
            return false;
        }
        if (!file.isFile()) {
            try {
                FileHelper.deleteFile(file);
            } catch (IOException ignored) {
            }
            return false;
        }
        String key = RecordRepository.toStoreName(packageName);
        boolean alreadyChecked = !isRename && PrefsHelper.getBoolean(context, key, StringHelper.transform(""), false);
        if (!alreadyChecked) {
            String sha1HexExpected = PrefsHelper.getString(context, key, StringHelper.transform(""), null);
            if (TextUtils.isEmpty(sha1HexExpected)) {
                sha1HexExpected = PrefsHelper.getString(context, key, StringHelper.transform(""), null);
            }
            if (TextUtils.isEmpty(sha1HexExpected)) {
                return true;
            }
            String sha1HexFile = HexEncoder.encode(DigestUtil.digestFile(StringHelper.transform(""), file));
            if (!sha1HexExpected.equals(sha1HexFile)) {
                try {
                    FileHelper.deleteFile(file);
                } catch (IOException ignored) {
                }
                return false;
            }
            PrefsHelper.putBoolean(context, key, StringHelper.transform(""), true);
            PrefsHelper.remove(context, key, StringHelper.transform(""));
            removeFromList(packageName);
            return true;
        }
        removeFromList(packageName);
        return true;
    }

    public synchronized void addToList(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        List<String> records = PrefsHelper.getStringList(context, StringHelper.transform(""), StringHelper.transform(""));
        if (records == null) {
            records = new ArrayList<>();
        }
        if (!records.contains(packageName)) {
            records.add(packageName);
        }
        PrefsHelper.putStringSet(context, StringHelper.transform(""), StringHelper.transform(""), new java.util.HashSet<>(records));
        List<String> pendingPool = PrefsHelper.getStringList(context, StringHelper.transform(""), StringHelper.transform(""));
        if (pendingPool == null) {
            pendingPool = new ArrayList<>();
        } else {
            pendingPool = new ArrayList<>(pendingPool);
        }
        if (!pendingPool.contains(packageName)) {
            pendingPool.add(packageName);
        }
        PrefsHelper.putStringSet(context, StringHelper.transform(""), StringHelper.transform(""), new java.util.HashSet<>(pendingPool));
    }

    public synchronized long startDownload(final String packageName, final String module) {
        final PermissionCallback downloader =
                DownloadComponents.getInstance().getManager().getDownloader();
        if (downloader == null) {
            return -1;
        }
        String prefsKey = RecordRepository.toStoreName(packageName);

        int flags = PrefsHelper.getInt(context, prefsKey, StringHelper.transform(""), 0);
        final boolean useWifi = (flags & 4) == 4;
        final String url = PrefsHelper.getString(context, prefsKey, StringHelper.transform(""), null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (context.checkSelfPermission(StringHelper.transform(""))
                    == PackageManager.PERMISSION_DENIED) {

                EventLogger.log(67305077,
                        AdContainer.buildEndEvent(-1L, useWifi ? StringHelper.transform("") : StringHelper.transform(""), module, url, 0,
                                StringHelper.transform("")), true);
                ThreadUtils.runOnMainThread(new Callable<Object>() {
                    @Override
                    public Object call() {
                        Toast.makeText(context,
                                CaptionDelegate.no_write_external_storage_permission, Toast.LENGTH_LONG).show();
                        return null;
                    }
                });
                return -1;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        final String fileName = buildFileName(packageName);
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }

        String downDir = downloader.getNeptuneDownloadDir(context);
        if (TextUtils.isEmpty(downDir)) {
            downDir = StringHelper.transform("");
        }
        final String filePath = new File(downDir, fileName).getAbsolutePath();

        long downloadId = PrefsHelper.getLong(context, prefsKey, StringHelper.transform(""), -1L);
        if (downloadId >= 0) {
            int status = downloader.queryDownloadStatus(context, downloadId);
            // count failed attempts of the previous download
            if (status == downloader.statusFailed()) {
                int count = PrefsHelper.getInt(context, prefsKey, StringHelper.transform(""), 0);
                count++;
                PrefsHelper.putInt(context, prefsKey, StringHelper.transform(""), count);
            }
        }

        boolean wifiOnly = (flags & 2) == 2;
        String version = PrefsHelper.getString(context, prefsKey, StringHelper.transform(""), null);
        downloadId = downloader.enqueue(context,
                url, fileName, version, useWifi, wifiOnly);
        PrefsHelper.putLong(context, prefsKey, StringHelper.transform(""), downloadId);

        final long id = downloadId;
        downloader.notifyStartDownloadPrepared(id, url);
        downloader.addReporter(new DownloadReporter() {

            public long i = id;
            public String u = url;
            public boolean fWo = useWifi;

            @Override
            public synchronized void onComplete(long id, String path) {
                super.onComplete(id, path);
                if (i == id) {
                    downloader.removeReporter(this);

                    report(id, false);
                }
            }

            @Override
            public synchronized void onFailed(long id, String reason) {
                super.onFailed(id, reason);
                if (i == id) {
                    downloader.removeReporter(this);
                    report(id, true);
                }
            }

            public final void report(long id, boolean failed) {
                EventLogger.log(67305077,
                        AdContainer.buildEndEvent(id, (fWo ? StringHelper.transform("") : StringHelper.transform("")),
                                module, u, failed ? 1 : 0, StringHelper.transform("")), false);
            }
        });
        int expected = RecordRepository.getVersion(context, packageName);
        String title = useWifi ? StringHelper.transform("") : StringHelper.transform("");
        EventLogger.log(67305077,
                AdContainer.buildStartEvent(id, title, module, filePath, expected, packageName, url), true);
        return id;
    }

    /** Whether the package's update can be downloaded now from url. */
    public boolean prepare(String packageName, String url, boolean force, boolean checkWifi) {
        return !TextUtils.isEmpty(url)
                && canDownload(packageName, RecordRepository.getVersion(context, packageName), force, checkWifi);
    }

    public boolean shouldDownload(final String packageName, final int expectedVersion, final boolean throwEx) {
        return canDownload(packageName, expectedVersion, throwEx, true);
    }

    @Nullable
    public final String buildFileName(String pn) {
        String key = RecordRepository.toStoreName(pn);
        String name = PrefsHelper.getString(context, key, StringHelper.transform(""), null);
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        String url = PrefsHelper.getString(context, key, StringHelper.transform(""), null);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int lastIndex = url.lastIndexOf(StringHelper.transform(""));
        if (lastIndex <= 0) {
            return null;
        }
        String extension = url.substring(lastIndex);
        return pn + StringHelper.transform("") + name + extension;
    }

    public synchronized void startAll(List<PageRecord> infos, String context) {
        for (PageRecord info : infos) {
            tryStart(info.url, info.version, info.flags, context);
        }
    }

    public boolean canDownload(String packageName, int expectedVersion, boolean throwEx,
                               boolean checkWifi) {
        PageRecord info = RecordRepository.find(context, packageName);
        PrefsStore.StoreEntry reqParam = PrefsStore.fromRecord(info);
        PrefsStore util = PrefsStore.getInstance(context);
        if (!util.isAllowed(reqParam)) {
            return false;
        }

        if (context.getPackageName().equals(packageName)) {
            if (expectedVersion <= PackageHelper.getVersionCode(context, packageName)) {
                return false;
            } else {
                File file = getDownloadedFile(packageName);
                if (file != null && file.exists()) {
                    PackageInfo packageInfo =
                            context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                    int versionCode = packageInfo == null ? -1 : packageInfo.versionCode;
                    if (expectedVersion <= versionCode) {
                        return false;
                    }
                }
            }
        }
        if (!context.getPackageName().equals(packageName)) {
            if (PackageHelper.isPackageInstalled(context, packageName)) {
                if (expectedVersion <= PackageHelper.getVersionCode(context, packageName)) {
                    return false;
                }
            }
        }
        PermissionCallback downloader =
                DownloadComponents.getInstance().getManager().getDownloader();
        if (downloader == null) {
            return false;
        }
        boolean avai = Crypto.isEnabled(context);
        if (!avai) {
            return false;
        }
        if (checkWifi && isWifiOnly(info.flags) && !Crypto.isWifiAvailable(context)) {
            return false;
        }

        String key = RecordRepository.toStoreName(packageName);
        long downloadId = PrefsHelper.getLong(context, key, StringHelper.transform(""), -1L);
        if (downloadId < 0) {
            return true;
        }

        int status = downloader.queryDownloadStatus(context, downloadId);
        if (downloader.isDownloading(status)) {
            return false;
        }

        File file = getDownloadedFile(packageName);
        if (!validateDownload(packageName, file, false)) {
            if (status == downloader.statusFailed()) {
                // a failed download is retried while fewer than 3 failures are recorded
                return throwEx
                        || PrefsHelper.getInt(context, RecordRepository.toStoreName(packageName),
                        StringHelper.transform(""), 0) < 3;
            } else if (status == downloader.statusFinish()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public synchronized void addRecords(List<PageRecord> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        List<String> records = PrefsHelper.getStringList(context, StringHelper.transform(""), StringHelper.transform(""));
        if (records == null) {
            records = new ArrayList<>();
        }
        for (PageRecord info : infos) {
            if (!records.contains(info.url)) {
                records.add(info.url);
            }
        }

        PrefsHelper.putStringSet(context, StringHelper.transform(""), StringHelper.transform(""), new java.util.HashSet<>(records));

        List<String> pendingPool = PrefsHelper.getStringList(context, StringHelper.transform(""), StringHelper.transform(""));
        if (pendingPool == null) {
            pendingPool = new ArrayList<>();
        } else {
            pendingPool = new ArrayList<>(pendingPool);
        }
        for (String r : records) {
            if (!pendingPool.contains(r)) {
                pendingPool.add(r);
            }
        }
        PrefsHelper.putStringSet(context, StringHelper.transform(""), StringHelper.transform(""), new java.util.HashSet<>(pendingPool));
    }

    public synchronized void tryStart(String packageName, int expectedVersion, int flags, String context) {
        if (isHidden(flags)) {
            return;
        }
        if (isAutoDownload(flags)) {
            if (canDownload(packageName, expectedVersion, false, false)) {
                try {
                    startDownload(packageName, context);
                } catch (SecurityException ignored) {
                }
            }
        }
    }

    public synchronized boolean startAllPending(boolean force, String ctx) {
        List<String> pending = PrefsHelper.getStringList(context, StringHelper.transform(""), StringHelper.transform(""));

        if (pending == null || pending.isEmpty()) {
            return false;
        }
        boolean started = false;
        int expectedVersion;
        for (String pn : pending) {
            expectedVersion = RecordRepository.getVersion(context, pn);
            if (isHidden(RecordRepository.getFlags(context, pn))) {
                if (!force) {
                    continue;
                }
            }
            if (shouldDownload(pn, expectedVersion, force)) {
                startDownload(pn, ctx);
                started = true;
            }
        }
        return started;
    }
}
