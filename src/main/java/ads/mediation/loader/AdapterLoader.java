package ads.mediation.loader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs an ad SDK's initializer (a {@link Loader}) for the probe tasks and keeps what the SDK
 * reported: one loader for each initializer class, which starts it again only until it is ready.
 */
public final class AdapterLoader implements Loader.Callback2 {
    public static final Map<Class<? extends Loader>, AdapterLoader> LOADERS = new HashMap<>();

    public final Class<? extends Loader> type;
    /** Null until the SDK answers, then whether it reported ready. */
    public volatile Boolean ready;

    private AdapterLoader(Class<? extends Loader> type) {
        this.type = type;
    }

    public static synchronized AdapterLoader of(Class<? extends Loader> type) {
        AdapterLoader loader = LOADERS.get(type);
        if (loader == null) {
            loader = new AdapterLoader(type);
            LOADERS.put(type, loader);
        }
        return loader;
    }

    public synchronized void load(Context context) {
        if (Boolean.TRUE.equals(ready)) {
            return;
        }
        Loader loader;
        try {
            loader = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            onFailure();
            return;
        }
        loader.load(context.getApplicationContext(), this);
    }

    @Override
    public void onSuccess() {
        ready = Boolean.TRUE;
    }

    @Override
    public void onFailure() {
        ready = Boolean.FALSE;
    }
}
