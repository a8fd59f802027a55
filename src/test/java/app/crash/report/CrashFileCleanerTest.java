/*
 * Writes fake crash reports whose file names carry their creation time in seconds. It then checks
 * that CrashFileCleaner.trimOld keeps only recent ones, and that CrashReportScheduler.check starts
 * the crash service once for a backlog, then waits on a tick receiver and drops it once the
 * backlog is gone. tearDown deletes the whole report root, so no report carries over between
 * tests.
 */
package app.crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.crashrecovery.service.CrashRecoveryService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import app.mapping.IoUtils;

/** Stored crash reports: older than five days they go; a backlog starts the crash service at most once an hour. */
@RunWith(RobolectricTestRunner.class)
public class CrashFileCleanerTest {

    @After
    public void tearDown() throws IOException {
        IoUtils.deleteRecursively(FileCleaner.getRoot(RuntimeEnvironment.getApplication()));
    }

    private static File report(Application app, long ageMillis) throws IOException {
        // The file itself is written now, so its age lives only in the name: for six days, now
        // minus 518,400,000 ms, divided by 1000, gives the seconds in "<seconds>.zip".
        long seconds = (System.currentTimeMillis() - ageMillis) / 1000L;
        File file = new File(FileCleaner.getReportDir(app), seconds + ".zip");
        IoUtils.writeTo(new byte[]{1}, file);
        return file;
    }

    @Test
    public void trimOldDropsReportsOlderThanFiveDays() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Six days old is past the five-day limit; four days is within it.
        File old = report(app, 6 * 24 * 3600000L);
        File recent = report(app, 4 * 24 * 3600000L);

        CrashFileCleaner.trimOld(app);

        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertEquals(1, CrashFileCleaner.listReports(app).size());
    }

    @Test
    public void backlogStartsTheCrashServiceThenWaitsForTheNextTick() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        report(app, 1000L);
        CrashReportScheduler scheduler = new CrashReportScheduler(app, null);

        // A single one-second-old report is a backlog, so the first check starts the service with
        // action START.
        scheduler.check();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(CrashRecoveryService.class.getName(), started.getComponent().getClassName());
        assertEquals("START", started.getStringExtra("action"));

        // A second check within the hour starts nothing but keeps a tick receiver for a later try.
        scheduler.check();
        assertEquals(null, shadowOf(app).getNextStartedService());
        assertNotNull(scheduler.tickReceiver);

        // Deleting the only report empties the backlog, so the next check drops the tick receiver.
        new File(FileCleaner.getReportDir(app), CrashFileCleaner.listReports(app).get(0).getName()).delete();
        scheduler.check();
        assertEquals(null, scheduler.tickReceiver);
        // Both receivers are unregistered so nothing stays registered on the shared application.
        scheduler.unregisterTickReceiver();
        app.unregisterReceiver(scheduler.exitReceiver);
    }
}
