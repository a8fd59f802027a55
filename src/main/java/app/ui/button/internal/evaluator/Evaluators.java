package app.ui.button.internal.evaluator;

/**
 * Value evaluators for button animations.
 */
public final class Evaluators {
    private Evaluators() {
    }

    /** Maps a scroll or drag offset to a value between startValue and endValue. */
    public interface OffsetEvaluator {
        int evaluate(int startValue, int endValue, int maxOffset, int offset, int startOffset, int endOffset);
    }
}
