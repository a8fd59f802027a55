package almebex.crashinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ai.app.AppCrashHandler;

import org.crashrecovery.service.CrashRecoveryService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** CrashHandler.install: a crash is filed and halts the process; a crash straight after reaches the handler before. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        CrashHandler.initialized = false;
        CrashHandler.instance = null;
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void uncaughtExceptionWritesItsCrashFileAndReachesTheNextHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Throwable> reached = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> reached.add(e));
        CrashHandler.initialized = false;
        CrashHandler.install(new AppCrashHandler(app));
        Thread.UncaughtExceptionHandler chain = Thread.getDefaultUncaughtExceptionHandler();

        chain.uncaughtException(Thread.currentThread(), new IllegalStateException("first crash"));
        File[] dirs = new File(app.getFilesDir(), "crash").listFiles();
        String report = new String(Files.readAllBytes(new File(dirs[0], "crash.txt").toPath()), "UTF-8");
        assertTrue(report, report.contains("IllegalStateException: first crash"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CrashRecoveryService.class.getName(), service.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(reached.isEmpty());

        ArithmeticException second = new ArithmeticException("second crash");
        chain.uncaughtException(Thread.currentThread(), second);
        assertEquals(Arrays.asList(second), reached);
    }
}
