package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ai.R;
import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the Application from the manifest, then the launcher's splash and its consent. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Prints the texts the screen shows, one visible view a line. */
    static void printScreen(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printScreen(group.getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void startsOnTheSplashWithTheConsentPanel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CameraApp);
        SplashActivity splash = startSplash();
        System.out.println("First screen: " + splash.getClass().getName());
        printScreen(splash.getWindow().getDecorView(), "");
        assertEquals(View.VISIBLE, splash.findViewById(R.id.main_initial_privacy).getVisibility());
    }
}
