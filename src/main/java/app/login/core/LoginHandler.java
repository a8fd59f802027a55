/*
 * Defines the operations every login handler offers, plus a factory that builds a handler for a
 * numeric mode. The factory first wraps the caller's Context in a host, then checks the mode and
 * picks the concrete handler class, passing it that host and the mode. Callers then start a login
 * through one of the login methods and forward activity results to onActivityResult.
 */
package app.login.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.camera.ui.StringHelper;
import app.sdk.auth.login.core.view.BasicLoginHandler;
import app.sdk.auth.login.core.view.ConfigLoginHandler;
import app.sdk.auth.login.core.view.ContextLoginHandler;
import app.sdk.auth.login.core.view.ErrorLoginHandler;
import app.auth.login.view.LoginActivity;
import app.auth.login.view.LoginPlugin;
import app.sdk.auth.login.core.view.SessionLoginHandler;
import app.sdk.auth.login.core.view.StubLoginHandler;
import app.net.error.CodedException;
import app.net.util.RequestHelper;

public interface LoginHandler
{
    static class LoginHandlerFactory
    {

        /**
         * Mode 11 gets a ContextHostStub, so any Context works but activity launches through it
         * are dropped; every other mode casts the Context to Activity, which throws if it is not
         * one.
         */
        public static LoginHandler create(Context context, int i)
            throws CodedException
        {
            Object obj;
            if(i == 11)
                obj = new ContextHostStub(context);
            else
                obj = new ActivityHostImpl(context);
            return createInternal(((ContextHost) (obj)), i);
        }

        public static LoginHandler createInternal(ContextHost contexthost, int i)
            throws CodedException
        {
            // A mode that RequestHelper rejects fails with a CodedException carrying the mode as
            // its code, before any handler is chosen.
            if(!RequestHelper.isSupported(i))
                throw new CodedException(i, StringHelper.transform(""));
            switch(i)
            {
            // A supported mode with no case below yields null rather than an exception, so callers
            // must check the result for null.
            default:
                return null;

            case 15: // '\017'
                return new SessionLoginHandler(contexthost, i);

            case 14: // '\016'
                return new BasicLoginHandler(contexthost, i);

            case 12: // '\f'
                return new ErrorLoginHandler(contexthost, i);

            case 11: // '\013'
                return new ConfigLoginHandler(contexthost, i);

            case 9: // '\t'
                return new StubLoginHandler(contexthost, i);

            case 8: // '\b'
                return new LoginActivity(contexthost, i);

            case 7: // '\007'
                return new ContextLoginHandler(contexthost, i);

            case 3: // '\003'
                return new LoginPlugin(contexthost, i);
            }
        }
    }


    public abstract void login(LoginCallback logincallback);

    public abstract void loginWithBundle(Bundle bundle, LoginCallback logincallback);

    public abstract void loginWithUsername(String s, LoginCallback logincallback);

    public abstract void onActivityResult(int i, int j, Intent intent);
}
