package app.net.request2;

import android.content.Context;

/** What a request learns about the app and the device it is sent from. */
public abstract class LocalAddressInterceptor {
    public abstract Context getContext();
}
