/*
 * Tracks activity starts and stops to send session-start events and per-screen durations.
 * onActivityStarted counts started activities and decides whether a start event is due: on the
 * first launch, on a new calendar day, or after a gap while no event is marked sent. It then gives
 * each activity a timestamp token that opens a builder session; onActivityStopped removes that
 * token and sends the screen timing through sendActivityStop. The callbacks share startedCount,
 * lastStopMillis and activityTokens, while firstLaunch and sessionReported are static.
 * syncActivities does nothing until register has set instance.
 */
package analytics.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import common.util.codec.StringDecoder;
import app.cache.strings.AppSdk;
import app.config5.FeatureGate;
import app.config5.PrefsHelper;
import app.sdk.analytics.events.tracking.session.SessionBuilder;
import app.report.SessionReporter;

public final class AnalyticsLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  /**
   * Count of activities between start and stop; the checks against zero on start cancel the
   * scheduler and set a flag when the app comes back into view.
   */
  public AtomicInteger startedCount = new AtomicInteger(0);
  /**
   * Wall-clock ms of the last stop that took the state-0 path; it starts at 0, so the first gap
   * comparison sees a very large difference.
   */
  public long lastStopMillis;

  public static boolean firstLaunch = true;
  /**
   * Canonical class names whose starts send no start event; read under the class lock by
   * isTrackable.
   */
  public static HashSet<String> excludedActivities = new HashSet<>(10);
  /**
   * Once set, it blocks the gap-based resend until resetSessionReported clears it; the
   * first-launch and new-day branches send regardless.
   */
  public static boolean sessionReported = false;


  /**
   * Maps each started activity to the token made at its start; stops remove the entry and
   * syncActivities replaces it.
   */
  public HashMap<Activity, String> activityTokens = new HashMap<>(20);


  @Override
  public final synchronized void onActivityPaused(Activity activity) {
  }


  @Override
  public final synchronized void onActivityResumed(Activity activity) {
  }


  @Override
  public final void onActivityStarted(Activity activity) {
    if (startedCount.get() == 0) {
      SessionReporter.getInstance().cancelScheduler();
    }
    // Excluded activities skip the start event but are still counted, given a token and timed
    // below.
    if (isTrackable(activity)) {
      // The first launch is checked first, so isNewDay is not called then and the stored day is
      // left unchanged on that start.
      if (firstLaunch) {
        sendEvent(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
        firstLaunch = false;
        sessionReported = true;
      } else if (isNewDay()) {
        sendEvent(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
        sessionReported = true;
      } else if (!sessionReported) {
        // Example: last stop at 10:00:00 and a start at 10:06:00 gives 360000 ms, above 300000, so
        // the event is sent; a start at 10:03:00 sends nothing.
        long curMs = System.currentTimeMillis();

        // report again after five minutes away, or if the clock went backwards
        if (curMs - lastStopMillis > 1000 * 60 * 5 || curMs - lastStopMillis < 0) {
          sendEvent(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
          sessionReported = true;
        }
      }
    }

    if (startedCount.get() == 0) {
      SessionReporter.getInstance().setFlag(1 << 21);
    }
    // The incremented count goes to the reporter with the process id; the returned state is not
    // used here.
    queryProcessState(startedCount.incrementAndGet());

    // The token is the start time in ms as a decimal string and becomes the category when this
    // screen's stop is sent.
    String token = String.valueOf(System.currentTimeMillis());
    activityTokens.put(activity, token);

    SessionBuilder builder = EventLogger.getTracker().newBuilder();
    builder.start();
    builder.startSession(token);
  }


  @Override
  public final void onActivityStopped(Activity activity) {
    int state;
    String activityCategory;
    // The count drops before the lookup; remove returns null for an activity that was never
    // recorded as started.
    state = startedCount.decrementAndGet();
    activityCategory = activityTokens.remove(activity);
    // The reporter's answer for the new count picks the path: 0 is treated as the app leaving
    // view, and any other value only sends the screen timing.
    switch (queryProcessState(state)) {


      case 0:
        Bundle result = new Bundle();
        result.putInt(StringDecoder.decode(""), 1 << 9);
        SessionReporter.getInstance().sendInit(result);
        long ms = System.currentTimeMillis();
        // Example: a previous stop 30 s ago only records the screen; 90 s ago, or a clock that
        // moved backwards, goes through onSessionStop, which also sets session flags.
        if (ms - lastStopMillis < 0 || ms - lastStopMillis > 1000 * 60) {
          onSessionStop(activity, activityCategory);
        } else {
          recordActivityStop(activity, activityCategory);
        }
        SessionReporter.getInstance().setFlag(1 << 11);
        // Only this path updates the stop time, so stops that get a nonzero state leave it
        // unchanged.
        lastStopMillis = ms;
        SessionReporter.getInstance().flush();
        break;
      default:
        recordActivityStop(activity, activityCategory);
        break;
    }
  }

  /**
   * Computes the start of today in the decoded time zone and returns true when it differs from the
   * stored value, saving the new value at the same time. A second call on the same day therefore
   * returns false. If the Calendar lookup throws, it returns false and leaves preferences
   * untouched.
   */
  public final boolean isNewDay() {
    boolean result = false;
    Calendar instance;

    try {
      instance = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.decode("")));
    } catch (Exception ignored) {
      return result;
    }

    // start of the current day
    instance.set(Calendar.HOUR_OF_DAY, 0);
    instance.set(Calendar.MINUTE, 0);
    instance.set(Calendar.SECOND, 0);
    instance.set(Calendar.MILLISECOND, 0);

    long currentMillis = instance.getTimeInMillis();

    long recordedTime = PrefsHelper.getLong(StringDecoder.decode(""), 0);
    if (currentMillis != recordedTime) {
      PrefsHelper.putLong(StringDecoder.decode(""), currentMillis);
    }

    return currentMillis != recordedTime;
  }
  /**
   * Static and synchronized, so it locks the class rather than an instance.
   */
  public static final synchronized boolean isTrackable(Activity activity) {
    return !excludedActivities.contains(activity.getClass().getCanonicalName());
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
  }


  /** The tracker that register made; null before. */
  public static volatile AnalyticsLifecycleTracker instance;

  /** Sends the screen time of the screens still started and times them on from now, on the main thread. */
  public static void syncActivities() {
    // Reads the field once so the posted runnable keeps this tracker even if register replaces
    // instance before it runs.
    final AnalyticsLifecycleTracker tracker = instance;
    if (tracker == null) {
      return;
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        // Loops over a copy of the keys so the map is not iterated while its entries are replaced.
        for (Activity activity : new ArrayList<>(tracker.activityTokens.keySet())) {
          tracker.sendActivityStop(activity, tracker.activityTokens.get(activity));
          String token = String.valueOf(System.currentTimeMillis());
          tracker.activityTokens.put(activity, token);
          EventLogger.getTracker().newBuilder().startSession(token);
        }
      }
    });
  }

  /**
   * Lets the next trackable start after more than five minutes away send a start event again.
   */
  public static void resetSessionReported() {
    sessionReported = false;
  }

  public static void register(Application application) {
    // Each call creates and registers a new tracker and makes it the one instance points to.
    application.registerActivityLifecycleCallbacks(instance = new AnalyticsLifecycleTracker());
  }


  public final void recordActivityStop(Activity activity, final String activityCategory) {
    sendActivityStop(activity, activityCategory);
  }

  public final void onSessionStop(Activity activity, final String activityCategory) {
    sendActivityStop(activity, activityCategory);
    // The combined flags are set only after the screen stop has been sent.
    SessionReporter.getInstance().setFlag((1 << 20) | (1 << 6) | (1 << 1));
  }


  /**
   * Sends the screen duration only while the feature gate is on, using the duration the builder
   * returns for this category. Example: 200 ms is dropped, 300 ms and 5 s are sent, and anything
   * over 21600000 ms (six hours) is dropped.
   */
  public final void sendActivityStop(Activity activity, String activityCategory) {
    String clazzName = activity.getClass().getCanonicalName();
    Bundle data = new Bundle();
    data.putString(StringDecoder.decode(""), clazzName);

    SessionBuilder tracker = EventLogger.getTracker().newBuilder();
    tracker.setCategory(activityCategory);


    if (FeatureGate.isEnabled()) {
      Bundle result = tracker.request(data);
      long duration = result.getLong(StringDecoder.decode(""));
      if (duration < 300) {
        return;
      } else if (duration > 6 * 60 * 60 * 1000) {
        return;
      }
      tracker.send(84040821, data);
    }
  }


  /**
   * The returned value is what onActivityStopped switches on, with 0 meaning the app is leaving
   * view.
   */
  public final int queryProcessState(int state) {
    return SessionReporter.getInstance().getProcessState(Process.myPid(), state);
  }


  /**
   * Logs the client id, the activity's canonical name and the reason under a fixed event id.
   */
  public final void sendEvent(String descriptor, String reason) {
    Bundle value = new Bundle();
    value.putString(StringDecoder.decode(""), AppSdk.getClientId());
    value.putString(StringDecoder.decode(""), descriptor);
    value.putString(StringDecoder.decode(""), reason);
    EventLogger.getTracker().log(84019829, value);
  }


}
