/*
 * Fills the rights-status request body for Checks.fetchRights with the timestamp and signature
 * made there, the app id, and the app name as equityName. The captured values are written again
 * each time invoke runs.
 */
package app.camera.ui.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class HasStatusParams extends Lambda implements Function1 {
    public final String $appId;
    public final String $signature;
    public final long $timestamp;

    public HasStatusParams(long timestamp, String signature, String appId) {
        super(1);
        this.$timestamp = timestamp;
        this.$signature = signature;
        this.$appId = appId;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for anything but a JSONObject; returning Unit
        // satisfies the Function1 contract.
        fillParams((JSONObject) o);
        return Unit.INSTANCE;
    }

    public final void fillParams(JSONObject json) {
        try {
            json.put("timestamp", $timestamp);
            json.put("signature", $signature);
            json.put("appId", $appId);
            // equityName is outside the signed map, which covers only appId and timestamp; it is
            // read from Checks on each fill.
            json.put("equityName", Checks.INSTANCE.getAppName());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
