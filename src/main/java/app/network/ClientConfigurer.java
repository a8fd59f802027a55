package app.network;

import okhttp3.OkHttpClient;

/** Adds a caller's settings to the HTTP client of a request. */
public interface ClientConfigurer {
    void configure(OkHttpClient.Builder builder);
}
