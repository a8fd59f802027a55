package app.cache7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The sync cache's tables: files (FileDao), app entries (RecordDao) and synced values (SqliteCacheStore). */
@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    static FileRecord file(String name, String url, String digest) {
        MatrixCursor c = new MatrixCursor(new String[]{"f_n", "fs", "d_u", "d_m", "d_s", "m_d", "a", "st"});
        c.addRow(new Object[]{name, 1, url, digest, 0, "", "", 0});
        c.moveToFirst();
        return new FileRecord(c);
    }

    @Test
    public void fileDaoKeepsOneRowPerNameAndRanksByCount() {
        FileDao files = CacheDb.INSTANCE.files();
        FileRecord a = file("a.cfg", "u", "d1");
        files.saveAll(Arrays.asList(a, file("rs_d_b", "u", "d2")));
        a.status = 64;
        files.save(a);
        Map<String, Integer> counts = new HashMap<>();
        counts.put("a.cfg", 3);
        counts.put("unknown", 9);
        files.addCounts(counts);

        assertEquals(Collections.singletonList("a.cfg"), files.getTopFileNames());
        assertEquals(1, files.getNonRsFiles().size());
        assertEquals(64, files.getNonRsFiles().get(0).status);
        assertEquals("rs_d_b", files.getNotCompleted().get(0).fileName);
    }

    @Test
    public void recordDaoReplacesTheWholeSet() {
        RecordDao records = CacheDb.INSTANCE.records();
        CacheRecord r = new CacheRecord();
        r.packageName = "com.example";
        r.versionCode = 7;
        records.saveAll(Collections.singletonList(r));
        List<CacheRecord> read = records.getAll();
        assertEquals(1, read.size());
        assertEquals("com.example", read.get(0).packageName);
        assertEquals(7, read.get(0).versionCode);

        records.saveAll(new ArrayList<CacheRecord>());
        assertTrue(records.getAll().isEmpty());
    }

    @Test
    public void syncedValuesAreStoredMaskedAndReadBackByKeyAndModule() {
        SqliteCacheStore values = CacheDb.INSTANCE.values();
        values.saveEntries(new ArrayList<>(Collections.singletonList(entry("k1", "v1"))));
        values.saveEntries(new ArrayList<>(Collections.singletonList(entry("k1", "v2"))));

        assertEquals("v2", values.getValue("k1"));
        assertEquals(Collections.singletonMap("k1", "v2"), values.loadValues("mod", 5L));
        assertEquals(1, values.count());
        values.deleteKeys(new java.util.HashSet<>(Collections.singleton("k1")));
        assertNull(values.getValue("k1"));
    }

    static StatEntry entry(final String key, final String value) {
        return new StatEntry(new PurchaseTicketProvider() {
            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public int getAction() {
                return 0;
            }
        }, "mod", 5L);
    }
}
