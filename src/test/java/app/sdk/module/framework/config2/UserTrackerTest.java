package app.sdk.module.framework.config2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.login.VipStatusManager;
import app.config6.Cache2;

/** The SDK's user tracker: the id it is given through its string callback becomes the app's user id. */
@RunWith(RobolectricTestRunner.class)
public class UserTrackerTest {

    @Test
    public void theCallbackSetsTheUserIdAndANullIdKeepsIt() {
        Cache2.StringCallback callback = new AnalyticsTracker();
        callback.setUserId("u42");
        callback.setUserId(null);
        assertEquals("u42", VipStatusManager.getUserId());
    }
}
