package app.cache.model2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import androidx.annotation.VisibleForTesting;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import app.RequestFilter.util.StringHelper;
import app.service.DownloadService;

public class EffectFragment {

    public static EffectFragment instance;

    public Context context;
    public Service service;
    @VisibleForTesting
    public PermissionChecker2 checker;
    public Handler handler;
    public HandlerThread handlerThread;
    public final LongSparseArray<DownloadInfo> downloadInfos = new LongSparseArray<>();
    public NestedGridDelegate delegate;
    public ExecutorService executor = null;
    public ApiService apiService;
    public CacheListener listener;
    public PermissionCallback observer;
    public LongSparseArray<DownloadInfo> changedInfos = new LongSparseArray<>();
    public List<Long> removedIds = new ArrayList<>();

    public static EffectFragment getInstance(Service service) {
        synchronized (EffectFragment.class) {
            if (instance == null) {
                instance = new EffectFragment(service);
            }
            return instance;
        }
    }

    public class PermissionCallback extends ContentObserver {
        public PermissionCallback() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            scheduleSync();
        }
    }

    public EffectFragment(Service service) {
        this.service = service;
        this.context = service.getApplicationContext();
        executor = createExecutor();
        if (checker == null) {
            checker = new PermissionChecker2(context);
        }
        listener   = SettingsLoader.getInstance(context).getListener();
        handlerThread = new HandlerThread(StringHelper.transform(""));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), callback);
        delegate = new NestedGridDelegate(context);
        apiService = new ApiService(service, checker, SettingsLoader.getInstance(context).getHandler());
        observer = new PermissionCallback();
        context.getContentResolver().registerContentObserver(Checks.getUri(context), true, observer);
    }

    public void dispatch () {
        if (delegate != null) {
            delegate.refresh();
        }
    }

    public void scheduleSync() {
        handler.removeMessages(1);
        handler.obtainMessage(1).sendToTarget();
    }

    public Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            synchronized (downloadInfos) {
                syncDownloads();
                return true;
            }
        }
    };

    public final void removeDownload(long id) {
        DownloadInfo info = downloadInfos.get(id);
        if (info.status == 192) {
            info.status = 490;
            if (listener != null) {
                listener.onCancel(id);
            }
        }
        info.setTag(StringHelper.transform(""));
        apiService.cancel(id);
        checker.remove(id);
        downloadInfos.remove(info.id);
        if (!info.silent) {
            long size = System.currentTimeMillis() - info.createdAt;
            EventLogger.logDownloadEvent(context, id, info.status, info.title, info.url, info.mime, info.detail, size, info.extra);
        }
    }

    public final boolean syncDownloads() {
        long now = checker.getTime();
        boolean bool = false;
        long next = Long.MAX_VALUE;
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < downloadInfos.size(); i++) {
            ids.add(downloadInfos.keyAt(i));
        }
        final ContentResolver resolver = context.getContentResolver();
        final Cursor cursor = resolver.query(Checks.getUri(context), null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            DownloadInfo.Loader loader = new DownloadInfo.Loader(resolver, cursor);
            final int indexId = cursor.getColumnIndexOrThrow(StringHelper.transform(""));
            while (cursor.moveToNext()) {
                long durationMillis = cursor.getLong(indexId);
                ids.remove(durationMillis);
                DownloadInfo info = downloadInfos.get(durationMillis);
                if (info != null) {
                    loader.update(info);
                } else {
                    info = createInfo(loader, now);
                }
                if (info.needsDelete) {
                    resolver.delete(info.getUri(), null, null);
                    notifyInfo(info, 1);
                } else {
                    bool |= info.checkIn(executor) | info.process(delegate);
                }
                long infoId = info.getDelay(now);
                if ((infoId != Long.MAX_VALUE) && (infoId != 0)) {
                    next = Math.min(infoId, next);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Entries no longer present in the provider are dropped
        for (Long id : ids) {
            removeDownload(id);
        }

        changedInfos.clear();
        if (downloadInfos != null) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                DownloadInfo info = downloadInfos.valueAt(i);
                if (!removedIds.contains(info.id)) {
                    if (isReady(info)) {
                        removedIds.add(info.id);
                    }
                    changedInfos.put(info.id, downloadInfos.get(info.id));
                }
            }
        }
        apiService.update(changedInfos);

        // Wake up again when the earliest pending entry needs attention
        if (next > 0 && next < Long.MAX_VALUE) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent(DownloadActions.getAction(context.getPackageName()));
                intent.setClassName(context.getPackageName(), DownloadService.serviceClass().getName());
                intent.setPackage(context.getPackageName());
                AlarmManager am = (AlarmManager) service.getSystemService(StringHelper.transform(""));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, now + next, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT));
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, now + next, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT));
                }
            } else {
                JobScheduler scheduler = (JobScheduler) context.getSystemService(StringHelper.transform(""));
                JobInfo job = new JobInfo.Builder(2097408, new ComponentName(context.getPackageName(), DownloadService.jobServiceClass().getName())).setMinimumLatency(next).build();
                if (scheduler != null) {
                    scheduler.schedule(job);
                }
            }
        }
        return bool;
    }

    public void attachService(Service service) {
        this.service = service;
        if (apiService != null) {
            apiService.setService(service);
        }
    }

    public final DownloadInfo createInfo(DownloadInfo.Loader loader, long now) throws JSONException {
        final DownloadInfo info = loader.load(context, checker, listener);
        downloadInfos.put(info.id, info);
        info.setTag(StringHelper.transform(""));
        return info;
    }

    public final ExecutorService createExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                30, 30, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    @VisibleForTesting
    public final synchronized void notifyInfo(DownloadInfo info, int type) {
    }

    public final boolean isReady(DownloadInfo info) {
        return info.status == 200 && info.type == 1;
    }
}
