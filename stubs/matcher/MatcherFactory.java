// Stand-in for the outside crash-rule matcher library (matcher), which cannot be had: makes an empty matcher.
package matcher;

public final class MatcherFactory {
    private MatcherFactory() {
    }

    public static StreamMatcher create() {
        return new StreamMatcher();
    }
}
