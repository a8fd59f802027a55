/*
 * Styles TextView text with spans and wires click handlers. setSpans finds each clickable phrase
 * inside a string resource, attaches its ClickableSpan and an optional colour, and installs
 * LinkMovementMethod so the spans receive taps. setClickHandler routes a view's clicks through
 * handleClick, which drops them while ActivityTabbedBinding.isEnabled() returns false.
 */
package app.ui.carousel;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.List;

import kotlin.Unit;
import app.ad.core.ActivityRegistrar;
import app.ad.text.StringExtensionsKt;
import kotlin.jvm.functions.Function1;

import app.ui.dialog.ActivityTabbedBinding;

public final class SpanHelper {
    public static final SpanHelper instance = new SpanHelper();

    /**
     * list holds string resource ids of phrases within resource i, list2 the span for each phrase
     * at the same position, and num an optional colour resource for every phrase.
     */
    public final <T extends TextView> void setSpans(T view, @StringRes int i, List<Integer> list, List<ClickableSpan> list2, Integer num) {
        String text = view.getContext().getString(i);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        if (list2.size() != list.size()) {
            throw new IllegalArgumentException("点击文本与点击响应事件数量要求一致");
        }

        int i2 = 0;
        for (int i3 : list) {
            int i4 = i2 + 1;
            if (i2 < 0) {
                ActivityRegistrar.throwIndexOverflow();
            }
            String string = view.getContext().getString(i3);
            // Each phrase is placed at the position StringExtensionsKt.indexOf reports when
            // searching from index 0, so a repeated phrase is styled at that single position.
            int indexOf$default = StringExtensionsKt.indexOf(text, string, 0, false);
            int length = string.length() + indexOf$default;
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside
            // the span.
            spannableStringBuilder.setSpan(list2.get(i2), indexOf$default, length, 33);
            if (num != null) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), num.intValue())), indexOf$default, length, 33);
            }
            i2 = i4;
        }

        view.setText(spannableStringBuilder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint drawn over a tapped span.
        view.setHighlightColor(ContextCompat.getColor(view.getContext(), android.R.color.transparent));
    }

    public final <T extends TextView> void setColorSpan(T view, String str, int start, int end, int colorResId) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE; start and end are character indices into str.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), colorResId)), start, end, 17);
        view.setText(spannableStringBuilder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final void handleClick(Function1 function, View view, View it) {
        if (!ActivityTabbedBinding.isEnabled()) {
            return;
        }
        function.invoke(view);
    }

    public final <T extends View> T setClickHandler(T t, Function1<? super T, Unit> function) {
        t.setOnClickListener(it -> handleClick(function, t, it));
        return t;
    }
}
