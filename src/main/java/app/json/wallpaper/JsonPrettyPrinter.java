/*
 * Indents JSON text in a single character pass: a line break and one more tab follow an opening
 * bracket, a line break and one fewer tab precede a closing one, and unescaped commas break the
 * line at the current depth. For example, {"a":1,"b":[2]} becomes {, tab "a":1,, tab "b":[, two
 * tabs 2, tab ], } on six lines.
 */
package app.json.wallpaper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class JsonPrettyPrinter {
    @NonNull
    public static String format(@Nullable String raw) {
        // Null and empty input both give an empty string.
        if (raw == null || "".equals(raw)) return "";
        StringBuilder sb = new StringBuilder();
        int indent = 0;
        char lastChar = 0;
        for (int i = 0; i < raw.length(); i++) {
            char ch = raw.charAt(i);
            switch (ch) {
                case '{':
                case '[':
                    sb.append(ch).append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // Depth drops before indenting so the closer lines up with the line that
                    // opened it; unmatched closers push depth below zero, which appendIndent
                    // renders as no tabs.
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(ch);
                    break;
                case ',':
                    sb.append(ch);
                    // an escaped comma does not start a new line
                    if (lastChar != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;
                default:
                    sb.append(ch);
                    break;
            }
            // Kept only so the comma case can look one character back.
            lastChar = ch;
        }
        return sb.toString();
    }

    /**
     * Writes one tab per level; a zero or negative level writes nothing.
     */
    public static void appendIndent(StringBuilder sb, int level) {
        for (int n = 0; n < level; n++) sb.append('\t');
    }
}
