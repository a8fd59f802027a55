/*
 * Binds PlaceholderItem rows into image tiles sized three to a row, where tapping any tile reports
 * the adapter's single PageState rather than the tapped item. onCreateItemViewHolder inflates each
 * row and CategoryHolder keeps its ImageView. bindItem then attaches a click listener, sizes the
 * image with fitToThirdWidth, and either loads the item's thumbnail URL with Glide or shows a flat
 * color when the URL is empty. The handler and the PageState are fixed at construction and shared
 * by every row.
 */
package app.feed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.math.PixelRounder;
import kotlin.jvm.internal.Lambda;

import app.ai.bean.PageState;
import app.ai.bean.PlaceholderItem;
import app.ui.carousel.SpanHelper;
import app.feed.util.app.DimensionUtils;
import app.feed.util.app.DimensionUtils2;
import app.ui.base.BaseRecyclerAdapter;

public final class CategoryAdapter extends BaseRecyclerAdapter<PlaceholderItem> {
    public final PageState category;
    /**
     * Passed as ratioHeight, with columns as ratioWidth, so every tile is 16/9 as tall as it is
     * wide.
     */
    public final int padding = 16;
    public final Function1<PageState, Unit> clickHandler;

    public final int columns = 9;

    public CategoryAdapter(Function1<? super PageState, Unit> clickHandler, PageState category) {
        // The unchecked cast holds because a handler that accepts any supertype of PageState also
        // accepts a PageState.
        this.clickHandler = (Function1<PageState, Unit>) clickHandler;
        this.category = category;
    }

    // Gives the click listener created in bindItem access to the handler
    public static final Function1 clickHandlerOf(CategoryAdapter adapter) {
        return adapter.clickHandler;
    }

    @Override
    public CategoryHolder onCreateItemViewHolder(ViewGroup group, int viewType) {
        // Passing attachToRoot as false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        return new CategoryHolder(LayoutInflater.from(group.getContext())
                .inflate(2131558495, group, false));
    }

    // Three images per row: width is a third of the screen minus margins, height follows the given ratio
    public final void fitToThirdWidth(ImageView view, int ratioWidth, int ratioHeight) {
        // With a 1080 px screen and dp values of 30 and 90, (1080 - (60 + 90)) / 3 + 10 gives 320
        // px.
        float itemWidth = (DimensionUtils2.screenWidth(view.getContext())
                - (DimensionUtils.dp(view.getContext(), 10.0F) * 2
                + DimensionUtils.dp(view.getContext(), 30.0F))) / 3 + 10;
        // Rounding comes before the integer multiply and divide, so the result truncates: 320 * 16
        // / 9 gives 568.
        int height = PixelRounder.round(itemWidth) * ratioHeight / ratioWidth;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = PixelRounder.round(itemWidth);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseHolder, int position) {
        CategoryHolder holder = (CategoryHolder) baseHolder;
        PlaceholderItem data = getData(position);
        if (data != null) {
            // Arity-one function object that captures the enclosing adapter, so it reads the
            // handler and category at tap time, not at bind time.
            final class ClickListener extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onClick((View) o);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    Function1 handler = CategoryAdapter.clickHandlerOf(CategoryAdapter.this);
                    // With a null handler, a tap does nothing.
                    if (handler != null) {
                        handler.invoke(CategoryAdapter.this.getCategory());
                    }
                }

                public ClickListener() {
                    super(1);
                }
            }
            // A new listener is set on every bind and replaces whatever the recycled view held.
            SpanHelper.instance.setClickHandler(holder.itemView, new ClickListener());
            fitToThirdWidth(holder.getThumbnail(), columns, padding);
            String url = data.getThumbnail();
            // getThumbnail must not return null. An empty string means no image, and the drawable
            // is cleared so a recycled view drops its old picture.
            if (url.length() == 0) {
                // No image: show a plain background instead
                holder.getThumbnail().setImageDrawable(null);
                holder.getThumbnail()
                        .setBackgroundColor(ContextCompat.getColor(holder.getThumbnail().getContext(),
                        2131099818));
            } else {
                // Clears any fallback color a recycled view still carries from an empty-URL item.
                holder.getThumbnail().setBackgroundColor(0);
                // Original bytes are cached on disk and the memory cache stays on. The same
                // drawable shows while loading and on failure, and centerCrop fills the sized
                // view.
                Glide.with(holder.getThumbnail().getContext())
                        .load(url)
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(ContextCompat.getDrawable(holder.getThumbnail().getContext(),
                        2131230971))
                        .placeholder(ContextCompat.getDrawable(holder.getThumbnail().getContext(),
                        2131230971))
                        .into(holder.getThumbnail());
            }
        }
    }

    public final PageState getCategory() {
        return category;
    }

    public static final class CategoryHolder extends BaseViewHolder {
        public final ImageView thumbnail;

        public CategoryHolder(View view) {
            super(view);

            View imageView = view.findViewById(R.id.image);
            this.thumbnail = (ImageView) imageView;
        }

        public final ImageView getThumbnail() {
            return this.thumbnail;
        }
    }
}
