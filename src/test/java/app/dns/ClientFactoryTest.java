package app.dns;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.IllegalCharsetNameException;

/**
 * HTTP executor B: ClientFactory makes an HttpRequestTask. The task's default charset is named by a
 * hidden (emptied) string, so making the task fails before any request is built.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientFactoryTest {

    @Test
    public void creatingTheTaskStopsAtItsHiddenCharsetName() {
        assertThrows(IllegalCharsetNameException.class, () -> ClientFactory.create(RuntimeEnvironment.getApplication()));
    }
}
