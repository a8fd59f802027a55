/*
 * Returns Unit without doing anything; the shared INSTANCE fills the last callback slot of the
 * permission request that cardZero's click makes.
 */
package app.camera.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NoOpAction17 extends Lambda implements Function0 {
    public static final NoOpAction17 INSTANCE = new NoOpAction17();

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }

    public NoOpAction17() {
        super(0);
    }
}
