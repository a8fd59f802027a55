// Stand-in for ExoPlayer's DefaultDataSourceFactory (ExoPlayer is not on the class path).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Makes data sources that send the given user agent; the stand-in's sources read nothing. */
public class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
        };
    }
}
