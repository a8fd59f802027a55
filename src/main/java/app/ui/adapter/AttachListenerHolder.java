/*
 * Binds an item layout whose view invokes a supplied callback each time it is attached to a
 * window, through one listener instance shared by all views this binder binds.
 */
package app.ui.adapter;

import android.view.View;
import android.view.View.OnAttachStateChangeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.model.ItemViewHolder;
import app.ui.model.ItemBinder;

public final class AttachListenerHolder extends ItemBinder<Object> {
    public final Function0<Unit> callback;

    private final OnAttachStateChangeListener attachListener = new OnAttachStateChangeListener() {
        // Detaching is ignored.
        public void onViewDetachedFromWindow(View v) {
        }

        public void onViewAttachedToWindow(View v) {
            AttachListenerHolder.this.getCallback().invoke();
        }
    };

    @Override
    public int getLayoutId() {
        return 2131558470;
    }

    @Override
    public void bind(Object item, ItemViewHolder holder) {
        // Removing first keeps a rebound, recycled view from holding the same listener twice, so
        // the callback runs once per attach.
        holder.itemView.removeOnAttachStateChangeListener(attachListener);
        holder.itemView.addOnAttachStateChangeListener(attachListener);
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public AttachListenerHolder(Function0<Unit> callback) {
        this.callback = callback;
    }
}
