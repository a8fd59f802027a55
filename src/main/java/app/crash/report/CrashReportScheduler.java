/*
 * Starts CrashRecoveryService while crash files are waiting, at most once per hour and only on
 * suitable networks. A main-looper Handler runs check for every message, and postTick queues one
 * only while PrefsHelper reports the feature enabled. check counts pending cache and report files,
 * stops listening for ticks when none remain, keeps an ExitReceiver registered, and then either
 * starts the service or registers a TickReceiver whose broadcasts post another check one second
 * later. lastStartTime is shared state that both markStart and check set.
 */
package app.crash.report;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.VisibleForTesting;

import org.crashrecovery.service.CrashRecoveryService;

import app.base.AnalyticsTracker;
import app.camera.ui.StringHelper;
import app.mapping.IoUtils;

public class CrashReportScheduler {
    @VisibleForTesting
    public long lastStartTime = 0L;
    /**
     * handleMessage ignores the message code, so every queued message triggers one check on the
     * main thread.
     */
    public Handler handler;
    public final Context context;
    public final AnalyticsTracker.CrashListener listener;
    public BroadcastReceiver tickReceiver;
    public BroadcastReceiver exitReceiver;

    public CrashReportScheduler(Context context, AnalyticsTracker.CrashListener listener) {
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                check();
            }
        };

        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call queues its own message, so repeated calls run check repeatedly; when disabled
     * nothing is queued.
     */
    public void postTick(long delayMillis) {
        if (!PrefsHelper.isEnabled(context)) {
            return;
        }

        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    /**
     * The null guard lets this run any number of times, and resetting to null lets
     * registerTickReceiver create a fresh receiver.
     */
    public final void unregisterTickReceiver() {
        if (tickReceiver != null) {
            context.unregisterReceiver(tickReceiver);
            tickReceiver = null;
        }
    }

    public void markStart() {
        lastStartTime = System.currentTimeMillis();
    }

    /**
     * Registers at most one TickReceiver at a time.
     */
    public final void registerTickReceiver() {
        if (tickReceiver == null) {
            tickReceiver = new TickReceiver();
            context.registerReceiver(
                    tickReceiver,
                    new IntentFilter(StringHelper.transform(""))
            );
        }
    }

    /**
     * CrashHandler.startWith fills the intent with the START action and the listener, the current
     * token is added as an extra, and any exception from startService is ignored.
     */
    public final void startCrashService() {
        Intent intent = new Intent(context, CrashRecoveryService.class);
        CrashHandler.startWith(
                intent,
                IoUtils.ServiceAction.START,
                null, listener
        );
        intent.putExtra(
                StringHelper.transform(""),
                IoUtils.currentToken()
        );
        try {
            context.startService(intent);
        } catch (Throwable e) {
        }
    }

    // Starts the service when the network allows it and the last start is over an hour ago;
    // otherwise waits for the next tick broadcast.
    @SuppressLint("DefaultLocale")
    @VisibleForTesting
    public void check() {
        // For example, 2 cache files and 1 report give a backlog of 3.
        int backLog = CrashFileCleaner.listCacheFiles(context).size()
                + CrashFileCleaner.listReports(context).size();
        if (backLog == 0) {
            unregisterTickReceiver();
            return;
        }
        // Registered once and kept until ExitReceiver unregisters itself.
        if(exitReceiver == null) {
            exitReceiver = new ExitReceiver();
            context.registerReceiver(
                    exitReceiver,
                    new IntentFilter(StringHelper.transform(""))
            );
        }
        IoUtils.NetworkType2 networkType = IoUtils.networkType(context);
        // WIFI passes only with a backlog under 3, MOBILE passes at any backlog, and every other
        // network type fails.
        boolean networkOk = (IoUtils.NetworkType2.WIFI == networkType && backLog < 3)
                || IoUtils.NetworkType2.MOBILE == networkType;

        final long timestamp = System.currentTimeMillis();
        // Needs strictly more than one hour; a start 30 minutes ago fails and the code waits for
        // the next tick.
        boolean timeOk = timestamp - lastStartTime > (long) 1 * 3600000L;

        boolean startService = networkOk && timeOk;
        if (startService) {
            // Recording the time before starting keeps a tick that arrives soon after from
            // starting the service again within the hour.
            lastStartTime = timestamp;
            unregisterTickReceiver();
            startCrashService();
        } else {
            registerTickReceiver();
        }
    }

    /**
     * Ignores null intents and other actions; the check it posts still depends on PrefsHelper
     * being enabled.
     */
    public class TickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (!StringHelper.transform("").equals(intent.getAction())) {
                return;
            }
            postTick(1000L);
        }
    }

    /**
     * A missing crash extra defaults to true, so an intent without it counts as a crash.
     */
    public class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean crash = intent.getBooleanExtra(
                    StringHelper.transform(""),
                    true
            );

            String ver = intent.getStringExtra(
                    StringHelper.transform(""));
            String token = IoUtils.currentToken();
            // With crash false and ver equal to the token, or ver null, both receivers stay and
            // ticks resume; a crash or a different non-null ver removes both receivers.
            if (crash || (ver != null && token != null && !token.equals(ver))) {
                context.unregisterReceiver(exitReceiver);
                exitReceiver = null;
                unregisterTickReceiver();
                return;
            }
            registerTickReceiver();
        }
    }
}
