package app.service;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import app.cache.ipc.PrefsHelper;
import app.service.ServiceFetcher.BinderLookup;

public final class ServiceRegistry {

    public static final List<BinderLookup> binderLookups = new ArrayList<BinderLookup>(6);
    public static LocalServiceProvider provider;

    static {
        PrefsHelper.init(null);
    }

    public static void register(@NonNull BinderLookup lookup) {
        synchronized (binderLookups) {
            binderLookups.add(lookup);
        }
    }

    public static IBinder getBinder(Context context, String serviceName) {
        synchronized (binderLookups) {
            IBinder binder = null;
            for (BinderLookup lookup : binderLookups) {
                binder = lookup.lookup(context, serviceName);
                if (binder != null) {
                    break;
                }
            }
            return binder;
        }
    }

    public static LocalServiceProvider getProvider(Context context) {
        synchronized (LocalServiceProvider.class) {
            if (provider == null) {
                provider = new LocalServiceProvider(context);
            }
        }
        return provider;
    }

    public static class LocalServiceProvider extends IService.IServiceStub {

        public static final ArrayMap<String, IBinder> services = new ArrayMap<String, IBinder>();

        public Context context;

        public LocalServiceProvider(Context context) {
            this.context = context;
        }

        public static ArrayMap getServices() {
            return services;
        }

        @Override
        public final void registerService(String serviceName) throws RemoteException {
            if (TextUtils.isEmpty(serviceName)) {
                return;
            }

            synchronized (services) {
                IBinder binder = getBinder(context, serviceName);
                if (binder != null) {
                    try {
                        binder.linkToDeath(new BinderDeathRecipient(serviceName), 0);
                        services.put(serviceName, binder);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        @Override
        public final IBinder getService(String serviceName) throws RemoteException {
            return services.get(serviceName);
        }

        public static final class BinderDeathRecipient implements IBinder.DeathRecipient {

            public String serviceName = null;

            public BinderDeathRecipient(String serviceName) {
                this.serviceName = serviceName;
            }

            @Override
            public final void binderDied() {
                synchronized (getServices()) {
                    getServices().remove(this.serviceName);
                }
            }
        }
    }
}
