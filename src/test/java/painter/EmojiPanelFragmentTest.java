package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.Emoji;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.category.viewmodel.HistoryViewModel;
import app.model.EmojiItem;
import testsupport.MainLooper;

/** The recents panel beside the emoji pages: random picks fill it, a tapped emoji leaves it, undo brings it back. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelFragmentTest {

    @Test
    public void randomPicksFillTheRecentsAndUndoRestoresARemovedOne() {
        new HistoryViewModel().clearHistory();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        EmojiFragment pages = new EmojiFragment();
        EmojiPanelFragment panel = new EmojiPanelFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, pages).add(android.R.id.content, panel).commitNow();
        MainLooper.idleUntil(() -> pages.viewPagerAdapter.getItems().size() == 3);
        assertEquals(12, panel.adapter.getItems().size());

        panel.binding.infoText.performClick();
        MainLooper.idleUntil(() -> HistoryViewModel.getHistory().size() == 4 && panel.adapter.getItems().get(0) instanceof Emoji);
        List<Object> cells = panel.adapter.getItems();
        assertEquals(12, cells.size());
        assertEquals(new Emoji("😀"), cells.get(0));
        assertEquals(new Emoji("✅"), cells.get(3));
        assertTrue(panel.binding.titleText.isEnabled());

        RecyclerView grid = panel.binding.recyclerView;
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        MainLooper.idleUntil(() -> HistoryViewModel.getHistory().size() == 3 && panel.adapter.getItems().get(0).equals(new Emoji("😂")));
        EmojiItem undo = (EmojiItem) panel.adapter.getItems().get(11);
        assertTrue(undo.isSelected());

        layout(grid);
        grid.findViewHolderForAdapterPosition(11).itemView.performClick();
        MainLooper.idleUntil(() -> HistoryViewModel.getHistory().size() == 4);
        assertEquals(new Emoji("😀"), HistoryViewModel.getHistory().get(0));
        // The panel leaves the EventBus with its activity.
        controller.destroy();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
