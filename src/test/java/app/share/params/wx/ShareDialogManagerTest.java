/*
 * Calls doShare on the manager's shared instance for an image share inside a bare Robolectric
 * application. The call must return false and run the callback exactly once.
 */
package app.share.params.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import app.share.params.ShareInfo;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat share: without WeChat installed doShare tells the caller and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogManagerTest {

    @Test
    public void withoutWeChatTheCallerIsToldAndNothingIsSent() {
        // The path is only carried in the ShareInfo; no file is needed because nothing is sent.
        ShareInfo info = ShareInfo.createImage(true, null, "/sdcard/p.jpg");
        // Counting calls rather than setting a flag checks that the callback runs once and no
        // more.
        AtomicInteger told = new AtomicInteger();
        boolean sent = ShareDialogManager.Companion.getInstance().doShare(RuntimeEnvironment.getApplication(), info,
                () -> { told.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        assertFalse(sent);
        assertEquals(1, told.get());
    }
}
