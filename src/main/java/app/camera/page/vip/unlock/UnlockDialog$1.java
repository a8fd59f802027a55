/*
 * Builds a new OptionAdapter on each invoke; UnlockDialog passes the shared INSTANCE to a lazy
 * holder, so its adapter is created on first use.
 */
package app.camera.page.vip.unlock;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.vip.order.ui.adapter.OptionAdapter;

public final class UnlockDialog$1 extends Lambda<OptionAdapter> implements Function0<OptionAdapter> {
    public static final UnlockDialog$1 INSTANCE = new UnlockDialog$1();


    public UnlockDialog$1() {
        super(0);
    }


    @Override
    public final OptionAdapter invoke() {
        return new OptionAdapter();
    }
}
