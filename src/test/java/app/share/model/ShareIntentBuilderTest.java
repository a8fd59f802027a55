/*
 * share builds a fresh activity, calls ShareIntentBuilder.startShare, requires it to return true
 * and returns the intent that was started. The tests then check how the target, text, link and
 * plain-text flag shape that intent. With no target, it is a chooser wrapping a text/plain
 * ACTION_SEND. With a target, the target's package sets the component, the MIME type and which
 * extras hold the text.
 */
package app.share.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Share intents: ShareIntentBuilder.startShare builds the intent for the chosen target and starts it. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntentBuilderTest {

    private static Intent share(ShareData target, String text, Uri uri, boolean plainText) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A new activity per call gives each share its own started-activity queue, so the next
        // started intent is the one just built.
        assertTrue(ShareIntentBuilder.INSTANCE.startShare(screen, target, text, uri, null, plainText));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void sharingWithoutTargetOpensTheChooserWithTheText() {
        // No target and no link: only the text is sent.
        Intent chooser = share(null, "hello", null, false);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertEquals("text/plain", inner.getType());
        assertEquals("hello", inner.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void targetAppDecidesTheKindOfIntent() {
        Uri link = Uri.parse("https://example.org/p/1");
        Intent whatsapp = share(new ShareData(1, "WhatsApp", "com.whatsapp", "com.whatsapp.ContactPicker"), "see ", link, false);
        assertEquals("com.whatsapp", whatsapp.getComponent().getPackageName());
        assertEquals("image/*", whatsapp.getType());
        assertEquals("see " + link, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        // Any other package gets text/plain, with the joined text under sms_body instead.
        Intent other = share(new ShareData(1, "Other", "org.example.chat", "org.example.chat.Share"), "see ", link, false);
        assertEquals("text/plain", other.getType());
        assertEquals("see " + link, other.getStringExtra("sms_body"));

        // With plainText true the link is left out, and both EXTRA_TEXT and sms_body hold only the
        // given text.
        Intent plain = share(new ShareData(1, "Other", "org.example.chat", "org.example.chat.Share"), "just text", link, true);
        assertEquals("text/plain", plain.getType());
        assertEquals("just text", plain.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("just text", plain.getStringExtra("sms_body"));
    }
}
