/*
 * Bundles privacy lifecycle callbacks, a collect source, the agreement check and the attribution
 * lookup into one interface. PrivacyComponentImpls gives static defaults for the callback and
 * collect methods: each checks its own parameters, then forwards to the matching
 * PrivacyCallbackImpls or WallpaperSourceImpls method, passing the component itself as that
 * method's receiver, which works because the component extends both interfaces. No defaults appear
 * here for isPrivacyAgreementAgreed or getAttribution, so implementers must supply those.
 */
package app.privacy;

import android.app.Application;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import sdk.service.registry.api.ServiceRegistry;

/**
 * 隐私管理组件接口，聚合隐私相关能力
 */
public interface PrivacyComponent extends PrivacyCallback, WallpaperSource, PrivacyChecker, AttributionProvider {
    /**
     * Kotlin 默认实现桥接
     */
    public static final class PrivacyComponentImpls {
        public static void onBaseContextAttached(
            PrivacyComponent privacyComponent,
            Application application,
            boolean componentContext,
            boolean hasCrashHandler
        ) {
            Intrinsics.checkNotNullParameter(privacyComponent, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            // The forwarded method repeats the same null checks, so a null argument fails here
            // first with the same parameter name.
            PrivacyCallbackImpls.onBaseContextAttached(privacyComponent, application, componentContext, hasCrashHandler);
        }

        public static void onCreate(
            PrivacyComponent privacyComponent,
            Application application,
            boolean componentContext,
            boolean hasCrashHandler
        ) {
            Intrinsics.checkNotNullParameter(privacyComponent, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            PrivacyCallbackImpls.onCreate(privacyComponent, application, componentContext, hasCrashHandler);
        }

        public static void onPrivacyAgreementAgreed(
            PrivacyComponent privacyComponent,
            Application application,
            boolean componentContext
        ) {
            Intrinsics.checkNotNullParameter(privacyComponent, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            PrivacyCallbackImpls.onPrivacyAgreementAgreed(privacyComponent, application, componentContext);
        }

        public static List<Object> collect(PrivacyComponent privacyComponent) {
            Intrinsics.checkNotNullParameter(privacyComponent, "this");
            // Ends in an empty list whatever the component holds, unless the implementer overrides
            // collect instead of delegating.
            return WallpaperSource.WallpaperSourceImpls.collect2(privacyComponent);
        }

        public static void onAttributionComplete(
            PrivacyComponent privacyComponent,
            Application application,
            Attribution attribution,
            boolean componentContext
        ) {
            Intrinsics.checkNotNullParameter(privacyComponent, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            Intrinsics.checkNotNullParameter(attribution, "attribution");
            // All three object arguments are checked before forwarding, matching the stricter
            // checks of the attribution default.
            PrivacyCallbackImpls.onAttributionComplete(privacyComponent, application, attribution, componentContext);
        }

        public static Function1<ServiceRegistry, Unit> provideServiceRegistrant(PrivacyComponent privacyComponent) {
            Intrinsics.checkNotNullParameter(privacyComponent, "this");
            // Each call returns a fresh no-op registrant from the callback defaults.
            return PrivacyCallbackImpls.provideServiceRegistrant(privacyComponent);
        }

        public static void onPrivacyAgreementDisagreedWhenApplicationOnCreate(
            PrivacyComponent privacyComponent,
            Application application,
            boolean componentContext
        ) {
            Intrinsics.checkNotNullParameter(privacyComponent, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            // Forwards unchanged, so the refusal callback stays a no-op unless overridden.
            PrivacyCallbackImpls.onPrivacyAgreementDisagreedWhenApplicationOnCreate(privacyComponent, application, componentContext);
        }
    }
}
