/*
 * Renders the consent text into a TextView, finds its clickable spans and clicks each one. It
 * checks that both links open WebViewActivity and that the linked words are exactly the user
 * agreement and privacy policy strings.
 */
package app.core.ui.agreement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import painter.WebViewActivity;

/** The consent text links the user agreement and the privacy policy to the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTextTest {

    @Test
    public void policyLinksOpenTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        // A set-up activity gives the TextView and showAgreement a real host context.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(host);
        AgreementText.instance.showAgreement(host, text, 1);
        Spanned shown = (Spanned) text.getText();
        // Exactly two clickable spans are expected, one per document; any extra link fails the
        // count.
        ClickableSpan[] spans = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        java.util.Set<String> linked = new java.util.HashSet<>();
        for (ClickableSpan span : spans) {
            linked.add(shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString());
            span.onClick(text);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the activity its own click started.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        }
        // Comparing sets means the order of the spans in the text does not matter.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(
                app.getString(R.string.txt_agree_user_agreement), app.getString(R.string.txt_agree_private_agreement))), linked);
    }
}
