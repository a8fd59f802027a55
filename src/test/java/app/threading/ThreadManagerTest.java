package app.threading;

import static org.junit.Assert.assertThrows;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared pool runs 16 tasks and holds 8 more; a task past that is refused, and the caller hears it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {

    @Test
    public void aTaskThatTheFullPoolCannotTakeIsRefusedToItsCaller() {
        ThreadManager manager = new ThreadManager();
        CountDownLatch release = new CountDownLatch(1);
        try {
            for (int i = 0; i < 16 + 8; i++) {
                manager.execute(() -> {
                    try {
                        release.await();
                    } catch (InterruptedException ignored) {
                    }
                });
            }
            assertThrows(RejectedExecutionException.class, () -> manager.execute(() -> { }));
        } finally {
            release.countDown();
            manager.executor.shutdown();
            manager.handlerThread.quit();
        }
    }
}
