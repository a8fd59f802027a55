package app.util3;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lib.RequestFilter.core.StringHelper;
import app.thread.NamedThreadFactory;

public class ThreadPools {
	public static final ThreadPoolExecutor executor;

	static {
		executor = createExecutor(StringHelper.transform(""), 2, 20);
	}

	public static ThreadPoolExecutor createExecutor(String name, int corePoolSize, int maximumPoolSize) {
		return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(10), new NamedThreadFactory(name), new ActivityTabbedBinding());
	}
}
