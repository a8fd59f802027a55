package app.cache7;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The settings report of a sampled install carries the sync's protocol version, value count and file count. */
@RunWith(RobolectricTestRunner.class)
public class VersionInfoReporterTest {

    @Test
    public void sampledReportCarriesTheCacheCounts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("percentage_gate", Context.MODE_PRIVATE).edit().putInt("bucket", 0).commit();
        new File(AssetLoader.resolveDir(app), "one.cfg").createNewFile();
        Bundle report = new Bundle();

        new VersionInfoReporter().onResult(report, app);

        assertEquals("1.7.2", report.getString("CV_s"));
        assertEquals(1, report.getInt("CS_FC_l"));
        assertEquals(CacheDb.INSTANCE.getActiveCount(), report.getInt("CS_AC_l"));
    }
}
