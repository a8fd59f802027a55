/*
 * Host for a plain Context that cannot launch activities: it returns the Context but silently
 * drops permission requests and activity starts, so nothing started through it yields an activity
 * result.
 */
package app.login.core;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ContextHostStub
    implements ContextHost
{

    public Context context;

    public ContextHostStub(Context context1)
    {
        context = context1;
    }

    public Context getContext()
    {
        return context;
    }

    public void requestPermissions(@NonNull String as[], int i)
    {
    }

    public void startActivity(Intent intent)
    {
    }

    public void startActivityForResult(Intent intent, int i)
    {
    }
}
