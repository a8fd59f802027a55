// Stand-in for update.core.ActivityResolver (update engine, not served): the engine's shower of an update prompt.
package update.core;

import android.content.Context;

import app.cache5.CachedPackageInfo;

/** Shows a prompt about an update offer. */
public interface ActivityResolver {
    void show(Context context, CachedPackageInfo info);
}
