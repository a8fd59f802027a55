package app.cache7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;

import app.settings.core.SettingsManager;
import testsupport.MainLooper;

/** Synced experiments: a stored one begins when its key is used, shows in the settings report, and leaves it on finish. */
@RunWith(RobolectricTestRunner.class)
public class ExperimentBroadcasterTest {

    @Test
    public void experimentBeginsOnItsKeyAndFinishes() {
        String json = "[{\"fid\":\"f7\",\"lid\":\"l7\",\"vid\":\"v7\"}]";
        FileCache stored = new FileCache("f7", "l7", "v7", new HashSet<>(Collections.singleton("exp_key7")),
                System.currentTimeMillis() + 3_600_000L, false, false, (byte) 1);
        ExperimentStore.INSTANCE.updatePending(Collections.singletonList(stored), false);

        ExperimentBroadcaster.INSTANCE.register();
        MainLooper.idleUntil(() -> {
            ExperimentBroadcaster.INSTANCE.sendBeginFor("exp_key7");
            return SettingsManager.provideValues().contains(json);
        });
        assertEquals(json, ExperimentBroadcaster.INSTANCE.getJson());

        Intent finish = new Intent("action_experiment_finish").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("ext_fid", "f7").putExtra("ext_lid", "l7").putExtra("ext_vid", "v7");
        RuntimeEnvironment.getApplication().sendBroadcast(finish);
        MainLooper.idleUntil(() -> !SettingsManager.provideValues().contains(json));
        assertFalse(SettingsManager.provideValues().contains(json));
    }
}
