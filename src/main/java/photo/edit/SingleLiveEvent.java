/*
 * Gates delivery with one AtomicBoolean shared by every observer wrapper; each setValue raises the
 * flag.
 */
package photo.edit;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import lang.jvm.internal.Checks;

/**
 * необходимо чтобы событие сработало только 1 раз
 * после обработки эвента текущим обсервером
 * ивент не должны обработать другие обсерверы если таковые есть
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    public final void call() {
        // Emits a null value, for events that carry no data.
        setValue(null);
    }

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        Checks.checkNotNullParameter(owner, "owner");
        Checks.checkNotNullParameter(observer, "observer");
        super.observe(owner, t -> {
            // compareAndSet lets only the first wrapper that runs after a set clear the flag and
            // deliver. Later wrappers, and re-deliveries such as on lifecycle restart, see false
            // and skip.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // Raised before super.setValue, because observers are called synchronously inside it.
        pending.set(true);
        super.setValue(t);
    }

}
