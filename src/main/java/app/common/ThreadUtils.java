/*
 * Runs a Callable on the Android main thread, inline when already there and otherwise through the
 * Bolts UI-thread executor.
 */
package app.common;

import android.os.Looper;

import bolts.Task;

import java.util.concurrent.Callable;

public class ThreadUtils
{

    public static void runOnMainThread(Callable callable)
    {
        if (isMainThread())
        {
            try
            {
                // Exceptions from the inline call are swallowed, and the result is discarded on
                // both paths.
                callable.call();
            }
            catch (Exception ignored)
            {
            }
        }
        else
        {
            Task.call(callable, Task.UI_THREAD_EXECUTOR);
        }
    }

    public static boolean isMainThread()
    {
        Looper mMainLooper = Looper.getMainLooper();
        Looper curLooper = Looper.myLooper();
        // A thread without a Looper gets null from myLooper, which does not match the main looper.
        return mMainLooper == curLooper;
    }


}
