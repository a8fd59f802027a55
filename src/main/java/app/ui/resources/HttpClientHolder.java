/*
 * Builds one OkHttpClient lazily on the first getClient call and returns that same client
 * afterwards, through the shared INSTANCE.
 */
package app.ui.resources;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    public OkHttpClient client;

    @NonNull
    public OkHttpClient getClient() {
        if(this.client == null){
            this.client = new OkHttpClient();
        }
        return this.client;
    }
}
