package u91au93fu93f.u915u91au94du924;

/** Hands on to kotlin.text.StringsKt (isBlank). */
public final class u924u93f_2 {
    private u924u93f_2() {
    }

    /** isBlank */
    public static boolean क््च(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
