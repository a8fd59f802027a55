package app.ai;

import kotlin.text.StringsKt;

/** Price text helpers, over the Kotlin runtime. */
public final class AiResultFragment {
    private AiResultFragment() {
    }

    /** The number the text holds, or null when it is not one. */
    public static Double parsePrice(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
