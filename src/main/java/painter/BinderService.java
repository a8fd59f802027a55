package painter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.service.ServiceRegistry;

/** Bound service that hands out the process's service registry, where named binders are looked up. */
public class BinderService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return ServiceRegistry.getProvider(getApplicationContext());
    }
}
