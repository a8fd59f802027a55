/*
 * Wraps a Runnable so the same work can run directly or as a Bolts continuation; then ignores the
 * finished task, runs the wrapped work and yields null.
 */
package app.common;

import bolts.Task;

import bolts.Continuation;

public class RunnableContinuation implements Continuation<Void, Object>, Runnable
{

    public final Runnable runnable;

    public RunnableContinuation(Runnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public void run()
    {
        runnable.run();
    }

    @Override
    public Object then(Task<Void> task) throws Exception
    {
        runnable.run();
        return null;
    }
}
