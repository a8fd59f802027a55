/*
 * Wraps TopicDetailActivity.gotoPreviewPage as a one-argument Kotlin function, so code that only
 * holds a Function1 can open the preview page for an int position.
 */
package painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GotoPreviewAdapter extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object o) {
        // The boxed argument must be a Number; its int value is forwarded, and Unit is returned as
        // a Kotlin Unit function requires.
        invoke(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        TopicDetailActivity.access$gotoPreviewPage((TopicDetailActivity) receiver, i);
    }

    public GotoPreviewAdapter(Object o) {
        super(1, o, TopicDetailActivity.class, "gotoPreviewPage", "gotoPreviewPage(I)V", 0);
    }
}
