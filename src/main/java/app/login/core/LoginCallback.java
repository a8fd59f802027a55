/*
 * Listener for the stages of a login: the start and end of preparation, the start of login,
 * success with a Record, or failure with a code and message.
 */
package app.login.core;

import app.sdk.auth.login.model.Record;

public interface LoginCallback
{
    public abstract void onLoginFailed(int i, String s);

    public abstract void onLoginSuccess(Record record);

    public abstract void onPreLogin(int i);

    public abstract void onPrePrepare(int i);

    public abstract void onPrepareFinish();
}
