package app.util3;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import lib.RequestFilter.core.StringHelper;

public class ActivityTabbedBinding implements RejectedExecutionHandler {
	static {
		StringHelper.transform("");
	}

	// rejected tasks are dropped silently
	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
	}
}
