/*
 * Follows the two paths a crash takes. In the first, CrashHelper.init registers a tracker whose
 * handler adds custom data, PermissionItem.wrap puts the chain in front of a recording next
 * handler, and the test checks that the throwable still reaches next and that a crash.txt report
 * is written under files/crash. In the second, CrashHelper.attach installs the engine as the
 * default handler, and a handler returning HANDLED keeps the crash from next. The default handler
 * and the tracker are static, so tearDown restores the one and clears the other.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseCrashHandler;
import app.crash.report2.AnalyticsTracker;
import app.crash.report2.CrashHelper;
import app.crash.report2.CrashInfo;

/** Crash handler chain: PermissionItem.wrap puts the crash report and the rule check in front of the next handler. */
@RunWith(RobolectricTestRunner.class)
public class CrashChainTest {
    private Application application;
    private Thread.UncaughtExceptionHandler before;
    /**
     * Every throwable passed to next, in order; an empty list means the crash never left the
     * chain.
     */
    private final List<Throwable> reachedNext = new ArrayList<>();
    private final Thread.UncaughtExceptionHandler next = (t, e) -> reachedNext.add(e);

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        before = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        app.crash.report.CrashHandler.setTracker(null);
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    /**
     * Builds the tracker CrashHelper.init takes: the given application, the given handlers as a
     * fixed-size list, and a null crash URL.
     */
    private static AnalyticsTracker tracker(Application application, app.crash.report2.CrashHandler... handlers) {
        return new AnalyticsTracker() {
            @Override
            public Application getApplication() {
                return application;
            }

            @Override
            public List<app.crash.report2.CrashHandler> getHandlers() {
                return Arrays.asList(handlers);
            }

            @Override
            public String getCrashUrl() {
                return null;
            }
        };
    }

    /**
     * A listener for wrap with every setting fixed: enabled, not debug, logging off, version 1,
     * and an empty handler list of its own.
     */
    private static BaseCrashHandler listener(Application application) {
        return new BaseCrashHandler() {
            public boolean isEnabled() { return true; }
            public int getVersionCode() { return 1; }
            public String getAppName() { return "application"; }
            public String getAppKey() { return "key"; }
            public String getAppPackageName() { return application.getPackageName(); }
            public String getVersionName() { return "1.0"; }
            public boolean isLogEnabled() { return false; }
            public String getUserId() { return ""; }
            public boolean isDebug() { return false; }
            public Application getApplication() { return application; }
            public List<app.crash.report2.CrashHandler> getHandlers() { return new ArrayList<>(); }
        };
    }

    /**
     * Report folders are sorted by name and the last one is read as the newest. If no crash folder
     * exists, listFiles returns null and the sort throws, which fails the test.
     */
    private static String newestReport(Application application) throws Exception {
        File[] dirs = new File(application.getFilesDir(), "crash").listFiles();
        Arrays.sort(dirs);
        return new String(Files.readAllBytes(new File(dirs[dirs.length - 1], "crash.txt").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void uncaughtExceptionWritesItsCrashFileAndReachesTheNextHandler() throws Exception {
        CrashHelper.init(application, tracker(application, new app.crash.report2.CrashHandler() {
            @Override
            public void onCrash(CrashInfo info, Thread thread, Throwable t) {
                info.getCustomData().put("screen", "camera");
            }
        }));
        Thread.UncaughtExceptionHandler chain = PermissionItem.wrap(next, listener(application));
        // Wrapping an already wrapped chain returns that same chain, so repeated wrap calls do not
        // stack the handler twice.
        assertSame(chain, PermissionItem.wrap(chain, listener(application)));

        IllegalStateException crash = new IllegalStateException("boom in the chain");
        chain.uncaughtException(Thread.currentThread(), crash);

        assertEquals(Arrays.asList(crash), reachedNext);
        String report = newestReport(application);
        // The key and value the handler put in the custom data appear as "screen=camera", and the
        // message follows the exception class name.
        assertTrue(report, report.contains("screen=camera"));
        assertTrue(report, report.contains("IllegalStateException: boom in the chain"));
    }

    @Test
    public void attachedEngineLetsAHandlerTakeOverACrash() throws Exception {
        // The Application attached the crash engine when it started.
        assertTrue(before instanceof app.crash.report.CrashHandler);
        // next becomes the default handler before attach, and the ArithmeticException case below
        // shows the engine then passes unhandled crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler(next);
        CrashHelper.init(application, tracker(application, new app.crash.report2.CrashHandler() {
            @Override
            public Result handleCrash(Thread thread, Throwable t) {
                return t instanceof SecurityException ? Result.HANDLED : Result.UNHANDLED;
            }
        }));
        CrashHelper.attach();
        Thread.UncaughtExceptionHandler engine = Thread.getDefaultUncaughtExceptionHandler();

        engine.uncaughtException(Thread.currentThread(), new SecurityException("taken over"));
        // HANDLED from the handler ends the crash here: next receives nothing.
        assertTrue(reachedNext.isEmpty());

        engine.uncaughtException(Thread.currentThread(), new ArithmeticException("passed on"));
        // UNHANDLED lets the crash go on to next, and a report is still written for it.
        assertEquals(1, reachedNext.size());
        assertTrue(newestReport(application).contains("ArithmeticException: passed on"));
        CrashHelper.attach();
        // A second attach leaves the same engine installed instead of wrapping it again.
        assertSame(engine, Thread.getDefaultUncaughtExceptionHandler());
    }
}
