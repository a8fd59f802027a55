/*
 * Keeps at most one toast from these classes on screen: show cancels the last toast shown and
 * displays a new one made by the subclass's createToast.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.CallSuper;

import java.lang.ref.WeakReference;

import app.cache5.CachedPackageInfo;
import update.core.ActivityResolver;

public abstract class BaseToast implements ActivityResolver {
    /**
     * Static, so it is shared by every subclass. It is weak, so a finished toast can be collected;
     * once collected there is nothing left to cancel.
     */
    public static WeakReference<Toast> currentToast = new WeakReference<>(null);

    /**
     * Overrides must call super, or the cancel-and-replace step is skipped.
     */
    @Override
    @CallSuper
    public void show(Context context, CachedPackageInfo info) {
        Toast mToast = currentToast.get();
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = createToast(context, info);
        currentToast = new WeakReference<>(mToast);
        mToast.show();
    }

    public abstract Toast createToast(Context context, CachedPackageInfo info);

}
