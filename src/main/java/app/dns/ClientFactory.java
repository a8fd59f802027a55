/*
 * Creates a new HttpRequestTask bound to the given context, returned as a raw Task2.
 */
package app.dns;

import android.content.Context;

import app.dns.request.Task2;

public class ClientFactory {

    public static <T> Task2 create(Context context) {
        return new HttpRequestTask(context);
    }

}
