package app.threading;

import android.os.HandlerThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.camera.ui.StringHelper;

/**
 * Shared worker thread pool and background handler thread
 * Runs expensive operations off the calling thread
 */
public final class ThreadManager
{
	public static volatile ThreadManager instance;


	/**
	 * Queue of tasks waiting for a pool thread
	 */
	public BlockingQueue<Runnable> workQueue = null;

	/**
	 * Thread pool
	 */
	public ThreadPoolExecutor executor = null;

	public HandlerThread handlerThread;


	/**
	 * Creates the thread pool and starts the handler thread
	 */
	public ThreadManager()
	{
		workQueue = new LinkedBlockingQueue<>(8);
		executor = new ThreadPoolExecutor(5, 16, 30, TimeUnit.SECONDS, workQueue, new PriorityThreadFactory(
				StringHelper.transform(""), android.os.Process.THREAD_PRIORITY_BACKGROUND));

		handlerThread = new HandlerThread(StringHelper.transform(""));
		handlerThread.start();
	}

	public static HandlerThread getHandlerThread()
	{
		return getInstance().handlerThread;
	}


	public static ThreadManager getInstance()
	{
		if (null == instance)
		{
			synchronized (ThreadManager.class)
			{
				if (null == instance)
				{
					instance = new ThreadManager();
				}
			}
		}
		return instance;
	}


	public void execute(Runnable runner)
	{
		if (submit(runner) == null)
		{
			throw new RejectedExecutionException();
		}
	}

	/*Submits a task to the pool; returns null if it was rejected*/
	public Future<?> submit(Runnable runner)
	{
		try
		{
			return executor.submit(runner);
		} catch (RejectedExecutionException ignored){
		}
		return null;
	}
}
