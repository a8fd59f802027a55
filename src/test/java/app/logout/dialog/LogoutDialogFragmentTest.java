/*
 * Drives the logout bottom sheet under Robolectric. A helper shows it in a fresh activity with
 * listeners that append a label to a shared list. Each test presses one button, then checks the
 * recorded labels and that the sheet went away. The second test first presses back and checks that
 * the dialog still shows, which rules out closing by back before the think-again button is tried.
 */
package app.logout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.camera.ui.IdRes2;

/** The logout sheet: "log out" or "think again", nothing else closes it. */
@RunWith(RobolectricTestRunner.class)
public class LogoutDialogFragmentTest {
    /**
     * Both listeners write here. JUnit makes a new test instance per test method, so the list
     * starts empty and exact list equality proves that exactly one callback fired.
     */
    private final List<String> calls = new ArrayList<>();

    private LogoutDialogFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LogoutDialogFragment sheet = LogoutDialogFragment.Companion.newInstance();
        sheet.setLogoutListener(v -> calls.add("logout"));
        sheet.setThinkAgainListener(v -> calls.add("think again"));
        sheet.show(activity.getSupportFragmentManager(), "logout");
        // show() only commits a fragment transaction. Idling the main looper runs it, so getView()
        // and getDialog() are set when the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void logoutClosesTheSheetAndLogsOut() {
        LogoutDialogFragment sheet = show();

        sheet.getView().findViewById(IdRes2.tvLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("logout"), calls);
        // A dismissed DialogFragment drops its dialog, so null here means the logout button also
        // closed the sheet.
        assertNull(sheet.getDialog());
    }

    @Test
    public void thinkingAgainKeepsTheUserAndBackDoesNotClose() {
        LogoutDialogFragment sheet = show();

        sheet.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog().isShowing());

        sheet.getView().findViewById(IdRes2.tvThinkAgain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("think again"), calls);
        assertFalse(sheet.isAdded());
    }
}
