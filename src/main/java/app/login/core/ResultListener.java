/*
 * Receives a result as an integer code plus a Bundle of details.
 */
package app.login.core;

import android.os.Bundle;

public interface ResultListener
{
    public abstract void onResult(int i, Bundle bundle);
}
