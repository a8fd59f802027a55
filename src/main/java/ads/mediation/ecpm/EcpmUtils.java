/*
 * Reads eCPM data from loaded mediation ads, maps this app's ad types onto values the mediation
 * SDK uses, and holds work back until the SDK's config has loaded. getShowRitId and getEcpmDouble
 * both start from the GMAdEcpmInfo returned by getShowEcpm and give null when there is none.
 * mapAdnName and mapAdType both switch on the same AnalyticsTracker ordinals (0, 1, 3, 5, 6 and
 * 7), so a type handled by one is handled by the other. whenConfigReady either runs its callback
 * at once or registers a config callback, and onConfigLoaded and unregisterCallback are the bodies
 * of the lambdas it builds.
 */
package ads.mediation.ecpm;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.Locale;

import app.ai.AiResultFragment;
import kotlin.Unit;
import app.util.ecpm.TextUtils2;
import kotlin.jvm.functions.Function0;

import app.camera.ui.StringHelper;

import ads.mediation.sdk.request.cancel.PermissionCallback;

/**
 * The class declares no fields, so it keeps no state between calls; the only shared state is the
 * SDK's list of registered config callbacks, which whenConfigReady and unregisterCallback add to
 * and remove from.
 */
public final class EcpmUtils {

    static {
        // Runs once, when the class is first initialised and before any method below can run; its
        // return value is discarded.
        StringHelper.transform("");
    }

    /**
     * Works as an extension-style getter on a loaded ad: the ad is passed as the first parameter
     * rather than used as the receiver.
     */
    public static final String getShowRitId(TTLoadBase $this$showRitId) {
        TextUtils2.checkParameterIsNotNull($this$showRitId, StringHelper.transform(""));
        // The show eCPM info can be absent, for example before anything has been shown, so it is
        // null-checked before use.
        GMAdEcpmInfo showEcpm = $this$showRitId.getShowEcpm();
        // Returns the network-side rit id of the shown ad, or null when there is no show info; the
        // id itself is not checked.
        return showEcpm == null ? null : showEcpm.getAdNetworkRitId();
    }

    /**
     * Returns a boxed Double so callers can tell "no price" (null) apart from a real price of 0.0.
     */
    public static final Double getEcpmDouble(TTLoadBase $this$ecpmDouble) {
        TextUtils2.checkParameterIsNotNull($this$ecpmDouble, StringHelper.transform(""));
        GMAdEcpmInfo showEcpm = $this$ecpmDouble.getShowEcpm();
        // No show info means no price to read, so the method stops here with null.
        if (showEcpm == null) {
            return null;
        }
        // The pre-eCPM arrives as a String and is converted to a number only when present.
        String preEcpm = showEcpm.getPreEcpm();
        if (preEcpm != null) {
            // Parsing is left to AiResultFragment.parsePrice; whatever it returns for the string
            // is passed on unchanged.
            return AiResultFragment.parsePrice(preEcpm);
        }
        return null;
    }

    // Resolves the lower-cased network name for the given ad type; unknown names and types yield null.
    public static final String mapAdnName(GMAdEcpmInfo ecpmInfo, AnalyticsTracker adTypes) {
        // Holds the literal chosen by the inner switch; it is passed through
        // StringHelper.transform only once, at the return of each ordinal branch.
        String str;
        TextUtils2.checkParameterIsNotNull(ecpmInfo, StringHelper.transform(""));
        TextUtils2.checkParameterIsNotNull(adTypes, StringHelper.transform(""));
        String adnName = ecpmInfo.getAdnName();
        // An empty name is treated like a missing one, so both give null before any lower-casing
        // or lookup.
        if (adnName == null || adnName.length() == 0) {
            return null;
        }
        TextUtils2.checkNotNullExpressionValue(adnName, StringHelper.transform(""));
        // Locale.ROOT keeps lower-casing the same on every device, so a name differing only in
        // case, such as "ABC" and "abc", reaches the same hash case whatever the user's locale.
        String lowerCase = adnName.toLowerCase(Locale.ROOT);
        TextUtils2.checkNotNullExpressionValue(lowerCase, StringHelper.transform(""));
        // Ordinals 2, 4 and anything above 7 fall through to the default and give null, the same
        // set that mapAdType leaves unmapped.
        switch (adTypes.ordinal()) {
            case 0:
                // The hash only picks a candidate branch; each branch then checks the full string
                // with equals, because different strings can share a hash code. A matching hash
                // with a different string returns null rather than falling to the default.
                switch (lowerCase.hashCode()) {
                    case -995541405:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 3432:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 87957:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 102199:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 119733:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 93498907:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    default:
                        return null;
                }
                // Every matched name in this branch ends here, so the value returned is always the
                // transformed literal picked above, never the caller's input string.
                return StringHelper.transform(str);
            // Each ordinal branch checks the same six name hashes; only the literal picked for
            // each name can differ between ad types.
            case 1:
                switch (lowerCase.hashCode()) {
                    case -995541405:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 3432:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 87957:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 102199:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 119733:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 93498907:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    default:
                        return null;
                }
                return StringHelper.transform(str);
            // Ordinal 2 has no branch, so that ad type gets null for every network name.
            case 3:
                switch (lowerCase.hashCode()) {
                    case -995541405:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 3432:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 87957:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 102199:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 119733:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 93498907:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    default:
                        return null;
                }
                return StringHelper.transform(str);
            // In this branch the first hash case returns its transformed literal directly instead
            // of storing it in str; the result is the same as going through the shared return
            // below.
            case 5:
                switch (lowerCase.hashCode()) {
                    case -995541405:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        // Returns straight away, so the str assignment and the final return of
                        // this branch are skipped for this name.
                        return StringHelper.transform("");
                    case 3432:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 87957:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 102199:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 119733:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 93498907:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    default:
                        return null;
                }
                return StringHelper.transform(str);
            // Same six-name lookup as the branches above, applied to ordinal 6.
            case 6:
                switch (lowerCase.hashCode()) {
                    case -995541405:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 3432:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 87957:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 102199:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 119733:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 93498907:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    default:
                        return null;
                }
                return StringHelper.transform(str);
            // Last ordinal handled; higher ordinals reach the default below.
            case 7:
                switch (lowerCase.hashCode()) {
                    case -995541405:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 3432:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 87957:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 102199:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 119733:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    case 93498907:
                        if (!lowerCase.equals(StringHelper.transform(""))) {
                            return null;
                        }
                        str = "";
                        break;
                    default:
                        return null;
                }
                return StringHelper.transform(str);
            // Any ordinal without a branch gives null whatever the network name is.
            default:
                return null;
        }
    }

    // Maps the ad type (by ordinal) to the mediation SDK's ad type code; unmapped types yield null.
    public static final Integer mapAdType(AnalyticsTracker adTypes) {
        TextUtils2.checkParameterIsNotNull(adTypes, StringHelper.transform(""));
        // Worked example: an ad type with ordinal 3 returns 5, and ordinal 4 has no case and
        // returns null.
        switch (adTypes.ordinal()) {
            case 0:
                return 4;
            case 1:
                // Ordinals 1 and 5 both map to code 1, so this mapping cannot be reversed to
                // recover the ad type.
                return 1;
            case 3:
                return 5;
            case 5:
                return 1;
            case 6:
                return 0;
            case 7:
                return 6;
            default:
                // A null return lets callers skip types the SDK has no code for, rather than
                // sending a wrong code.
                return null;
        }
    }

    // Runs the callback once the mediation config is loaded; the returned handle cancels a pending wait.
    public static final PermissionCallback whenConfigReady(Function0<Unit> callback) {
        // Holds the cancel handle returned while the config is still loading; it wraps the exact
        // callback instance that was registered.
        PermissionCallback permissionCallback;
        TextUtils2.checkParameterIsNotNull(callback, StringHelper.transform(""));
        // When the config has already loaded, nothing is registered and the callback runs
        // synchronously on the calling thread before this method returns.
        if (GMMediationAdSdk.configLoadSuccess()) {
            callback.invoke();
            // The handle returned on this path comes from
            // PermissionCallback.INSTANCE.invokeAction(); no SDK callback was registered, so there
            // is nothing here for it to unregister.
            return PermissionCallback.INSTANCE.invokeAction();
        }
        // The lambda is kept in a local so that the same instance can be both registered and later
        // unregistered; a new lambda would not match the registered one.
        GMSettingConfigCallback configCallback = () -> onConfigLoaded(callback);
        // From here the callback runs later, when the SDK reports the config, and not during this
        // call.
        GMMediationAdSdk.registerConfigCallback(configCallback);
        // Calling the returned handle removes the registration, so a caller that is torn down
        // before the config loads can stop its callback from running.
        permissionCallback = () -> unregisterCallback(configCallback);
        return permissionCallback;
    }

    /**
     * Used as the body of the registered config lambda, so it runs only when the SDK reports that
     * the config has loaded.
     */
    public static final void onConfigLoaded(Function0 callback) {
        TextUtils2.checkParameterIsNotNull(callback, StringHelper.transform(""));
        // Invokes the caller's callback with no arguments and ignores its Unit result.
        callback.invoke();
    }

    /**
     * Used by the cancel handle; it must receive the same instance that was registered for the SDK
     * to find and remove it.
     */
    public static final void unregisterCallback(GMSettingConfigCallback callback) {
        TextUtils2.checkParameterIsNotNull(callback, StringHelper.transform(""));
        GMMediationAdSdk.unregisterConfigCallback(callback);
    }
}
