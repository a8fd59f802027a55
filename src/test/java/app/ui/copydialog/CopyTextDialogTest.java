/*
 * Shows the copy-text sheet in a plain AppCompat host, then shows it again under the same tag and
 * checks it is still added. It then taps the copy button. The text read from the title view before
 * the tap must equal the clipboard's first item, and the sheet must be gone afterwards.
 */
package app.ui.copydialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The support sheet of the settings copies its shown text to the clipboard and closes. */
@RunWith(RobolectricTestRunner.class)
public class CopyTextDialogTest {

    @Test
    public void copyPutsTheShownTextOnTheClipboard() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CopyTextDialog sheet = CopyTextDialog.Companion.newInstance();
        sheet.show(host.getSupportFragmentManager(), "CallServiceBottomDialog");
        // Idling lets the fragment transaction commit, so the sheet's view exists before it is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap on the support item while the sheet is shown is ignored.
        sheet.show(host.getSupportFragmentManager(), "CallServiceBottomDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isAdded());

        // The expected text is read from the view instead of being written out, so the test does
        // not depend on the string resource's wording.
        String shown = ((TextView) sheet.requireView().findViewById(R.id.viewId_meta_title_txt)).getText().toString();
        sheet.requireView().findViewById(R.id.viewId_craving_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also dismisses the sheet, which removes it from the fragment manager.
        assertFalse(sheet.isAdded());
    }
}
