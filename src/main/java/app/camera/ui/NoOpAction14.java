/*
 * Does nothing and returns Unit; its shared INSTANCE is the last argument of the permission
 * request made when cardOne is clicked.
 */
package app.camera.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NoOpAction14 extends Lambda implements Function0 {
    public static final NoOpAction14 INSTANCE = new NoOpAction14();

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }

    public NoOpAction14() {
        super(0);
    }
}
