/*
 * A stateless one-argument function object, shared through INSTANCE, that casts its argument to
 * ItemModel, hands it to onItemClick and returns Unit.
 */
package app.share.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.item.RequestFilter.ItemModel;

public final class PreviewCallback extends Lambda implements Function1 {
    public static final PreviewCallback INSTANCE = new PreviewCallback();

    @Override
    public Object invoke(Object p1) {
        onItemClick((ItemModel) p1);
        return Unit.INSTANCE;
    }

    public PreviewCallback() {
        super(1);
    }

    public final void onItemClick(ItemModel itemModel) {
    }
}
