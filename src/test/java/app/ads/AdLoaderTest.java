package app.ads;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;

/** The ad-position lookup: loadAd for a product stops at its hidden request media type. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void loadAdStopsAtTheHiddenMediaTypeBeforeTheBackEnd() throws Exception {
        BackEndServer server = BackEnd.start();
        try {
            AtomicReference<AdResult> result = new AtomicReference<>();
            AtomicReference<Throwable> error = new AtomicReference<>();
            AdLoaderKt.loadAd("vip_month", result::set, error::set);
            MainLooper.idleUntil(() -> error.get() != null);
            // the media type is a hidden string, empty here, so the request body is never built
            assertTrue(error.get() instanceof IllegalArgumentException);
            assertNull(result.get());
        } finally {
            BackEnd.stop(server);
        }
    }
}
