/*
 * Exercises CarrierForDialog's two static registries: callbacks, keyed by request code, and
 * placeholders, whose indexOfKey shows which codes hold a live screen. open builds the intent
 * carrying the code under KEY_REQUEST_CODE. One test registers a callback for code 7 and checks
 * that the screen hands itself over, keeps a placeholder until destroyed, and leaves neither entry
 * behind. The other opens code 8 with nothing registered and expects the screen to finish without
 * a placeholder.
 */
package org.lorvaria.mediation.baidu.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ai.app.CameraApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The ad SDK registers a callback under a request code and opens CarrierForDialog with that code: the
 * host hands itself to the callback and holds its place until it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class CarrierForDialogTest {

    @After
    public void clear() {
        // Both registries are static and outlive each test, so they are emptied here to keep one
        // test's codes out of the next.
        CarrierForDialog.callbacks.clear();
        CarrierForDialog.placeholders.clear();
    }

    private static Intent open(int requestCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarrierForDialog.class);
        intent.putExtra(CarrierForDialog.KEY_REQUEST_CODE, requestCode);
        return intent;
    }

    @Test
    public void handsItselfToTheRegisteredCallbackUntilDestroyed() {
        final CarrierForDialog[] created = new CarrierForDialog[1];
        CarrierForDialog.callbacks.put(7, activity -> created[0] = activity);

        ActivityController<CarrierForDialog> controller =
                Robolectric.buildActivity(CarrierForDialog.class, open(7)).setup();
        CarrierForDialog activity = controller.get();

        assertSame(activity, created[0]);
        assertFalse(activity.isFinishing());
        assertTrue(CarrierForDialog.placeholders.indexOfKey(7) >= 0);

        // The full pause, stop and destroy path runs so the cleanup tied to destruction has
        // happened before the registries are checked.
        controller.pause().stop().destroy();
        assertTrue(CarrierForDialog.placeholders.indexOfKey(7) < 0);
        assertNull(CarrierForDialog.callbacks.get(7));
    }

    @Test
    public void finishesWhenNoCallbackWaitsForIt() {
        CarrierForDialog activity = Robolectric.buildActivity(CarrierForDialog.class, open(8)).setup().get();

        assertTrue(activity.isFinishing());
        assertTrue(CarrierForDialog.placeholders.indexOfKey(8) < 0);
    }
}
