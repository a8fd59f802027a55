/*
 * Opens two confirm dialogs on one host with a shared call log. The first gets a back press, which
 * must leave it showing, and is then confirmed. The second is opened without a description and
 * closed with its close button. The log must end as exactly confirm then cancel, so each button
 * reports once and back adds nothing.
 */
package app.ui.dialog.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The confirm dialog reports the user's choice and closes; back does not cancel it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Builds and shows a dialog whose callback appends "confirm" or "cancel" to the given list. It
     * idles the main looper so the dialog is fully shown before the caller looks at it.
     */
    private static ConfirmDialog open(AppCompatActivity host, List<String> calls, String desc) {
        ConfirmDialog dialog = new ConfirmDialog(host, "Title", desc, new ConfirmDialog.ConfirmCallback() {
            @Override public void onConfirm() { calls.add("confirm"); }
            @Override public void onCancel() { calls.add("cancel"); }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void confirmAndCloseReportAndDismiss() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();

        ConfirmDialog first = open(host, calls, "Why");
        assertTrue(first.dialog.isShowing());
        // Back is pressed on the inner dialog itself. The dialog staying open, plus the final log,
        // shows back neither closes it nor reports a cancel.
        first.dialog.onBackPressed();
        assertTrue(first.dialog.isShowing());
        first.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.dialog.isShowing());

        ConfirmDialog second = open(host, calls, null);
        // A null description hides the description view completely (GONE), not just leaves it
        // empty.
        assertEquals(View.GONE, second.dialog.findViewById(R.id.common_confirm_dialog_desc).getVisibility());
        second.dialog.findViewById(R.id.common_confirm_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The close button reports through onCancel, which is the second entry in the log.
        assertFalse(second.dialog.isShowing());
        assertEquals(java.util.Arrays.asList("confirm", "cancel"), calls);
    }
}
