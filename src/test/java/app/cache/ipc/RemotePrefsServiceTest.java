/*
 * Checks RemotePrefsService, the binder that reads and writes named preference files. A per-key
 * observer hears only changes to its key. A listener registered on a file hears every key of that
 * file until it is unregistered. Notifications are posted to the main looper, so the test idles it
 * after each write.
 */
package app.cache.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remote prefs: the binder reads and writes named preference files and tells watchers of a key's changes. */
@RunWith(RobolectricTestRunner.class)
public class RemotePrefsServiceTest {

    @Test
    public void observerOfAKeyHearsItsChangesUntilUnregistered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        RemotePrefsService service = new RemotePrefsService(app);
        // For a local binder, asInterface returns the service object itself instead of a proxy.
        assertSame(service, CacheService.Stub.asInterface(service));
        final List<String> heard = new ArrayList<>();
        RemotePrefs watcher = new RemotePrefs.Stub() {
            @Override
            public void onChanged(String name, String key) {
                heard.add(name + "/" + key);
            }
        };

        // This observer is tied to the "token" key of "t12_prefs" only.
        service.registerObserver("t12_prefs", "token", watcher);
        service.putString("t12_prefs", "token", "abc");
        shadowOf(Looper.getMainLooper()).idle();
        service.putInt("t12_prefs", "other", 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc", service.getString("t12_prefs", "token", null));
        assertEquals(3, service.getInt("t12_prefs", "other", 0));
        // Writing "other" was not heard, because the observer watches only "token".
        assertEquals(1, heard.size());
        assertEquals("t12_prefs/token", heard.get(0));

        // The same stub is now also a listener on the whole file.
        service.registerListener("t12_prefs", watcher);
        service.putInt("t12_prefs", "other", 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t12_prefs/other", heard.get(1));
        service.unregisterListener("t12_prefs", watcher);
        service.putInt("t12_prefs", "other", 5);
        shadowOf(Looper.getMainLooper()).idle();
        // After unregistering, the write of 5 is not heard. The key observer still on "token" does
        // not hear "other" either.
        assertEquals(2, heard.size());
        assertTrue(service.contains("t12_prefs", "token"));
    }
}
