/*
 * Adapts a three-argument Kotlin callback into a LiveData update. invoke unboxes the arguments,
 * and postIfFailed posts the error string only when success is false; text is ignored.
 */
package painter;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

public final class PostResultFunction extends Lambda implements Function3 {
    public final MutableLiveData<String> data;

    public final void postIfFailed(boolean success, String text, String error) {
        if (!success) {
            data.postValue(error);
        }
    }

    @Override
    public Object invoke(Object success, Object text, Object error) {
        // A null success throws on unboxing.
        postIfFailed((Boolean) success, (String) text, (String) error);
        return Unit.INSTANCE;
    }

    public PostResultFunction(MutableLiveData<String> data) {
        super(3);
        this.data = data;
    }
}
