package app.web.chooser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The web page's file chooser: a page asks for a file, the picked one goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class FileChooserHandlerTest {

    private static WebChromeClient.FileChooserParams params() {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
    }

    @Test
    public void pickedFileGoesBackToThePageAndCancelGivesNothing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FileChooserHandler handler = new FileChooserHandler(activity);
        final Uri[][] received = new Uri[1][];
        final int[] calls = new int[1];
        ValueCallback<Uri[]> callback = value -> { received[0] = value; calls[0]++; };

        handler.onShowFileChooser(callback, params());
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(chooser);
        Uri picked = Uri.parse("content://media/external/images/1");
        handler.onResultUris(Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, received[0]);

        handler.onShowFileChooser(callback, params());
        handler.onResultUris(Activity.RESULT_CANCELED, null);
        assertEquals(2, calls[0]);
        assertNull(received[0]);
    }

    @Test
    public void aPhotoTheCameraSavedToTheOutputTargetGoesBackWhenItsResultCarriesNoUri() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FileChooserHandler handler = new FileChooserHandler(activity);
        final Uri[][] received = new Uri[1][];
        handler.onShowFileChooser(value -> received[0] = value, params());
        // the camera's output target, as the chooser hands it out
        Uri target = Uri.parse("content://camera.output/7.jpg");
        handler.createOutputIntent(target);

        handler.onResultUris(Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Uri[] {target}, received[0]);
    }
}
