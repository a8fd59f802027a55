/*
 * Footer row of a load-more list that shows a progress bar and message for a LoadState. In
 * NET_ERROR it turns the message into a tap target that runs the adapter's retry callback through
 * onRetryClick. The adapter is held weakly, so the holder does not keep it alive. The layout must
 * contain the pb_loading and tv_message views looked up in the constructor.
 */
package app.ui.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

/**
 * Footer ViewHolder
 */
public final class FooterViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final WeakReference<LoadMoreAdapter<?>> adapterRef;
    public final ProgressBar progressBar;
    public final TextView messageView;

    public FooterViewHolder(View view, LoadMoreAdapter<?> adapter) {
        super(view);
        // Weak so a recycled holder cannot pin the adapter; onRetryClick copes with it being gone.
        this.adapterRef = new WeakReference<>(adapter);
        this.progressBar = view.findViewById(ResourceIds.pb_loading);
        this.messageView = view.findViewById(ResourceIds.tv_message);
    }

    public final void bindState(LoadState state) {
        // Holders are reused, so any earlier retry listener is dropped first; only NET_ERROR adds
        // one back, and no other state can then trigger a retry.
        this.messageView.setOnClickListener(null);
        switch (state) {
            case LOADING:
                this.progressBar.setVisibility(View.VISIBLE);
                this.messageView.setVisibility(View.VISIBLE);
                this.messageView.setText(this.itemView.getResources().getString(ResourceStrings.loading));
                break;
            case NO_DATA:
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setVisibility(View.VISIBLE);
                this.messageView.setText(this.itemView.getResources().getString(ResourceStrings.store_no_more));
                break;
            case NET_ERROR:
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setVisibility(View.VISIBLE);
                this.messageView.setText(this.itemView.getResources().getString(ResourceStrings.no_network));
                this.messageView.setOnClickListener(v -> onRetryClick(this, v));
                break;
            case COMPLETE:
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setVisibility(View.GONE);
                // Both views are hidden, but the text is still replaced, so a later visibility
                // change elsewhere would show the done string.
                this.messageView.setText(this.itemView.getResources().getString(ResourceStrings.done));
                break;
            case NONE:
                // NONE hides everything and keeps whatever text the holder had from its previous
                // state.
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setVisibility(View.GONE);
                break;
            default:

                break;
        }
    }

    /**
     * A tap does nothing when the adapter has been collected or has no retry callback; both are
     * checked before invoking.
     */
    public static final void onRetryClick(FooterViewHolder viewHolder, View view) {
        LoadMoreAdapter<?> adapter = viewHolder.adapterRef.get();
        if (adapter != null) {
            Function0 callback = adapter.getRetryCallback();
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
