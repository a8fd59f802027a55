/*
 * Keeps one StreamMatcher for a CrashListener. The matcher is fed the cached asset named
 * ASSET_NAME when the handler is constructed, and fed again each time the registered Cache2
 * callback fires, so getStreamMatcher always returns the same instance with refreshed rules.
 */
package app.base;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import matcher.MatcherFactory;
import matcher.StreamMatcher;
import app.config6.Cache2;
import app.io.IOUtils;
import app.camera.ui.StringHelper;

public abstract class BaseCrashHandler implements CrashListener {
    public static final String ASSET_NAME = StringHelper.transform("");
    public final StreamMatcher streamMatcher = MatcherFactory.create();

    public BaseCrashHandler() {
        loadAsset(StringHelper.transform(""));
        // Reload the matcher rules whenever the cached asset changes
        Cache2.registerCallback(new Cache2.StringCallback() {
            @Override
            public void onResult(String str) {
                loadAsset(StringHelper.transform(""));
            }
        }, StringHelper.transform(""));
    }

    /**
     * The stream is always opened from ASSET_NAME, and filePath is only passed on to apply. A
     * missing stream logs a warning and leaves the matcher unchanged. An IOException from apply is
     * rethrown unchecked, and the stream is closed in every case.
     */
    public final void loadAsset(String filePath) {
        InputStream in = Cache2.openStream(ASSET_NAME);
        if (in == null) {
            Log.w(StringHelper.transform(""), StringHelper.transform(""));
            return;
        }
        try {
            streamMatcher.apply(in, filePath);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    @Override
    public StreamMatcher getStreamMatcher() {
        return this.streamMatcher;
    }
}
