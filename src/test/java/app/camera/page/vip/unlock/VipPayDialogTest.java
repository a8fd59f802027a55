/*
 * Drives the VIP pay dialog in Robolectric with the app's real application class and checks what
 * it hands to the pay callback. The show helper builds the dialog for one chosen goods item and
 * the full goods list. It records the callback's three arguments in a shared array, shows the
 * dialog and runs the main looper so the views are bound. One test picks the second pay type for
 * plain goods. The other uses goods whose extra names a bound goods id, where the pay-type list is
 * hidden.
 */
package app.camera.page.vip.unlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.app.CameraApp;
import com.data.GoodsExtra;
import com.data.VipGoods;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ad.dialog.ClickThrottle;
import app.camera.ui.IdRes2;

/** The VIP pay dialog as UnlockDialog.Companion.create makes it: goods, pay type, and the choice handed to payCallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class VipPayDialogTest {

    private Activity activity;
    /**
     * Holds id, pay type and price from the last pay callback; JUnit makes a new test instance per
     * test method, so no values carry over.
     */
    private final Object[] paid = new Object[3];

    @Before
    public void setUp() {
        // Resets the shared static click time before each test, so a click from an earlier test
        // cannot affect this test's clicks.
        ClickThrottle.lastClickTime = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static VipGoods goods(String id, String price, String tag, String bindId) {
        // Only the tag, the "month" period and bindId vary; bindId holds another goods item's id,
        // empty when there is none.
        GoodsExtra extra = new GoodsExtra("", tag, "", "", "", "", "", "", "month", "", "", bindId, "");
        return new VipGoods("", id, "VIP " + id, price, "", "", 30, 0, Collections.emptyList(), Collections.emptyList(), extra);
    }

    private UnlockDialog show(VipGoods goods, VipGoods... all) {
        UnlockDialog dialog = UnlockDialog.Companion.create(activity, goods, Arrays.asList(all));
        dialog.setPayCallback((id, type, price) -> {
            paid[0] = id;
            paid[1] = type;
            paid[2] = price;
            return Unit.INSTANCE;
        });
        dialog.show();
        // Runs pending main-thread work so the dialog's views are filled before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void plainGoodsPayWithTheChosenPayType() {
        VipGoods month = goods("m1", "12.5", "Best", "");
        UnlockDialog dialog = show(month, month);

        assertEquals("VIP m1", ((TextView) dialog.findViewById(IdRes2.tv_pay_title)).getText().toString());
        RecyclerView types = dialog.findViewById(IdRes2.rv_pay_type);
        assertEquals(View.VISIBLE, types.getVisibility());
        // Plain goods offer two pay types.
        assertEquals(2, types.getAdapter().getItemCount());
        // RecyclerView creates its child views only after measure and layout; without these two
        // calls getChildAt(1) would be null.
        types.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        types.layout(0, 0, 600, 400);
        // Picks the second pay type; the expected callback below shows it arrives as type 52.
        types.getChildAt(1).performClick();
        dialog.findViewById(IdRes2.tv_buy_vip).performClick();

        // The price string "12.5" reaches the callback as the Double 12.5, and the id as the goods
        // id.
        assertArrayEquals(new Object[]{"m1", 52, 12.5}, paid);
    }

    @Test
    public void boundGoodsBuyAsCycleAndShowTheBoundPrice() {
        // c1 names m2 in bindId; both are passed in the goods list so the dialog can find m2's
        // price.
        VipGoods cycle = goods("c1", "1", "", "m2");
        VipGoods bound = goods("m2", "9.9", "", "");
        UnlockDialog dialog = show(cycle, cycle, bound);

        // With bound goods, no pay-type choice is shown.
        assertEquals(View.GONE, dialog.findViewById(IdRes2.rv_pay_type).getVisibility());
        // The tip takes its price and period from the bound goods m2 (9.9, month), not from c1.
        assertEquals("Renews at \u00a59.9/month",
                ((TextView) dialog.findViewById(IdRes2.tv_cycle_goods_tip)).getText().toString());
        dialog.findViewById(IdRes2.tv_buy_vip).performClick();

        // Payment still uses c1's id and its own price 1.0, with pay type 52 even though no type
        // was clicked.
        assertArrayEquals(new Object[]{"c1", 52, 1.0}, paid);
    }
}
