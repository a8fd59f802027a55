package app.core.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.core.SettingsManager;

/** A queried key is answered from the settings SDK's stored values, then from the cache; an unknown key fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class CaptionDelegateTest {

    private static CaptionDelegate query(String key, List<String> values, List<Throwable> errors) {
        CaptionDelegate delegate = new CaptionDelegate();
        delegate.key = key;
        delegate.onSuccess = values::add;
        delegate.onError = errors::add;
        delegate.query();
        return delegate;
    }

    @Test
    public void answersFromTheStoredConfigThenFromItsCache() {
        SettingsManager.ConfigBridge bridge = SettingsManager.getConfigBridge();
        bridge.put("caption_test_key", "first");
        List<String> values = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        query("caption_test_key", values, errors);
        bridge.put("caption_test_key", "second");
        query("caption_test_key", values, errors);

        assertEquals(Arrays.asList("first", "first"), values);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void anUnknownKeyFails() {
        List<String> values = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        query("caption_missing_key", values, errors);

        assertTrue(values.isEmpty());
        assertEquals(1, errors.size());
    }
}
