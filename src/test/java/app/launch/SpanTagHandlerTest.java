package app.launch;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VIP price text's span tag: a size that is not a whole number leaves the text at its own size. */
@RunWith(RobolectricTestRunner.class)
public class SpanTagHandlerTest {

    @Test
    public void aSpanWhoseSizeIsNoNumberKeepsTheTextsOwnSize() {
        SpanTagHandler handler = new SpanTagHandler(RuntimeEnvironment.getApplication(), null);
        Editable price = new SpannableStringBuilder();
        handler.startTag("span", price, null);
        price.append("9.9");
        // the attribute names are hidden (empty here), so the one value stands for colour, size and style
        handler.attributes.put("", "large");
        handler.endTag("span", price, null);
        assertEquals(0, price.getSpans(0, price.length(), AbsoluteSizeSpan.class).length);
    }
}
