/*
 * Queues telemetry work on the Handler that LogController supplies, so bundle encoding, record
 * forwarding and collector runs happen on that handler's thread in the order they were posted. The
 * scanning flag gates collector runs: start and a START command set it, a STOP command clears it,
 * and a queued run reads it only when it executes. Collectors are added by class and called in
 * registration order, each with the shared context and sender.
 */
package app.logging;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.flatbuffers.FlatBufferBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache2.EventSender;
import app.cache2.ParcelableItem;
import app.config4.ConfigSource;
import app.data.schema.Token;

/** Runs the telemetry work on the controller's thread: collectors, forwarded records and bundles. */
public class TelemetryHandler2 {
    public final Context context;
    public final ConfigSource config;
    public final EventSender sender;
    /**
     * Copy-on-write, so a collector registered while a run is iterating is not seen by that run
     * and causes no ConcurrentModificationException.
     */
    public final List<StatsTaskHost.Collector> collectors = new CopyOnWriteArrayList<>();
    /**
     * Volatile because it may be written on a thread other than the handler's, while the posted
     * runs read it on the handler thread.
     */
    public volatile boolean scanning;

    public TelemetryHandler2(Context context, ConfigSource config, EventSender sender) {
        this.context = context;
        this.config = config;
        this.sender = sender;
    }

    public static TelemetryHandler2 create(Context context, ConfigSource config, EventSender sender) {
        return new TelemetryHandler2(context, config, sender);
    }

    /**
     * Looked up on every call rather than cached, so each post goes to whatever handler the
     * LogController instance returns at that moment.
     */
    public final Handler handler() {
        return LogController.getInstance().getHandler();
    }

    /**
     * Only enables scanning; nothing runs until runCollectors, handleInt or a START command queues
     * a run.
     */
    public void start() {
        scanning = true;
    }

    /** Sends the bundle's values as one log line. */
    public void handleBundle(final Bundle bundle) {
        // The bundle is read when the runnable executes, not at this call, so it holds the entries
        // present at that later time.
        handler().post(new Runnable() {
            @Override
            public void run() {
                StringBuilder line = new StringBuilder();
                for (String key : bundle.keySet()) {
                    // Each entry becomes key=value; in keySet order, so a bundle with a=1 and b=x
                    // gives "a=1;b=x;", and a null value is appended as "null".
                    line.append(key).append('=').append(bundle.get(key)).append(';');
                }
                FlatBufferBuilder builder = new FlatBufferBuilder();
                // The string is created inside the builder before the token that refers to it,
                // because the argument is evaluated first; the token pairs the current epoch
                // milliseconds with the line.
                builder.finish(Token.createToken(builder, System.currentTimeMillis(),
                        DeviceChecks.createString(builder, line.toString())));
                sender.send(builder, 21);
            }
        });
    }

    /** Runs the collectors now. */
    public void handleInt(int type) {
        // The type argument is not consulted: every call queues one collector run, which is
        // skipped if scanning is off by then.
        runCollectors();
    }

    public void registerCollector(Class<? extends StatsTaskHost.Collector> cls) {
        try {
            // Needs an accessible no-argument constructor; a class that cannot be instantiated is
            // logged and left out, and registering the same class twice adds two instances.
            collectors.add(cls.newInstance());
        } catch (Exception e) {
            LoggingKt.logThrowable(e);
        }
    }

    public void forwardParcel(final ParcelableItem item) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                sender.send(item.data, item.type);
            }
        });
    }

    public void forwardScanFlags(ScanFlags scanFlags) {
        // STOP is tested first, so flags carrying both bits (16 | 32 = 48) stop scanning; flags
        // with neither bit change nothing.
        if ((scanFlags.flags & ScanFlags.STOP) != 0) {
            scanning = false;
        } else if ((scanFlags.flags & ScanFlags.START) != 0) {
            scanning = true;
            runCollectors();
        }
    }

    public final void runCollectors() {
        handler().post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable executes, so a STOP handled after the post but before
                // the run cancels that run.
                if (!scanning) {
                    return;
                }
                for (StatsTaskHost.Collector collector : collectors) {
                    // A collector that throws is logged and the loop goes on with the rest.
                    try {
                        collector.collect(context, sender);
                    } catch (Exception e) {
                        LoggingKt.logThrowable(e);
                    }
                }
            }
        });
    }
}
