/*
 * Runs work only while a weakly held Context is still reachable and passes ContextGuard.canShow;
 * subclasses put their work in execute, which run calls with that live context.
 */
package app.common;

import android.content.Context;

import androidx.annotation.CallSuper;

import java.lang.ref.WeakReference;

public abstract class ContextRunnable implements Runnable
{
    public final WeakReference<Context> contextRef;

    public ContextRunnable(Context context)
    {
        this.contextRef = new WeakReference<>(context);
    }

    @CallSuper
    @Override
    public final void run()
    {
        // The weak reference lets the context be collected while the runnable waits, so get may
        // return null here and the guard must decide.
        Context context = contextRef.get();
        if (!ContextGuard.canShow(context))
        {
            return;
        }
        execute(context);
    }

    public abstract void execute(Context context);
}
