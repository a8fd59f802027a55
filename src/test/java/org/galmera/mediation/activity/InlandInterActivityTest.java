package org.galmera.mediation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cache.page.ui.holder.PageRegistry;
import app.cache.page.ui.holder.PageSlot;
import app.listener.ListenerAdapter;

/** The interstitial screen shows the slot held for its placement, closes with the ad, or finishes without one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class InlandInterActivityTest {

    static final class HeldAd extends ListenerAdapter {
        int shown, released;

        @Override
        public void reset() {
            shown++;
        }

        @Override
        public void release() {
            released++;
        }
    }

    private static Intent intent(String placementId) {
        return new Intent(RuntimeEnvironment.getApplication(), InlandInterActivity.class)
                .putExtra("placementId", placementId);
    }

    @Test
    public void showsTheHeldSlotAndClosesWithIt() {
        HeldAd ad = new HeldAd();
        PageSlot slot = new PageSlot();
        slot.adapter = ad;
        PageRegistry.pages.put("inter-test", slot);

        InlandInterActivity activity = Robolectric.buildActivity(InlandInterActivity.class, intent("inter-test")).setup().get();
        assertEquals(1, ad.shown);
        assertFalse(activity.isFinishing());

        ad.dismissListener.onAdDismissed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesWhenNoSlotIsHeld() {
        InlandInterActivity activity = Robolectric.buildActivity(InlandInterActivity.class, intent("inter-none")).setup().get();
        assertTrue(activity.isFinishing());
    }
}
