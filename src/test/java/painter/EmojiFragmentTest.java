package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.Emoji;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.category.viewmodel.HistoryViewModel;
import app.model.EmojiCategoryBean;
import testsupport.MainLooper;

/** The emoji pages: one page set a category, the category tabs follow the pager, a tapped emoji joins the recents. */
@RunWith(RobolectricTestRunner.class)
public class EmojiFragmentTest {

    @Test
    public void showsThePagesAndATappedEmojiJoinsTheRecents() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmojiFragment fragment = new EmojiFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MainLooper.idleUntil(() -> fragment.viewPagerAdapter.getItems().size() == 3);

        assertEquals(3, fragment.viewPagerAdapter.getItems().size());
        assertEquals(3, fragment.categoryAdapter.getItems().size());
        EmojiCategoryBean smileys = (EmojiCategoryBean) fragment.categoryAdapter.getItems().get(0);
        assertEquals("Smileys", smileys.getName());
        assertTrue(smileys.isSelected());
        assertEquals(View.VISIBLE, fragment.binding.cameraContent.overlayView.getVisibility());

        // Tapping the third category turns the pager to its page and moves the selection there.
        EmojiCategoryBean symbols = (EmojiCategoryBean) fragment.categoryAdapter.getItems().get(2);
        fragment.onEmojiCategoryClick(symbols);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.binding.cameraContent.viewPager.getCurrentItem());
        assertTrue(symbols.isSelected());
        assertEquals(2, fragment.binding.cameraContent.overlayView.getCurrentPosition());

        // The page's grid shows the emoji; a tap adds it to the recents.
        View root = fragment.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView pager = (RecyclerView) fragment.binding.cameraContent.viewPager.getChildAt(0);
        RecyclerView grid = pager.findViewHolderForAdapterPosition(2).itemView.findViewById(2131363343);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(new Emoji("✅"), HistoryViewModel.getHistory().get(HistoryViewModel.getHistory().size() - 1));
    }
}
