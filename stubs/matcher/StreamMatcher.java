// Stand-in for the outside crash-rule matcher library (matcher), which cannot be had: rules are read from a
// stream, one regular expression a line ('#' starts a comment), and match when one of the values holds one.
package matcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StreamMatcher {
    private volatile List<Pattern> rules = new ArrayList<>();

    /** Replaces the rules with those of the stream. */
    public void apply(InputStream in, String name) throws IOException {
        List<Pattern> read = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                read.add(Pattern.compile(line));
            }
        }
        rules = read;
    }

    public boolean matches(ValueList values) {
        for (String value : values.getValues()) {
            for (Pattern rule : rules) {
                if (value != null && rule.matcher(value).find()) {
                    return true;
                }
            }
        }
        return false;
    }
}
