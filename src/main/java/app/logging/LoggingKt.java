package app.logging;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.google.flatbuffers.FlatBufferBuilder;

import app.cache2.EventSender;
import app.data.schema.Token;

import app.device.check.PercentageGate;

import app.config4.ConfigSource;

public class LoggingKt {
    public static boolean shouldLog() {
        LogController instance = LogController.getInstance();
        ConfigSource config = instance.getConfig();
        if (config == null) {
            return false;
        }
        // Sampling percentage, clamped to 0..99
        int val = Math.max(0,Math.min(99,config.getInt("",config.getDefaultInt())));
        if (val == 0) {
            return false;
        }
        Context context = instance.getContext();
        if (context == null) {
            return false;
        }
        return PercentageGate.isInPercentage(context,val);
    }

    public static void logThrowable(Throwable th) {
        String str;
        StringBuilder sb = new StringBuilder();
        if (th != null && !TextUtils.isEmpty(str = th.getMessage())) {
            sb.append(str);
            sb.append("\n");
        }
        StackTraceElement[] stackTrace = null;
        if (th != null) {
            stackTrace = th.getStackTrace();
        }
        if (stackTrace != null) {
            for (StackTraceElement stackTraceElement : stackTrace) {
                sb.append(stackTraceElement);
                sb.append("\n");
            }
        }
        String sb2 = sb.toString();
        LogController instance = LogController.getInstance();
        sendEntry(instance,"" + sb2);
    }

    public static void logWarning(LogController logController, String str) {
        sendEntry(logController,"" + str);
    }

    public static void logInfo(LogController logController, String str) {
        sendEntry(logController,"" + str);
    }

    public static void logWithTime(LogController logController, String str, long j) {
        sendEntry(logController,"" + str + "" + j);
    }

    public static void sendEntry(LogController logController, String str) {
        if (!shouldLog()) {
            return;
        }
        // Never send from the main thread
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (myLooper == mainLooper) {
            return;
        }
        FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder();
        flatBufferBuilder.finish(Token.createToken(flatBufferBuilder,System.currentTimeMillis(),DeviceChecks.createString(flatBufferBuilder,str)));
        EventSender eventSender = LogController.getInstance().getEventSender();
        eventSender.send(flatBufferBuilder,21);
    }
}
