package app.mypage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ai.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.ShareInfoEntity;
import app.model.UpdateSharePreviewModelMsg;

/** The share preview card: a signed-out user gets the lockscreen card whatever preview mode was posted. */
@RunWith(RobolectricTestRunner.class)
public class ShareDetailFragmentTest {

    @After
    public void clearSticky() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void signedOutUserGetsTheLockscreenCard() {
        // The author-card mode (0) is posted, but nobody is signed in.
        EventBus.getDefault().postSticky(new UpdateSharePreviewModelMsg(true, 0));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment card = ShareDetailFragment.Companion.newInstance(new ShareInfoEntity(null, "abc", 0));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = card.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.time).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.date).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.foot_action).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.author).getVisibility());

        // A later switch to the menu card (2) is followed.
        EventBus.getDefault().postSticky(new UpdateSharePreviewModelMsg(true, 2));
        assertEquals(View.VISIBLE, root.findViewById(R.id.foot_menu).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.foot_action).getVisibility());
    }

    @Test
    public void missingShareInfoStillShowsTheCard() {
        // PictureShareDialog passes null when it has no share info.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment card = ShareDetailFragment.Companion.newInstance(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = card.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.time).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.foot_action).getVisibility());
    }
}
