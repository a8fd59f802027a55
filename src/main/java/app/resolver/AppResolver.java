/*
 * Chooses a name string: a cached value stored under the key defaultName wins when non-empty,
 * otherwise the name from the LoaderRegistry singleton is returned.
 */
package app.resolver;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;

import app.camera.ui.StringHelper;

import ads.mediation.loader.LoaderRegistry;
import app.config6.Cache2;

public final class AppResolver {

    public static final String defaultName;
    static {
        StringHelper.transform("");
        defaultName = StringHelper.transform("");
    }

    @SuppressLint("LongLogTag")
    public static @NonNull String resolveName() {
        String stringByKey = Cache2.getStringByKey(defaultName, null);
        // The registry name is fetched on every call, even when the cached value ends up being
        // returned.
        String name = LoaderRegistry.getInstance().getName();
        // A null and an empty cached string both fall back to the registry name.
        if(Strings.isNullOrEmpty(stringByKey)){
            return name;

        }else {
            return stringByKey;
        }
    }
}
