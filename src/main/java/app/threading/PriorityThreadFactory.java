/*
 * Creates threads named prefix-0, prefix-1 and so on, each setting its own Android thread priority
 * to the configured value before running its task.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory
{
	public final AtomicInteger threadNumber = new AtomicInteger();
	public final String namePrefix;
	public final int priority;


	public PriorityThreadFactory(String namePrefix, int priority)
	{
		this.namePrefix = namePrefix;
		this.priority = priority;
	}


	/*Creates a named thread that applies the configured priority before running*/
	@Override public Thread newThread(Runnable runnable)
	{
		return new Thread(runnable, namePrefix + "-" + threadNumber.getAndIncrement())
		{
			@Override public void run()
			{
				// Set inside run because the single-argument setThreadPriority changes the calling
				// thread, which here is the new thread, not its creator.
				android.os.Process.setThreadPriority(PriorityThreadFactory.getPriority(PriorityThreadFactory.this));
				super.run();
			}
		};
	}


	public static int getPriority(PriorityThreadFactory factory)
	{
		return factory.priority;
	}
}
