package painter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.account.login.VipStatusManager;
import app.discover.ui.TextCreateFragment;
import app.ad.dialog.ShareAdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The create screen opened from a create link: it hosts the create pages (DiscoverFragment). */
@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {

    private static CreateActivity open(String link) {
        ShareAdHelper.INSTANCE.clear(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class).setData(Uri.parse(link));
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @After
    public void endVip() {
        VipStatusManager.setVipOverride(false);
    }

    @Test
    public void createLinkOpensTheCreatePages() {
        CreateActivity activity = open("xapplink://deeplink.example/create?type=text&topicId=7&styleId=2");
        assertTrue(activity.discoverFragment.isVisible());
        assertTrue(activity.titleWidthFixed);
        // the text page of the create config shows in the container
        boolean textPageShown = false;
        for (Fragment page : activity.discoverFragment.getChildFragmentManager().getFragments()) {
            textPageShown |= page instanceof TextCreateFragment && page.isResumed() && page.getView().getHeight() > 0;
        }
        assertTrue(textPageShown);
        // a link to another path opens the pages without a requested page
        assertFalse(open("xapplink://deeplink.example/home").titleWidthFixed);
    }

    @Test
    public void rewardAdIsPreloadedOnlyForUsersWithoutVip() {
        open("xapplink://deeplink.example/create");
        assertTrue(ShareAdHelper.INSTANCE.getPreloadRequested());
        VipStatusManager.setVipOverride(true);
        open("xapplink://deeplink.example/create");
        assertFalse(ShareAdHelper.INSTANCE.getPreloadRequested());
    }
}
