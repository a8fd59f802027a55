/*
 * Covers three parts of the SDK core. SdkInit's id must not be readable before init and must read
 * the same twice after it. StoreHelper's stored strings must not appear in plain form in the
 * SharedPreferences file yet must read back intact. ConfigPath.autoId must return a JVM system
 * property's value.
 */
package app.sdk.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.core.impl.init.SdkInit;
import app.sdk.core.impl.runtime.PermissionCallback;
import app.sdk.core.impl.storage.ConfigPath;
import app.sdk.core.impl.storage.StoreHelper;

/** The app SDK's core: start, the stored id, encrypted values and ids from system properties. */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    @Test
    public void initGivesAStoredIdThatStays() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing this static flag puts SdkInit back in its not-initialised state even if another
        // test already ran init in this JVM.
        PermissionCallback.initialized = false;
        try {
            // Reading before init is expected to throw a RuntimeException; reaching fail means the
            // call returned instead.
            SdkInit.getOuid(context);
            fail("the id is read before init");
        } catch (RuntimeException expected) {
        }
        SdkInit.init(context);
        assertTrue(SdkInit.isInitialized());
        String ouid = SdkInit.getOuid(context);
        assertNotNull(ouid);
        // A second read returning the same id shows the value is kept, not made anew on each call.
        assertEquals(ouid, SdkInit.getOuid(context));
    }

    @Test
    public void storedValuesAreEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        StoreHelper.write(context, "sdk_test", "k", "value");
        // Reads the raw preference under the same file and key that StoreHelper wrote, bypassing
        // its decoding.
        String raw = context.getSharedPreferences("sdk_test", Context.MODE_PRIVATE).getString("k", null);
        assertNotNull(raw);
        assertTrue(!raw.contains("value"));
        assertEquals("value", StoreHelper.read(context, "sdk_test", "k"));
        // A key that was never written reads back as null.
        assertNull(StoreHelper.read(context, "sdk_test", "missing"));
    }

    @Test
    public void autoIdTakesTheSystemProperty() {
        System.setProperty("sdk.test.id", "id-1");
        assertEquals("id-1", ConfigPath.autoId("sdk.test.id"));
    }
}
