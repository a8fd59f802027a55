package org.galmera.mediation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.cache.page.R;
import app.cache.page.ui.holder.PageRegistry;
import app.cache.page.ui.holder.PageSlot;
import app.state.AdViewHolder;
import app.state.SessionCache;

/** The native ad screen binds the held slot's ad into its layout and closes with it, or finishes without one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class InlandNatActivityTest {

    static final class NativeAd extends SessionCache<Object> {
        AdViewHolder bound;
        int released;

        @Override
        public void onBindViews(AdViewHolder holder, List<View> views) {
            bound = holder;
        }

        @Override
        public void release() {
            released++;
        }
    }

    private static Intent intent(String placementId) {
        return new Intent(RuntimeEnvironment.getApplication(), InlandNatActivity.class)
                .putExtra("placementId", placementId);
    }

    @Test
    public void showsTheHeldNativeAdAndClosesWithIt() {
        NativeAd ad = new NativeAd();
        ad.type = "plne";
        ad.buttonText = "Install";
        PageSlot slot = new PageSlot();
        slot.registry = ad;
        PageRegistry.pages.put("nat-test", slot);

        InlandNatActivity activity = Robolectric.buildActivity(InlandNatActivity.class, intent("nat-test")).setup().get();
        assertFalse(activity.isFinishing());
        assertSame(activity.findViewById(R.id.native_root_view), ad.bound.container);
        assertSame(activity.findViewById(R.id.textview_title), ad.bound.title);
        assertEquals("Install", ((TextView) activity.findViewById(R.id.button_install)).getText().toString());

        activity.findViewById(R.id.button_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesWhenNoSlotIsHeld() {
        InlandNatActivity activity = Robolectric.buildActivity(InlandNatActivity.class, intent("nat-none")).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(PageRegistry.find("nat-none"));
    }
}
