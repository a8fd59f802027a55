package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import painter.BinderProvider;
import painter.BinderService;

import app.binder.BinderWrapper;
import app.camera.ui.StringHelper;

public class ServiceFetcher {

    public static final ArrayMap<String, IBinder> binderCache = new ArrayMap<String, IBinder>(4);
    public static IService cachedService;
    public static IService remoteService;
    public static volatile boolean useRegistry = false;
    public static Object lock = new Object();
    public static boolean bindingInProgress = false;
    public static ServiceConnection connection = new ServiceConnection() {

        public final void onServiceConnected(ComponentName cn, IBinder binder) {
            synchronized (getLock()) {
                setBindingInProgress(true);
            }

            if (binder != null) {
                IService service = IService.IServiceStub.asInterface(binder);
                synchronized (getLock()) {
                    remoteService = service;
                }
            }
        }

        public final void onServiceDisconnected(ComponentName cn) {
            synchronized (getLock()) {
                remoteService = null;
                setBindingInProgress(false);
            }
        }
    };

    public static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        public final void binderDied() {
            synchronized (getLock()) {
                cachedService = null;
                getBinderCache().clear();
            }
        }
    };

    public static boolean supportsBinderBundle() {
        try {
            Bundle bundle = new Bundle();
            bundle.putBinder("", null);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean refreshBinder(IService binderService, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }

        if (binderService == null) {
            return false;
        }

        boolean success = false;
        try {
            binderService.registerService(serviceName);
            success = true;
            synchronized (lock) {
                binderCache.remove(serviceName);
            }
        } catch (Exception ignored) {
        }
        return success;
    }

    public static IBinder getBinder(Context context, String serviceName) {
        IBinder binder;
        synchronized (lock) {
            binder = binderCache.get(serviceName);
        }
        if (binder != null && binder.isBinderAlive()) {
            return binder;
        }
        if (useRegistry) {
            binder = ServiceRegistry.getBinder(context, serviceName);
            synchronized (lock) {
                binderCache.put(serviceName, binder);

            }
            return binder;
        }

        IService binderService = getRemoteService(context);
        if (binderService == null) {
            return null;
        }
        try {
            binder = binderService.getService(serviceName);
            if (binder == null) {
                if (refreshBinder(binderService, serviceName)) {
                    binder = binderService.getService(serviceName);
                }
            }
            if (binder != null) {
                binder.linkToDeath(new ServiceDeathHandler(serviceName), 0);
                synchronized (lock) {
                    binderCache.put(serviceName, binder);
                }
            }
        } catch (Exception ignored) {
        }
        return binder;
    }

    // Uses the cached or bound service, else binds and asks the content provider for the binder.
    public static IService getRemoteService(final Context context) {
        IService binderService;
        synchronized (lock) {
            binderService = cachedService;
            if (binderService == null) {
                binderService = remoteService;
                cachedService = binderService;
            }
        }
        if (binderService == null) {
            boolean shouldBind = false;
            synchronized (lock) {
                if (!bindingInProgress) {
                    shouldBind = bindingInProgress = true;
                }
            }
            if (shouldBind) {
                try {
                    Intent intent = new Intent(context, BinderService.class);
                    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                } catch (Exception ignored) {
                    synchronized (lock) {
                        bindingInProgress = false;
                    }
                }
            }
            IBinder binder = null;
            try {
                Uri uri = Uri.parse(new StringBuilder(StringHelper.transform(""))
                        .append(BinderProvider.getAuthority(context)).toString());
                Bundle bundle = context.getContentResolver().call(uri, StringHelper.transform(""), null, null);
                if (bundle != null) {
                    if (supportsBinderBundle()) {
                        binder = bundle.getBinder(StringHelper.transform(""));
                    } else {
                        bundle.setClassLoader(BinderWrapper.class.getClassLoader());
                        binder = ((BinderWrapper) bundle.getParcelable(StringHelper.transform(""))).binder;
                    }
                }
            } catch (Exception ignored) {
                binder = null;
            }

            if (binder != null) {
                binderService = IService.IServiceStub.asInterface(binder);
            }

            synchronized (lock) {
                if (binderService == null) {
                    binderService = remoteService;
                }
                cachedService = binderService;
            }
        }
        if (binderService != null) {
            try {
                binderService.asBinder().linkToDeath(deathRecipient, 0);
            } catch (Exception e) {
                binderService = null;
            }
        }
        IService result = null;
        synchronized (lock) {
            if (binderService == null) {
                cachedService = null;
            }
            if (cachedService != null) {
                result = binderService;
            }
        }
        return result;
    }

    public static <TS extends IInterface> TS getInterface(Context ctx, String serviceName, Converter converter) {
        if (ctx.getApplicationContext() != null) {
            ctx = ctx.getApplicationContext();
        }

        IBinder binder = getBinder(ctx, serviceName);

        if (binder == null) {
            binder = getBinder(ctx, serviceName);
        }

        if (binder != null) {
            if (!binder.pingBinder()) {
                binder = getBinder(ctx, serviceName);
            }
        }

        if (binder != null) {
            if (useRegistry) {
                if (binder instanceof IInterface) {
                    return (TS) binder;
                } else {
                    return converter.convert(binder);
                }
            } else {
                return converter.convert(binder);
            }
        }

        return null;
    }


    public static void registerLookup(@NonNull BinderLookup lookup) {
        ServiceRegistry.register(lookup);
    }

    public static Object getLock() {
        return lock;
    }

    public static ArrayMap getBinderCache() {
        return binderCache;
    }

    public static boolean setBindingInProgress(boolean b) {
        bindingInProgress = b;
        return b;
    }

    public static final class ServiceDeathHandler implements IBinder.DeathRecipient {

        public String serviceName = null;

        public ServiceDeathHandler(String serviceName) {
            this.serviceName = serviceName;
        }

        @Override
        public final void binderDied() {
            synchronized (getLock()) {
                getBinderCache().remove(serviceName);
            }

        }
    }

    public interface BinderLookup {
        IBinder lookup(Context context, String serviceName);
    }

    public interface Converter {
        <TS extends IInterface> TS convert(IBinder binder);
    }
}
