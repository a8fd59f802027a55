/*
 * Declares the callbacks an application's privacy flow invokes at base-context attachment,
 * creation, agreement or refusal of the privacy policy, and completion of attribution, plus a hook
 * that supplies a ServiceRegistry registrant. PrivacyCallbackImpls holds static default bodies,
 * one per callback, each taking the callback instance as its first argument so implementers can
 * delegate to them. Every default only null-checks its object parameters and otherwise does
 * nothing, and the default registrant is a function that leaves the registry untouched.
 */
package app.privacy;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import sdk.service.registry.api.ServiceRegistry;

public interface PrivacyCallback {
    /**
     * 提供服务注册器
     */
    Function1<ServiceRegistry, Unit> provideServiceRegistrant();

    /**
     * 隐私政策已同意
     */
    void onPrivacyAgreementAgreed(Application application, boolean componentContext);

    /**
     * 应用基础context附加完成
     */
    void onBaseContextAttached(Application application, boolean componentContext, boolean hasCrashHandler);

    /**
     * 隐私政策未同意（应用onCreate时）
     */
    void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean componentContext);

    /**
     * 归因分析完成
     */
    void onAttributionComplete(Application application, Attribution attribution, boolean componentContext);

    /**
     * 应用创建
     */
    void onCreate(Application application, boolean componentContext, boolean hasCrashHandler);

    /**
     * Kotlin 默认实现桥接
     */
    public static final class PrivacyCallbackImpls {
        /**
         * Returns a new no-op function on each call; invoking it with a null registry fails the
         * null check, otherwise it returns Unit without touching the registry.
         */
        public static Function1<ServiceRegistry, Unit> provideServiceRegistrant(
            final PrivacyCallback privacyCallback
        ) {
            Intrinsics.checkNotNullParameter(privacyCallback, "this");
            return new Function1<ServiceRegistry, Unit>() {
                @Override
                public Unit invoke(ServiceRegistry registry) {
                    Intrinsics.checkNotNullParameter(registry, "$this$null");
                    return Unit.INSTANCE;
                }
            };
        }

        /**
         * The boolean flag is accepted but unused here, so a component that needs it must override
         * rather than delegate.
         */
        public static void onPrivacyAgreementAgreed(
            PrivacyCallback privacyCallback,
            Application application,
            boolean componentContext
        ) {
            Intrinsics.checkNotNullParameter(privacyCallback, "this");
            Intrinsics.checkNotNullParameter(application, "application");
        }

        /**
         * Neither componentContext nor hasCrashHandler affects this default; it returns right
         * after the null checks.
         */
        public static void onBaseContextAttached(
            PrivacyCallback privacyCallback,
            Application application,
            boolean componentContext,
            boolean hasCrashHandler
        ) {
            Intrinsics.checkNotNullParameter(privacyCallback, "this");
            Intrinsics.checkNotNullParameter(application, "application");
        }

        public static void onPrivacyAgreementDisagreedWhenApplicationOnCreate(
            PrivacyCallback privacyCallback,
            Application application,
            boolean componentContext
        ) {
            Intrinsics.checkNotNullParameter(privacyCallback, "this");
            Intrinsics.checkNotNullParameter(application, "application");
        }

        /**
         * Besides the application, the attribution argument must also be non-null, or the check
         * throws before anything else.
         */
        public static void onAttributionComplete(
            PrivacyCallback privacyCallback,
            Application application,
            Attribution attribution,
            boolean componentContext
        ) {
            Intrinsics.checkNotNullParameter(privacyCallback, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            Intrinsics.checkNotNullParameter(attribution, "attribution");
        }

        public static void onCreate(
            PrivacyCallback privacyCallback,
            Application application,
            boolean componentContext,
            boolean hasCrashHandler
        ) {
            Intrinsics.checkNotNullParameter(privacyCallback, "this");
            Intrinsics.checkNotNullParameter(application, "application");
        }
    }
}
