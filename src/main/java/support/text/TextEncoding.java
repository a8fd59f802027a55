package support.text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Hands on to kotlin.text.Charsets (Kotlin's default UTF-8 charset). */
public final class TextEncoding {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private TextEncoding() {
    }
}
