package app.logging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

import app.cache2.ParcelableItem;
import app.config4.ConfigSource;

public class LogService {
    public final Context context;
    public static boolean initialized = false;
    public static boolean started;
    public static Class pendingClass;

    static {
        ConcurrentHashMap<Object, Object> concurrentHashMap = new ConcurrentHashMap<Object,Object>();
    }

    public LogService(Context applicationContext) {
        context = applicationContext;
    }

    public static void requestStart(Context context) {
        if (started) {
            sendScanFlags(16);
        } else {
            sendCommand(context,3);
        }
    }

    public static void putFlag(int i, boolean z) {
        if (i <= 0) {
            return;
        }
        LogController.getInstance().putFlag(i,z);
    }

    public static void initialize(Context context, Class cls) {
        LogController logControllerInstance = LogController.getInstance();
        logControllerInstance.initialize(context,cls);
        initialized = true;
    }

    public static void sendCommand(Context context, int i) {
        Intent intentCreate = ReportIntents.create(context);
        intentCreate.putExtra("",i);
        // Handle in-process when the service is already running, else start it
        if (started) {
            dispatch(context,i,intentCreate);
        } else {
            sendIntent(context,intentCreate);
        }
    }

    public static void forwardParcel(ParcelableItem parcelableItem) {
        if (!initialized) {
            return;
        }
        if (parcelableItem != null) {
            LogController.getInstance().forwardParcel(parcelableItem);
        }
    }

    public static void sendScanFlags(int i) {
        ScanFlags f= new ScanFlags(i);
        LogController logControllerInstance = LogController.getInstance();
        logControllerInstance.forwardScanFlags(f);
    }

    public static void requestInitialize(Context context, Class<? extends ConfigSource> cls) {
        if (started) {
            initialize(context,cls);
        } else {
            Intent intentCreate = ReportIntents.create(context);
            intentCreate.putExtra("",1);
            intentCreate.putExtra("",cls);
            sendIntent(context,intentCreate);
        }
    }

    public static void requestStop(Context context) {
        if (started) {
            sendScanFlags(32);
        } else {
            sendCommand(context,4);
        }
    }

    public static void forwardBundle(Bundle bundle) {
        if (bundle != null) {
            LogController.getInstance().handleBundle(bundle);
        }
    }

    public static void sendIntent(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception ee) {
            // Keep the config class for a later start command if the service could not start
            if (intent.getIntExtra("",0) == 1 && pendingClass == null) {
                Serializable serializableExtra = intent.getSerializableExtra("");
                pendingClass = (Class)serializableExtra;
            }
            LoggingKt.logThrowable(ee);
        }
    }

    public static void dispatch(Context context, int i, Intent intent) {
        switch (i) {
            case 1:
                Serializable serializableExtra = intent.getSerializableExtra("");
                Class configClass = (Class)serializableExtra;
                initialize(context,configClass);
                break;
            default:
                break;
            case 3:
                if (!initialized) {
                    Class cls = pendingClass;
                    if (cls != null) {
                        LogController logControllerInstance = LogController.getInstance();
                        logControllerInstance.initialize(context,cls);
                    }
                }
                sendScanFlags(16);
                break;
            case 4:
                sendScanFlags(32);
                break;
            case 5:
                int intExtra = intent.getIntExtra("",0);
                boolean isEnabled = intent.getBooleanExtra("",false);
                putFlag(intExtra,isEnabled);
                break;
            case 6:
                Parcelable parcelableExtra = intent.getParcelableExtra("");
                ParcelableItem item = (ParcelableItem)parcelableExtra;
                forwardParcel(item);
                break;
            case 7:
                if (!initialized) {
                    break;
                }
                Bundle bundleExtra = intent.getBundleExtra("");
                forwardBundle(bundleExtra);
                break;
            case 8:
                LogController logControllerInstance2 = LogController.getInstance();
                logControllerInstance2.setEnabled(true);
                break;
            case 9:
                LogController logControllerInstance3 = LogController.getInstance();
                logControllerInstance3.setEnabled(false);
                break;
            case 10:
                LogController logControllerInstance4 = LogController.getInstance();
                logControllerInstance4.handleInt(1);
                break;
            case 11:
                LogController logControllerInstance5 = LogController.getInstance();
                logControllerInstance5.handleInt(6);
                break;
        }
    }

    public int onStartCommand(Intent intent, int i, int i2) {
        if (intent != null) {
            started = true;
            try {
                int command = intent.getIntExtra("",0);
                dispatch(context,command,intent);
            } catch (Exception ex) {
            }
        }
        return 1;
    }
}
