package app.location.wifi;

import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camera.ui.StringHelper;

/**
 * Provides time obtained from an NTP server instead of the device clock.
 * The value is cached and advanced with the monotonic clock, and refreshed after one hour.
 */
public class TrustedTime
{

    public SntpClient sntpClient = new SntpClient();

    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * cached
     */
    public volatile long cachedNtpMillis;
    public volatile long cachedElapsedRealtime;

    public TrustedTime()
    {

    }

    /**
     * Static interface
     * Returns the trusted time; must not be called on the main thread
     */
    @WorkerThread public static long getCurrentTimeMillis()
    {
        // Network access is not allowed on the main thread
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new RuntimeException(StringHelper.transform(""));

        return getSingleton().currentNtpMillis();
    }

    /** The network time of the last refresh, or 0 when none was had yet. */
    public static long getCachedNtpMillis()
    {
        return getSingleton().cachedNtpMillis;
    }

    /**
     * static Interface
     * Singleton instance
     */
    public static TrustedTime getSingleton()
    {
        return SingletonHolder.getInstance();
    }

    /**
     * Holder for the lazily created singleton
     */
    public static class SingletonHolder
    {
        public static final TrustedTime INSTANCE = new TrustedTime();

        public static TrustedTime getInstance()
        {
            return INSTANCE;
        }
    }

    /**
     * Requests the time from the NTP server and updates the cache
     */
    public final void refresh(final TimeCallback callback)
    {
        if (sntpClient.requestTime(StringHelper.transform(""), 10000))
        {
            cachedNtpMillis = sntpClient.getNtpTime();
            cachedElapsedRealtime = SystemClock.elapsedRealtime();

            if (callback != null)
            {
                callback.onSuccess(cachedNtpMillis);
            }
        }
        else
        {
            if (callback != null)
            {
                callback.onFailure();
            }
        }
    }

    /**
     * Returns the cached time advanced by the elapsed time
     * Call {@link #refresh(TimeCallback)}
     */
    public final long currentNtpMillis()
    {
        if (cachedNtpMillis != 0)
        {
            long now = cachedNtpMillis + (SystemClock.elapsedRealtime() - cachedElapsedRealtime);
            // refresh when the cached value is at least one hour old
            if (now - cachedNtpMillis >= 60 * 60 * 1000)
            {
                refresh(null);
            }
            return now;
        }
        else
        {
            //No cached time yet; request it now
            refresh(null);
            return cachedNtpMillis;
        }
    }


    /**
     * Callback for the result of an NTP request
     */
    public interface TimeCallback
    {
        /**
         * SNTP Request (return)
         *
         * @param ntpTime  the trusted timestamp
         */
        void onSuccess(long ntpTime);

        /**
         * SNTP Failed request.
         */
        void onFailure();
    }

}
