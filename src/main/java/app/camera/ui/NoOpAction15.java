/*
 * Empty zero-argument function returning Unit; PhotoPickerFragment hands its single INSTANCE to
 * the storage-permission request behind cardThree as the final callback.
 */
package app.camera.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NoOpAction15 extends Lambda implements Function0 {
    public static final NoOpAction15 INSTANCE = new NoOpAction15();

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }

    public NoOpAction15() {
        super(0);
    }
}
