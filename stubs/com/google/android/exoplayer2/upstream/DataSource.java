// Stand-in for ExoPlayer's DataSource (ExoPlayer is not on the class path).
package com.google.android.exoplayer2.upstream;

/** Reads media bytes. */
public interface DataSource {

    /** Makes data sources. */
    interface Factory {
        DataSource createDataSource();
    }
}
