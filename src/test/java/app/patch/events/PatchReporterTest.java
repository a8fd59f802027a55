package app.patch.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.ai.app.CameraApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import app.cache.strings.AppSdk;
import app.device.check.HashHelper;
import app.settings.core.SettingsManager;
import app.widget.holder.AppContextHolder;
import base.hotfix.patch.runtime.ShareUtil;

/** The hot patch after consent: the configured patch is checked by its md5, loaded through the runtime and reported. */
@RunWith(RobolectricTestRunner.class)
public class PatchReporterTest {
    private static final byte[] PATCH = "patch classes".getBytes();
    private static final String MD5 = HashHelper.hash(PATCH);

    @SuppressWarnings("unchecked")
    private static Map<String, Properties> configFiles() throws Exception {
        Field files = SettingsManager.ConfigBridge.class.getDeclaredField("files");
        files.setAccessible(true);
        return (Map<String, Properties>) files.get(SettingsManager.getConfigBridge());
    }

    @After
    public void tearDown() throws Exception {
        configFiles().remove("");
    }

    private static File patchFile(CameraApp app, byte[] content) throws Exception {
        // The patch config: file name and keys are hidden strings (empty here), so version and md5 share one value.
        Properties config = new Properties();
        config.setProperty("", MD5);
        configFiles().put("", config);
        File file = new File(PatchReporter.getPatchDir(app), HashHelper.hashString(MD5));
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void consentStartsTheJobWhichLoadsTheConfiguredPatchAndReportsIt() throws Exception {
        CameraApp app = (CameraApp) RuntimeEnvironment.getApplication();
        AppSdk.init(app, 0, null, false, null, 0, 0);
        File patch = patchFile(app, PATCH);
        PatchReporter.getInstance().lastCheckTime = 0;

        app.onPrivacyAgreementAgreed(app, false);
        List<Bundle> events = new ArrayList<>();
        AppContextHolder.setTracker((code, bundle) -> events.add(bundle));
        Looper looper = PatchReporter.getInstance().messageHandler.getLooper();
        shadowOf(looper).idle();
        shadowOf(looper).idleFor(Duration.ofSeconds(5));

        assertEquals(MD5, ShareUtil.ShareInfo.getInstalledMd5(PatchReporter.getInstance().appLike));
        assertFalse("the loaded patch file is removed", patch.exists());
        assertEquals("true", events.get(0).getString("value_s"));
    }

    @Test
    public void onlyAFileWithTheConfiguredMd5IsAValidPatch() throws Exception {
        CameraApp app = (CameraApp) RuntimeEnvironment.getApplication();
        PatchReporter.PatchState state = new PatchReporter.PatchState(null, MD5, MD5, null);
        File patch = patchFile(app, PATCH);
        assertTrue(PatchUtils.isPatchValid(patch, state));
        Files.write(patch.toPath(), "tampered".getBytes());
        assertFalse(PatchUtils.isPatchValid(patch, state));
    }
}
