package org.galmera.mediation.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.cache.page.ui.filter.FilterBase;
import app.cache.page.ui.holder.PageRegistry;
import app.cache.page.ui.holder.PageSlot;

/** The splash ad screen shows the held slot's ad in its root and, once closed, no longer holds the slot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class InlandSplActivityTest {

    static final class SplashAd extends FilterBase {
        ViewGroup shownIn;

        @Override
        public void attach(ViewGroup root) {
            shownIn = root;
        }
    }

    @Test
    public void showsTheHeldAdAndDropsItsSlotWhenClosed() {
        SplashAd ad = new SplashAd();
        PageSlot slot = new PageSlot();
        slot.ad = ad;
        PageRegistry.pages.put("spl-test", slot);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InlandSplActivity.class)
                .putExtra("placementId", "spl-test");

        ActivityController<InlandSplActivity> controller = Robolectric.buildActivity(InlandSplActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(controller.get().findViewById(app.cache.page.R.id.root_view), ad.shownIn);

        controller.pause().stop().destroy();
        // Mended slip: the slot was removed under the ad's hash code and stayed held.
        assertNull(PageRegistry.find("spl-test"));
    }
}
