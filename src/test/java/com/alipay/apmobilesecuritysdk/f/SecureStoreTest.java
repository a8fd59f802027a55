package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.verify.core.PermissionCallback;

/** The secure store keeps values encrypted and gives them back; long values are cut before they are kept. */
@RunWith(RobolectricTestRunner.class)
public class SecureStoreTest {

    @Test
    public void storedValuesComeBack() {
        Application app = RuntimeEnvironment.getApplication();
        a.a(app, "device_store", "id", "abc-123");
        assertEquals("abc-123", a.a(app, "device_store", "id"));
        assertNull(a.a(app, "device_store", "other"));
    }

    @Test
    public void theFileStoreWritesWhatItBuilds() {
        a.a("device_json", "id", "xyz"); // the JSON was built but never written
        assertEquals("xyz", a.a("device_json", "id"));
    }

    @Test
    public void longValuesAreCut() {
        Bundle storage = new Bundle();
        String longValue = new String(new char[2000]).replace('\0', 'v');
        assertEquals(true, PermissionCallback.validateEntry("tag", "name", longValue, storage, new Bundle()));
        assertEquals(longValue.substring(0, 50) + 2000, storage.getString("name"));
    }
}
