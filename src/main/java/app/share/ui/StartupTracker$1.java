/*
 * Shared no-argument function that builds a new, empty ArrayList for listener functions taking a
 * StartupTracker.Event. The single INSTANCE is reused, but each invoke returns a separate list, so
 * no listeners carry over between calls.
 */
package app.share.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StartupTracker$1 extends Lambda<List<Function1<? super StartupTracker.Event, ? extends Unit>>> implements Function0<List<Function1<? super StartupTracker.Event, ? extends Unit>>> {

    public static final StartupTracker$1 INSTANCE = new StartupTracker$1();

    public StartupTracker$1() {
        super(0);
    }

    @Override
    public final List<Function1<? super StartupTracker.Event, ? extends Unit>> invoke() {
        return new ArrayList();
    }
}
