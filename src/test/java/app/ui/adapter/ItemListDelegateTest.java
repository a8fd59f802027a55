package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ai.bean.RequestFilter;
import app.model.MinePictureVerticalEntity;
import app.ui.model.MultiTypeAdapter;

/** Works-history rows bound through the list's adapter show each record's status; a tap hands the record on. */
@RunWith(RobolectricTestRunner.class)
public class ItemListDelegateTest {

    @Test
    public void rowsShowTheRecordStatusAndTapHandsTheRecordOn() {
        List<Object> tapped = new ArrayList<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(MinePictureVerticalEntity.class, new ItemListDelegate((position, record) -> {
            tapped.add(position);
            tapped.add(record);
            return kotlin.Unit.INSTANCE;
        }));
        RequestFilter pending = new RequestFilter("1", 0, 0, null);
        RequestFilter done = new RequestFilter("2", 0, 2, "file:///done.jpg");
        adapter.updateItems(Arrays.asList(new MinePictureVerticalEntity(pending), new MinePictureVerticalEntity(done)));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1000);

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewById(app.R.id.item_plate).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(app.R.id.create_style_image).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(app.R.id.create_style_image).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(app.R.id.item_plate).getVisibility());
        // The click throttle keeps the last click of an earlier test, on a clock that each test starts again.
        app.ad.dialog.ClickThrottle.lastClickTime = 0;
        second.performClick();
        assertEquals(Arrays.asList(1, done), tapped);
    }
}
