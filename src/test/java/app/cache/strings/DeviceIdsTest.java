/*
 * Checks that DeviceIdentifiers creates a non-empty install id and stores it in Prefs under the
 * same key it uses in its map. Also checks that KeyHasher gives different keys for a folder and a
 * file with the same path, and that version 3 hashes like the unversioned call.
 */
package app.cache.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.ui.StringHelper;
import app.device.check.Prefs;
import app.service.keys.KeyHasher;

/** Device ids: an id is made for the install and kept; cache keys of files and folders differ. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    @Test
    public void anInstallIdIsMadeAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> ids = DeviceIdentifiers.getIdentifiers(context);
        // The map and the Prefs lookup below use the same StringHelper.transform key.
        String id = ids.get(StringHelper.transform(""));
        assertFalse(TextUtils.isEmpty(id));
        // The stored value equals the returned one, so a later call can reuse it.
        assertEquals(id, Prefs.getString(context, StringHelper.transform(""), null));
    }

    @Test
    public void folderAndFileKeysHashApart() {
        KeyHasher hasher = new KeyHasher();
        // The last argument alone separates folder keys from file keys.
        assertNotEquals(hasher.hashKey("a/b", "t", true), hasher.hashKey("a/b", "t", false));
        // For a file, version 3 leaves the key unchanged.
        assertEquals(hasher.hashKey("a/b", "t", false), hasher.hashKeyWithVersion(3, "a/b", "t", false));
    }
}
