/*
 * Gives login handlers access to the Context they run in.
 */
package app.login.core;

import android.content.Context;

public interface ContextHost
{

    public abstract Context getContext();
}
