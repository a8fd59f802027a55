package app.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseBooleanArray;

import app.cache2.EventSender;
import app.cache2.ParcelableItem;
import app.config4.ConfigParams;
import app.config4.ConfigSource;

public class LogController {
    public boolean enabled = true;
    public Context appContext;
    public ConfigSource config;
    public SparseBooleanArray flags = new SparseBooleanArray();
    public EventSender eventSender;
    public boolean initialized;
    public Handler handler;
    public TelemetryHandler2 telemetry;
    public final HandlerThread thread = new HandlerThread("", 10);

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static LogController instance = new LogController();
    }

    public static LogController getInstance() {
        return InstanceHolder.instance;
    }

    public EventSender getEventSender() {
        return eventSender;
    }

    public void initialize(Context context, Class configClass) {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.eventSender = new EventSender(applicationContext);
        try {
            ConfigSource newInstance = (ConfigSource)configClass.newInstance();
            this.config = newInstance;
        } catch (Exception exception) {
            this.initialized = false;
            return;
        }
        ConfigParams configInstance = ConfigParams.instance;
        boolean isEnabled = configInstance.isEnabled();
        if (!isEnabled) {
            this.initialized = false;
            return;
        }
        Context context2 = this.appContext;
        ConfigSource config = this.config;
        EventSender eventSender = this.eventSender;
        TelemetryHandler2 telemetryHandler = TelemetryHandler2.create(context2,config,eventSender);
        this.telemetry = telemetryHandler;
        TelemetryHandler2 telemetryHandler2 = this.telemetry;
        telemetryHandler2.start();
        ActionReceiver actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        String actionToggle = ServiceActions.actionToggle;
        intentFilter.addAction(actionToggle);
        String actionSchedule = ServiceActions.actionSchedule;
        intentFilter.addAction(actionSchedule);
        String actionSend = ServiceActions.actionSend;
        intentFilter.addAction(actionSend);
        String actionParcel = ServiceActions.actionParcel;
        intentFilter.addAction(actionParcel);
        try {
            Context context3 = this.appContext;
            if (Build.VERSION.SDK_INT >= 33) {
                context3.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context3.registerReceiver(actionReceiver, intentFilter, context3.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        } catch (Exception exception) {
        }
    }

    public ConfigSource getConfig() {
        return config;
    }

    public final void ensureHandler() {
        Handler h = this.handler;
        if (h == null) {
            synchronized (this) {
                Handler h2 = this.handler;
                if (h2 == null) {
                    this.thread.start();
                    HandlerThread tHandlerThread = this.thread;
                    Looper looper = tHandlerThread.getLooper();
                    Handler handler = new Handler(looper);
                    this.handler = handler;
                }
            }
        }
    }

    public boolean isActive() {
        return initialized && enabled;
    }

    public void putFlag(int i, boolean z) {
        flags.put(i, z);
    }

    public Handler getHandler() {
        ensureHandler();
        return handler;
    }

    public void handleBundle(Bundle bundle) {
        if (!isActive()) {
            return;
        }
        telemetry.handleBundle(bundle);
    }

    public HandlerThread getThread() {
        ensureHandler();
        return thread;
    }

    public void handleInt(int i) {
        if (!isActive()) {
            return;
        }
        telemetry.handleInt(i);
    }

    public void registerCollector(Class<? extends StatsTaskHost.Collector> cls) {
        TelemetryHandler2 telemetryHandler2 = this.telemetry;
        telemetryHandler2.registerCollector(cls);
    }

    public boolean getFlag(int i, boolean z) {
        return flags.get(i, z);
    }

    public void setEnabled(boolean z) {
        if (z != enabled) {
            enabled = z;
        }
    }

    public void forwardParcel(ParcelableItem parcelableItem) {
        if (!isActive()) {
            return;
        }
        telemetry.forwardParcel(parcelableItem);
    }

    public void forwardScanFlags(ScanFlags scanFlags) {
        if (!isActive()) {
            return;
        }
        telemetry.forwardScanFlags(scanFlags);
    }

    public Context getContext() {
        return appContext;
    }
}
