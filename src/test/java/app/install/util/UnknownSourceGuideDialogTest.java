package app.install.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import update.core.CaptionDelegate;

/** The unknown-source install guide: names the Settings switch to turn on, and closes on OK. */
@RunWith(RobolectricTestRunner.class)
public class UnknownSourceGuideDialogTest {

    @Test
    public void guideNamesTheSwitchAndClosesOnOk() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UnknownSourceGuideDialog dialog = new UnknownSourceGuideDialog(activity);
        dialog.show();
        // no Settings app here: the app's own switch title stands in
        assertEquals("Install unknown apps", dialog.switchTitle);
        TextView content = dialog.findViewById(CaptionDelegate.guide_dialog_content);
        assertTrue(content.getText().toString().contains("\"Install unknown apps\""));
        TextView banner = dialog.findViewById(CaptionDelegate.guide_banner);
        assertEquals("Install unknown apps", banner.getText().toString());
        dialog.findViewById(CaptionDelegate.app_update_guide_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
