/*
 * Checks two pieces of camera configuration with plain JUnit and no Android runtime. The first
 * test builds camera-info objects that report only an id and passes them to CameraInfoFilter. It
 * expects the selector to keep the matching camera, and the id lookup to throw when no camera has
 * the id. The second test fills two option bundles and checks ConfigMerger.merge. On a clash the
 * first bundle's value is kept, options found only in the second come over with their priority,
 * and a null side counts as having no options.
 */
package app.camera.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.lifecycle.LiveData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Camera config: a selector keeps the camera of one id; merging configs lets the first one's values win. */
public class CameraConfigTest {

    /**
     * Builds a minimal CameraInfoInternal whose only real answer is its id; zoom and exposure
     * return null, so the code under test must not read them.
     */
    private static CameraInfoInternal camera(String id) {
        return new CameraInfoInternal() {
            @Override public String getCameraId() { return id; }
            @Override public LiveData<ZoomState> getZoomState() { return null; }
            @Override public ExposureState getExposureState() { return null; }
        };
    }

    @Test
    public void selectorKeepsOnlyTheCameraOfTheId() {
        CameraInfoInternal back = camera("0");
        CameraInfoInternal front = camera("1");
        List<CameraInfo> all = Arrays.asList(back, front);
        // The selector built from the front camera drops the back one: from [back, front] only
        // [front] remains, still as a list.
        assertEquals(Arrays.asList(front), CameraInfoFilter.getCameraSelector(front).filter(all));
        try {
            // Id "7" matches neither camera, so the lookup must throw IllegalStateException with a
            // message naming that id; reaching fail() means it returned normally.
            CameraInfoFilter.filterByCameraId(camera("7"), all);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("7"));
        }
    }

    @Test
    public void mergeLetsTheFirstConfigWin() {
        Config.Option<Integer> quality = Config.Option.create("quality", Integer.class);
        Config.Option<String> name = Config.Option.create("name", String.class);
        MutableOptionsBundle first = MutableOptionsBundle.create();
        // Both bundles set quality (90 here, 50 below), so the merge shows which side wins; name
        // exists only in the second, as REQUIRED, to check that its priority is carried over.
        first.insertOption(quality, Config.OptionPriority.OPTIONAL, 90);
        MutableOptionsBundle second = MutableOptionsBundle.create();
        second.insertOption(quality, Config.OptionPriority.OPTIONAL, 50);
        second.insertOption(name, Config.OptionPriority.REQUIRED, "back");

        Config merged = ConfigMerger.merge(first, second);
        assertEquals(Integer.valueOf(90), merged.retrieveOption(quality));
        assertEquals("back", merged.retrieveOption(name));
        assertEquals(Config.OptionPriority.REQUIRED, merged.getOptionPriority(name));
        // Two null inputs still give a Config, one with no options, rather than null.
        assertTrue(ConfigMerger.merge(null, null).listOptions().isEmpty());
        // With the first side null, the second's value 50 comes through unchanged.
        assertEquals(Integer.valueOf(50), ConfigMerger.merge(null, second).retrieveOption(quality));

        // Equal priorities match; REQUIRED against OPTIONAL does not.
        assertTrue(ConfigMerger.hasMatchingPriority(Config.OptionPriority.REQUIRED, Config.OptionPriority.REQUIRED));
        assertFalse(ConfigMerger.hasMatchingPriority(Config.OptionPriority.REQUIRED, Config.OptionPriority.OPTIONAL));
    }
}
