/*
 * A Kotlin lambda that writes one wallpaper request into a JsonSink. It writes the shared fields
 * from WallpaperService first, then a nested object holding width and height, then the optional
 * min and max sizes. RemoteConfigFetcher hands an instance to JsonHelper.buildJson as the function
 * that fills the request JSON, and invoke simply runs build.
 */
package app.wallpaper.data.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.camera.ui.StringHelper;

import app.wallpaper.data.remote.api.WallpaperService;
import app.json.wallpaper.JsonSink;

public final class RequestBuilder extends Lambda<Unit> implements Function1<JsonSink, Unit> {
    public final int width;
    public final int height;
    /**
     * minSize and maxSize may be null and are passed to the sink unchanged.
     */
    public final Integer minSize;
    public final Integer maxSize;


    public RequestBuilder(int width, int height, Integer minSize, Integer maxSize) {
        // Arity 1 for the Kotlin Lambda base class, matching the single JsonSink argument.
        super(1);
        this.width = width;
        this.height = height;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    @Override
    public Unit invoke(JsonSink jsonSink) {
        build(jsonSink);
        return Unit.INSTANCE;
    }

    public void build(JsonSink $this$json) {
        try {
            Intrinsics.checkNotNullParameter($this$json, StringHelper.transform(""));
            // Common fields are written before the request-specific ones.
            WallpaperService.Companion.putCommonFields($this$json);
            // Width and height go into their own nested object, not into the sink as top-level
            // fields.
            final JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringHelper.transform(""), this.width);
            jSONObject.put(StringHelper.transform(""), this.height);
            $this$json.put(StringHelper.transform(""), jSONObject);
            $this$json.put(StringHelper.transform(""), this.minSize);
            $this$json.put(StringHelper.transform(""), this.maxSize);
        } catch (Throwable throwable) {
            // JSONObject.put declares the checked JSONException; this rethrows it, and any other
            // throwable, unchanged without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
