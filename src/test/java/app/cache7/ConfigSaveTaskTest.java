package app.cache7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.util.List;
import java.util.Properties;

import app.config6.TriggerType;

/** A synced config file: its properties are written, moved into place, recorded as done and announced. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSaveTaskTest {

    @Test
    public void propertiesLandInTheRecordsFile() throws Exception {
        FileRecord record = CacheStoreTest.file("ad.cfg", "", "d1");
        Properties props = new Properties();
        props.setProperty("interval", "30");
        PendingFile pending = new PendingFile(record, props);

        new ConfigSaveTask(pending).run();

        Properties read = new Properties();
        try (FileReader in = new FileReader(record.getFile())) {
            read.load(in);
        }
        assertEquals("30", read.getProperty("interval"));
        assertFalse(pending.file.exists());
        assertEquals(64, record.status);
        assertEquals(record.getFile().getAbsolutePath(), record.path);
        for (FileRecord open : CacheDb.INSTANCE.files().getNotCompleted()) {
            assertFalse("ad.cfg".equals(open.fileName));
        }
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(TriggerType.NetworkHub.ACTION_FILE_SAVED, last.getAction());
        assertEquals("ad.cfg", last.getStringExtra("name"));
    }
}
