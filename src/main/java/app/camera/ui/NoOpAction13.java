/*
 * Does nothing and returns Unit; PhotoPickerFragment passes the shared INSTANCE as the last
 * argument of the permission request behind screenshotView.
 */
package app.camera.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NoOpAction13 extends Lambda implements Function0 {
    public static final NoOpAction13 INSTANCE = new NoOpAction13();

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }

    public NoOpAction13() {
        super(0);
    }
}
