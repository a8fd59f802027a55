/*
 * Receives an error together with its Context, an integer code and a message.
 */
package app.login.core;

import android.content.Context;

public interface ErrorCallback
{
    public abstract void onError(Context context, int i, String s);
}
