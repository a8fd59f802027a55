/*
 * Fans Android application lifecycle and privacy callbacks out to a list of observers: whatever
 * the wrapped application collects, plus the application itself. attach and create are the entry
 * points. attach first passes the default service registry to every observer's registrant, then
 * reports the base-context attach. create reports onCreate, then either dispatches the agreement
 * and attribution at once or subscribes to PrivacyNotifier and AttributionObservable to dispatch
 * them later. Agreement dispatches, immediate or deferred, all go through OneShotGuard.runOnce,
 * and attribution dispatches go through AttributionGuard.runOnce, while agreement and attribution
 * queries are delegated to the wrapped application.
 */
package app.sdk.privacy;

import android.app.Application;
import android.content.Context;

import java.util.List;

import core.util.system.process.Checks;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.privacy.Attribution;
import app.privacy.AttributionGuard;
import app.privacy.AttributionObservable;
import app.privacy.AttributionProvider;
import app.privacy.OneShotGuard;
import app.privacy.PrivacyCallback;
import app.privacy.PrivacyChecker;
import app.privacy.PrivacyNotifier;
import app.privacy.WallpaperSource;
import sdk.service.registry.api.ServiceRegistry;

public final class AdContainer<T extends PrivacyCallback & WallpaperSource & PrivacyChecker & AttributionProvider> implements PrivacyCallback, PrivacyChecker, AttributionProvider {

    /**
     * The wrapped application answers the agreement and attribution queries and is also the last
     * entry of the observer list, so every fanned-out callback reaches it after the collected
     * observers.
     */
    public final T runAlone;
    /**
     * Holds the observer list, built by ObserversLoader on the first getObservers call under
     * Kotlin's SYNCHRONIZED mode, so concurrent first reads share one computed list.
     */
    public final Lazy observers;

    public AdContainer(T runAloneApplication) {
        Intrinsics.checkParameterIsNotNull(runAloneApplication, "runAloneApplication");
        this.runAlone = runAloneApplication;
        // The observers are everything the wrapped application collects, followed by the application itself
        final class ObserversLoader extends Lambda<List<? extends PrivacyCallback>> implements Function0<List<? extends PrivacyCallback>> {
            @Override
            public final List<PrivacyCallback> invoke() {
                // For example, if collect() yields [a, b], the observer list becomes [a, b,
                // runAlone].
                return CollectionsKt.plus((List) ((WallpaperSource) runAloneOf(AdContainer.this)).collect(), runAloneOf(AdContainer.this));
            }

            public ObserversLoader() {
                super(0);
            }
        }
        this.observers = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ObserversLoader());
    }

    /**
     * Static accessors that let the inner lambda classes reach the container's observer list and
     * wrapped application.
     */
    public static final List observersOf(AdContainer container) {
        return container.getObservers();
    }

    public static final PrivacyCallback runAloneOf(AdContainer container) {
        return container.runAlone;
    }

    /**
     * Each invocation builds the observer list if needed and calls the observers' registrants in
     * list order, so the wrapped application registers last. The container is not itself in that
     * list, so no call comes back into this registrant.
     */
    @Override
    public Function1<ServiceRegistry, Unit> provideServiceRegistrant() {
        // Hands the registry on to the registrant of every observer
        final class RegistrantDispatcher extends Lambda<Unit> implements Function1<ServiceRegistry, Unit> {
            @Override
            public Unit invoke(ServiceRegistry registry) {
                register(registry);
                return Unit.INSTANCE;
            }

            public final void register(ServiceRegistry registry) {
                Intrinsics.checkParameterIsNotNull(registry, "$this$null");
                for (Object observer : observersOf(AdContainer.this)) {
                    ((PrivacyCallback) observer).provideServiceRegistrant().invoke(registry);
                }
            }

            public RegistrantDispatcher() {
                super(1);
            }
        }
        return new RegistrantDispatcher();
    }

    /**
     * Forces the lazy list on its first call; every fan-out method below iterates this same list.
     */
    public final List<PrivacyCallback> getObservers() {
        return (List) this.observers.getValue();
    }

    public final void attach(Context base, Application application) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        Intrinsics.checkParameterIsNotNull(application, "application");
        // Registrants run first, so each observer's services are registered with the default
        // registry before onBaseContextAttached reaches any observer; the last flag passed on is
        // the result of isPrivacyAgreementAgreed.
        provideServiceRegistrant().invoke(ServiceRegistry.DEFAULT);
        // The main process is the one named after the package
        onBaseContextAttached(application, Intrinsics.areEqual(base.getPackageName(), Checks.currentProcessName()), isPrivacyAgreementAgreed(application));
    }

    /**
     * Reports onCreate with Checks.defaultFlag() and the agreement state, then takes one of two
     * paths. When agreed, the agreement is dispatched now and attribution is either dispatched now
     * or awaited. Otherwise a listener waits for a later agreement, attribution is awaited and the
     * disagreement callback is sent.
     */
    public final void create(final Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        onCreate(application, Checks.defaultFlag(), isPrivacyAgreementAgreed(application));
        // The agreement state is queried a second time here, and the branch follows this second
        // answer.
        if (isPrivacyAgreementAgreed(application)) {
            final class AgreementDispatch extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    dispatch();
                    return Unit.INSTANCE;
                }

                public final void dispatch() {
                    AdContainer.this.onPrivacyAgreementAgreed(application, Checks.defaultFlag());
                }

                public AgreementDispatch() {
                    super(0);
                }
            }
            // Goes through the same OneShotGuard.runOnce as the deferred dispatch in the
            // listener below, so both paths pass one shared gate.
            OneShotGuard.INSTANCE.runOnce(new AgreementDispatch());
            // A non-null attribution from the wrapped application is dispatched straight away and
            // the method returns; on null it subscribes through awaitAttribution instead.
            Attribution attribution = getAttribution(application);
            if (attribution != null) {
                final class AttributionDispatch extends Lambda<Unit> implements Function1<Attribution, Unit> {
                    @Override
                    public Unit invoke(Attribution attributionFiltered) {
                        dispatch(attributionFiltered);
                        return Unit.INSTANCE;
                    }

                    public final void dispatch(Attribution attributionFiltered) {
                        Intrinsics.checkParameterIsNotNull(attributionFiltered, "attributionFiltered");
                        AdContainer.this.onAttributionComplete(application, attributionFiltered, Checks.defaultFlag());
                    }

                    public AttributionDispatch() {
                        super(1);
                    }
                }
                // The guard is handed both the attribution and the dispatcher; observers receive
                // whichever Attribution the guard passes to the dispatcher.
                AttributionGuard.INSTANCE.runOnce(attribution, new AttributionDispatch());
                return;
            }
            awaitAttribution(application);
            return;
        }
        // Reports the agreement once the user agrees later on
        PrivacyNotifier.INSTANCE.subscribe(new PrivacyNotifier.Listener2() {
            // Removes itself from the notifier before dispatching, so it does not stay registered
            // after handling an update.
            @Override
            public void update(PrivacyNotifier observable) {
                Intrinsics.checkParameterIsNotNull(observable, "observable");
                observable.deleteObserver(this);
                OneShotGuard.INSTANCE.runOnce(new DeferredAgreementDispatch(AdContainer.this, application));
            }
        });
        // Attribution is awaited even without agreement, and the disagreement callback goes out
        // only after both listeners are subscribed.
        awaitAttribution(application);
        onPrivacyAgreementDisagreedWhenApplicationOnCreate(application, Checks.defaultFlag());
    }

    // Waits for the attribution to arrive, then reports it to the observers
    public final void awaitAttribution(final Application application) {
        AttributionObservable.INSTANCE.subscribe(new AttributionObservable.Listener2() {
            @Override
            public void update(AttributionObservable observable, Attribution attribution) {
                Intrinsics.checkParameterIsNotNull(observable, "observable");
                Intrinsics.checkParameterIsNotNull(attribution, "attribution");
                // Like the agreement listener, this one unsubscribes before dispatching; each call
                // to awaitAttribution adds a fresh listener.
                observable.deleteObserver(this);
                AttributionGuard.INSTANCE.runOnce(attribution, new DeferredAttributionDispatch(AdContainer.this, application));
            }
        });
    }

    /**
     * Delegates to the wrapped application; create subscribes through awaitAttribution whenever
     * this returns null.
     */
    @Override
    public Attribution getAttribution(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return this.runAlone.getAttribution(context);
    }

    /**
     * Each forwarding callback below passes its arguments unchanged to every observer in list
     * order, ending with the wrapped application; an exception from one observer leaves the loop,
     * so the observers after it miss that callback.
     */
    @Override
    public void onAttributionComplete(Application application, Attribution attribution, boolean ownerIsChild) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(attribution, "attribution");
        for (PrivacyCallback ext : getObservers()) {
            ext.onAttributionComplete(application, attribution, ownerIsChild);
        }
    }

    @Override
    public void onBaseContextAttached(Application application, boolean isFirstProcess, boolean ownerIsChild) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        for (PrivacyCallback ext : getObservers()) {
            ext.onBaseContextAttached(application, isFirstProcess, ownerIsChild);
        }
    }

    @Override
    public void onCreate(Application application, boolean isFirstProcess, boolean ownerIsChild) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        for (PrivacyCallback ext : getObservers()) {
            ext.onCreate(application, isFirstProcess, ownerIsChild);
        }
    }

    @Override
    public void onPrivacyAgreementAgreed(Application application, boolean ownerIsChild) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        for (PrivacyCallback ext : getObservers()) {
            ext.onPrivacyAgreementAgreed(application, ownerIsChild);
        }
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean ownerIsChild) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        for (PrivacyCallback ext : getObservers()) {
            ext.onPrivacyAgreementDisagreedWhenApplicationOnCreate(application, ownerIsChild);
        }
    }

    /**
     * Answers from the wrapped application alone; the collected observers are not consulted.
     */
    @Override
    public boolean isPrivacyAgreementAgreed(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return this.runAlone.isPrivacyAgreementAgreed(context);
    }

    /**
     * Named counterpart of the agreement dispatch in create, used by the PrivacyNotifier listener;
     * it holds the container and application so it can run after create has returned.
     */
    public static final class DeferredAgreementDispatch extends Lambda<Unit> implements Function0<Unit> {
        public final AdContainer container;
        public final Application application;

        @Override
        public Unit invoke() {
            dispatch();
            return Unit.INSTANCE;
        }

        public final void dispatch() {
            container.onPrivacyAgreementAgreed(application, Checks.defaultFlag());
        }

        public DeferredAgreementDispatch(AdContainer container, Application application) {
            super(0);
            this.container = container;
            this.application = application;
        }
    }

    /**
     * Attribution counterpart used by awaitAttribution's listener; it forwards the guard-supplied
     * attribution to onAttributionComplete together with Checks.defaultFlag().
     */
    public static final class DeferredAttributionDispatch extends Lambda<Unit> implements Function1<Attribution, Unit> {
        public final AdContainer container;
        public final Application application;

        @Override
        public Unit invoke(Attribution attributionFiltered) {
            dispatch(attributionFiltered);
            return Unit.INSTANCE;
        }

        public final void dispatch(Attribution attributionFiltered) {
            Intrinsics.checkParameterIsNotNull(attributionFiltered, "attributionFiltered");
            container.onAttributionComplete(application, attributionFiltered, Checks.defaultFlag());
        }

        public DeferredAttributionDispatch(AdContainer container, Application application) {
            super(1);
            this.container = container;
            this.application = application;
        }
    }
}
