/*
 * Background callable that calls MiitHelper.getOAID, discards the result and returns null; one
 * shared INSTANCE serves all calls.
 */
package app.cache7;

import java.util.concurrent.Callable;

import org.bun.mittmdid.help.MiitHelper;

public final class OaidWarmupCallable<V> implements Callable {
    public static final OaidWarmupCallable INSTANCE = new OaidWarmupCallable<>();

    @Override
    public final Object call() {
        MiitHelper.getOAID();
        return null;
    }
}
