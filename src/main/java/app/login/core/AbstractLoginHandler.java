/*
 * Base for login handlers that keeps the host and mode given at construction and sends each login
 * entry point to the subclass's doLogin. loginWithBundle ignores its bundle and delegates to
 * login. Username logins and activity results do nothing unless a subclass overrides them.
 */
package app.login.core;

import android.content.Intent;
import android.os.Bundle;

import app.sdk.AppDataProvider;

public abstract class AbstractLoginHandler
    implements LoginHandler
{

    public ContextHost host;
    public int mode;

    public AbstractLoginHandler(ContextHost contexthost, int i)
    {
        host = contexthost;
        mode = i;
        if(AppDataProvider.instance != null)
        {
            new Bundle();
        }
    }

    public abstract void doLogin(LoginCallback logincallback);

    public void login(LoginCallback logincallback)
    {
        doLogin(logincallback);
    }

    public void loginWithBundle(Bundle bundle, LoginCallback logincallback)
    {
        login(logincallback);
    }

    public void loginWithUsername(String s, LoginCallback logincallback)
    {
    }

    public void onActivityResult(int i, int j, Intent intent)
    {
    }
}
