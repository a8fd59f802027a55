package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import app.ai.bean.PageState;
import app.config.loader.AnalyticsTracker;
import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;

/** The category picker lists the back-end's categories and hands the tapped one back to its caller. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyPickerActivityTest {

    @Test
    public void tappingACategoryReturnsTheListAndItsPosition() throws Exception {
        BackEndServer server = BackEnd.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyPickerActivity.class)
                    .putExtra("extra_data", new AnalyticsTracker.AiCreateSwitch("Wallpapers", "", 0, 0, null, null, null));
            ClassifyPickerActivity activity = Robolectric.buildActivity(ClassifyPickerActivity.class, intent).setup().get();
            assertEquals("Wallpapers", ((TextView) activity.findViewById(2131363634)).getText().toString());
            RecyclerView list = activity.findViewById(2131363343);
            MainLooper.idleUntil(() -> list.getAdapter().getItemCount() > 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);

            list.findViewHolderForAdapterPosition(1).itemView.performClick();

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            List<?> items = (List<?>) result.getSerializableExtra("extra_data");
            assertEquals(1, result.getIntExtra("extra_arg1", -1));
            assertEquals("Sea", ((PageState) items.get(1)).getTitle());
        } finally {
            BackEnd.stop(server);
        }
    }

    @Test
    public void offlineShowsTheErrorAndRetryLoadsOnceOnline() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyPickerActivity.class)
                .putExtra("extra_data", new AnalyticsTracker.AiCreateSwitch("Wallpapers", "", 0, 0, null, null, null));
        ClassifyPickerActivity activity = Robolectric.buildActivity(ClassifyPickerActivity.class, intent).setup().get();
        View error = activity.findViewById(2131362182);
        MainLooper.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(2131886850), ((TextView) activity.findViewById(2131362183)).getText().toString());

        BackEndServer server = BackEnd.start();
        try {
            error.performClick();
            assertEquals(View.GONE, error.getVisibility());
            RecyclerView list = activity.findViewById(2131363343);
            MainLooper.idleUntil(() -> activity.viewModel.getItems().size() == 3);
            MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 4);
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            BackEnd.stop(server);
        }
    }
}
