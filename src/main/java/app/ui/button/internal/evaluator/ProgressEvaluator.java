package app.ui.button.internal.evaluator;

public class ProgressEvaluator implements Evaluators.OffsetEvaluator {
    // Linearly maps offset from [startOffset, endOffset] onto [startValue, endValue], clamped at both ends.
    @Override
    public int evaluate(int startValue, int endValue, int maxOffset, int offset, int startOffset, int endOffset) {
        if (offset >= endOffset) {
            return endValue;
        } else if (offset > startOffset){
            // Example: values 0..100 over offsets 10..60 at offset 35 gives 50, truncated toward
            // zero. Reaching here means startOffset < offset < endOffset, so the divisor is
            // positive.
            return (int) ((startValue + (offset - startOffset) * 1f / (endOffset - startOffset) * (endValue - startValue)));
        }
        return startValue;
    }
}
