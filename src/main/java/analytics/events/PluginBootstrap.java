/*
 * Sets up the analytics plugin: installs an HTTP metrics hook, registers the descriptor with
 * SessionReporter and then the lifecycle tracker. initialize runs once under the class lock. It
 * adds a settings listener that forwards actions to Companion, checks that the descriptor class
 * can be instantiated, marks itself done and calls tryInit. If tryInit fails, one more attempt
 * runs through tryStart after 2000 ms on the task thread pool. Each tryInit call dispatches and
 * empties pendingPlugins. It registers a tracker only when plugin registration and the init bundle
 * succeed.
 */
package analytics.events;

import android.app.Application;
import android.os.Bundle;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import common.util.codec.StringDecoder;
import app.network.DnsHook;
import app.network.HttpMetrics;
import app.network.HttpRequest;
import app.report.AsyncTaskExecutor;
import app.report.SessionReporter;
import app.sdk.analytics.AppInfoProvider;
import app.sdk.analytics.Companion;
import app.settings.core.SettingsManager;
import tasks.ActivityLauncher;

public class PluginBootstrap {

  /**
   * Set under the class lock before tryInit runs, so later initialize calls return early even if
   * tryInit failed.
   */
  public static boolean initialized;
  public static Class<? extends AppInfoProvider> pluginClass;

  /**
   * Returns true only if registerPlugin and sendInit finish without throwing; any exception gives
   * false. The hook and the pending dispatch happen on every call, before registration is tried.
   */
  public static boolean tryInit(Application application, Class<? extends AppInfoProvider>
      descriptorClazz) {

    // The hook sums timings over all call records of one request and reports them in one
    // logHttpMetrics call.
    HttpRequest.setDnsHook(new DnsHook() {
      @Override public void configure(HttpMetrics httpMetrics) {
        long totalWaitCost = 0;
        long totalDns = 0;
        long totalResCost = 0;
        long totalSCost = 0;
        long totalTCost = 0;
        long totalTlsCost = 0;
        // Stays -100 when there are no call records; otherwise it holds the code of the last
        // record.
        byte connR = -100;
        long connRespCost = 0;
        long connStart = 0;
        long connSize = 0;

        String sessionId = String.valueOf(httpMetrics.sessionId);
        String url = httpMetrics.url == null ? StringDecoder.decode("") :
            httpMetrics.url.toString();
        String finalUrl = httpMetrics.finalUrl == null ? StringDecoder.decode("") :
            httpMetrics.finalUrl.toString();

        // cut the query part off the request URL
        if (url.contains(StringDecoder.decode(""))) {
          final int idx = url.indexOf('?');
          url = url.substring(0, idx);

        }
        String query = "";
        if (finalUrl.contains(StringDecoder.decode(""))) {
          String fullUrl = finalUrl;
          finalUrl = fullUrl.substring(0, fullUrl.indexOf('?'));
          if (fullUrl.length() - finalUrl.length() > 1) {
            query = fullUrl.substring(fullUrl.indexOf('?') + 1, fullUrl.length());
          } else {
            query = StringDecoder.decode("");
          }
        }

        String result = httpMetrics.success ? StringDecoder.decode("") :
            StringDecoder.decode("");
        String error = httpMetrics.exception == null ? StringDecoder.decode("") :
            httpMetrics.exception.getMessage();
        // Counts call records, not the connections inside them.
        int toTal = httpMetrics.connections.size();
        long requestTotal = httpMetrics.elapsed;

        JSONArray array = new JSONArray();
        String responseCode = String.valueOf(httpMetrics.statusCode);
        for (HttpMetrics.CallRecord callRecord : httpMetrics.connections) {
          connR = callRecord.code;
          connSize += callRecord.size;
          for (HttpMetrics.ConnectionInfo connectionInfo : callRecord.connections) {
            // Connect durations and start times are summed over every connection, so connStart is
            // a total, not the earliest start.
            totalWaitCost += connectionInfo.connectDuration;
            connStart += connectionInfo.startTime;
            // Only connections with a resolved address add an IP string to the array.
            if (connectionInfo.address != null && connectionInfo.address.getAddress() != null) {
              array.put(connectionInfo.address.getAddress().getHostAddress());
            }
          }

          for (HttpMetrics.PhaseTimings callRecordCall : callRecord.phases) {
            totalSCost += callRecordCall.sendTime;
            // The sums go by field, not by local name: requestTime adds to totalDns and dnsTime to
            // totalTCost, and logHttpMetrics gets them in the order of these locals.
            totalDns += callRecordCall.requestTime;
            totalResCost += callRecordCall.responseTime;
            connRespCost += callRecordCall.waitTime;
            totalTCost += callRecordCall.dnsTime;
            totalTlsCost += callRecordCall.tlsTime;
          }
        }

        EventLogger.logHttpMetrics(sessionId, url, connR, toTal, totalWaitCost, connStart,
            connSize, requestTotal, result, error,
            totalDns, totalResCost, totalSCost, totalTCost, totalTlsCost, connRespCost,
            responseCode, query, finalUrl);

      }
    });

    for (Companion.ConnectionPlugin pluginStartAction : pendingPlugins) {
      SessionReporter.getInstance().dispatch(pluginStartAction);
    }
    pendingPlugins.clear();

    boolean result = false;
    try {
      SessionReporter.getInstance().registerPlugin(descriptorClazz.getName());
      Bundle result2 = new Bundle();
      result2.putInt(StringDecoder.decode(""), 1 << 2);
      SessionReporter.getInstance().sendInit(result2);
      result = true;
    } catch (Exception ignored) {
    }

    // Registration happens only on success, and each successful call registers another tracker.
    if (result) {
      AnalyticsLifecycleTracker.register(application);
    }
    return result;
  }

  public static boolean tryStart(Application application, Class descriptorClazz) {
    return tryInit(application, descriptorClazz);
  }

  public static boolean isPluginNotSet(String pkg) {
    return pluginClass == null;
  }

  public static void initialize(final Application application,
                                final Class<? extends AppInfoProvider>
                                    descriptorClazz) {
    synchronized (PluginBootstrap.class) {
      if (initialized) {
        return;
      }
      SettingsManager.addListener(new SettingsManager.ResultListener() {
        @Override
        public void onAction(String s, int i, Bundle bundle) {
          // Forwards each settings action to the Companion looked up by its string.
          Companion.get(s).dispatch(i, bundle);
        }
      });

      if (descriptorClazz != null) {
        try {
          // Instantiating the descriptor confirms it can be created; any failure becomes a
          // RuntimeException, and initialized stays false so a later call can try again.
          Class.forName(descriptorClazz.getName()).newInstance();
        } catch (Exception e) {
          throw new RuntimeException(StringDecoder.decode(""));
        }
      }

      initialized = true;
    }

    // Assigned after the lock is released.
    pluginClass = descriptorClazz;

    // retry once after a delay if the first attempt failed
    if (!tryInit(application, descriptorClazz)) {
      // Only one retry is made; the result of tryStart is discarded.
      Task.delay(2000).continueWith(new ActivityLauncher() {
        @Override
        public Object then(Task task) throws Exception {
          return onDelayed(task);
        }

        public Void onDelayed(Task<Void> task) throws Exception {
          tryStart(application, descriptorClazz);
          return null;
        }
      }, AsyncTaskExecutor.THREAD_POOL_EXECUTOR);
    }
  }


  /**
   * Drained by each tryInit call, which dispatches every entry and then clears the list.
   */
  public static List<Companion.ConnectionPlugin> pendingPlugins = new ArrayList<>();

}
