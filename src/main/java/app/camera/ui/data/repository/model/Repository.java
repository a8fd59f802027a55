/*
 * Defines the wallpaper data source: paged picture lookups, bitmap saving, and lifecycle hooks
 * that take a Context. Callers get the implementation through Companion.getInstance. That method
 * looks it up in the shared dependency Registry rather than creating one. An implementation must
 * therefore be registered there under the Repository class before first use.
 */
package app.camera.ui.data.repository.model;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;

import java.util.List;
import java.util.concurrent.locks.Lock;

import di.core.internal.container.MissingDependencyException;
import di.core.internal.container.Registry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public interface Repository {

    Companion instance = Companion.instance;

    public static final class Companion {
        public static final Companion instance = new Companion();

        @AnyThread
        public final Repository getInstance() {
            Registry registry = Registry.instance;
            // Holding the registry lock keeps the read consistent with concurrent registration.
            // The finally block releases it even if the lookup throws, and before the exception
            // below is raised.
            final Lock lock = registry.getLock();

            lock.lock();

            Repository instance;

            try {
                Object registered = registry.getInstances().get(Repository.class);
                // A missing entry and an entry of another type both end up as null.
                instance = (Repository) (!(registered instanceof Repository) ? null : registered);
            } finally {
                lock.unlock();
            }

            if (instance != null) {
                return instance;
            } else {
                String name = Repository.class.getName();
                Intrinsics.checkNotNullExpressionValue(name, "T::class.java.name");
                // There is no fallback: callers get an exception that names the interface.
                throw new MissingDependencyException(name);
            }
        }
    }

    void init(Context context);

    /**
     * page and pageSize start at 1. The outcome arrives through the coroutine continuation wrapped
     * in Result, as a list on success or a message on error.
     */
    Object fetchPictures(@IntRange(from = 1L) int page, @IntRange(from = 1L) int pageSize, Continuation<? super Result<? extends List<PictureWallpaper>>> continuation);

    void saveBitmap(Bitmap bitmap, int quality, Function0<Unit> callback);

    void refresh(Context context);

    void clear(Context context);

    void release(Context context);

    void attach(Context context);
}
