package app.config.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.app.CameraApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ai.bean.AdPolicy;

/** AbPlanConfig.getInstance().value (as ActivityResolver reads it) comes from the fetched config file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class AbPlanConfigTest {

    @Test
    public void adPolicyIsReadFromTheFetchedConfig() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "config");
        dir.mkdirs();
        Files.write(new File(dir, "ab_plan_cfg.json").toPath(),
                ("{\"mx_ft_first_day\":3,\"mx_ft_other\":1,\"splash_2_vip\":{\"first_show_vip\":1},"
                        + "\"create_btn\":[{},7,{}]}").getBytes(StandardCharsets.UTF_8));

        AbPlanConfig config = AbPlanConfig.getInstance();
        // The singleton may have loaded before this test wrote the file (other tests in the JVM): read again.
        config.init();
        AdPolicy policy = config.getValue();

        assertEquals(3, policy.getMxFtFirstDay());
        assertEquals(1, policy.getMxFtOther());
        assertTrue(policy.firstShowVip);
        assertEquals(2, policy.createBtn.size());
    }
}
