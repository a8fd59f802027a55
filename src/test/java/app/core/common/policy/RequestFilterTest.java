/*
 * Checks that RequestFilter.isTaskEnabled lets a start-up task through when nothing in the app's
 * config turns it off.
 */
package app.core.common.policy;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lifecycle.task.Task2;

/** A start-up task runs unless the app's config turns it off. */
@RunWith(RobolectricTestRunner.class)
public class RequestFilterTest {

    @Test
    public void aTaskWithNoSettingIsEnabled() {
        // Only the tag and name are supplied; with nothing configured for them, the task must
        // still count as enabled.
        Task2<Void, Void> task = new Task2<Void, Void>() {
            @Override
            public String getTag() {
                return "gdt";
            }

            @Override
            public String getName() {
                return "GDT";
            }
        };
        assertTrue(RequestFilter.isTaskEnabled(task));
    }
}
