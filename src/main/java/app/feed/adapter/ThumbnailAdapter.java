/*
 * Binds PlaceholderItem rows into image tiles sized two to a row, and reports a tapped tile's
 * adapter position to the handler given at construction. onCreateItemViewHolder inflates each row
 * and ThumbnailHolder keeps its ImageView. bindItem attaches the click listener, sizes the image
 * with fitToHalfWidth, and then either loads the thumbnail URL with Glide or shows a flat color
 * when the URL is empty. getItemId makes each row's id equal to its position.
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

import app.ai.bean.PlaceholderItem;
import app.ui.carousel.SpanHelper;
import app.feed.util.app.DimensionUtils;
import app.feed.util.app.DimensionUtils2;
import app.ui.base.BaseRecyclerAdapter;

public final class ThumbnailAdapter extends BaseRecyclerAdapter<PlaceholderItem> {
    public final int columns = 9;
    /**
     * Passed as ratioHeight, with columns as ratioWidth, giving tiles that are 16/9 as tall as
     * they are wide.
     */
    public final int padding = 16;
    public final Function1<Integer, Unit> clickHandler;

    public ThumbnailAdapter(Function1<? super Integer, Unit> clickHandler) {
        // The unchecked cast holds because a handler that accepts any supertype of Integer also
        // accepts an Integer.
        this.clickHandler = (Function1<Integer, Unit>) clickHandler;
    }

    // Gives the click listener created in bindItem access to the handler
    public static final Function1 clickHandlerOf(ThumbnailAdapter adapter) {
        return adapter.clickHandler;
    }

    // Two images per row: width is half the screen minus margins, height follows the given ratio
    public final void fitToHalfWidth(ImageView view, int ratioWidth, int ratioHeight) {
        float screenWidth = DimensionUtils2.screenWidth(view.getContext());
        float margin = DimensionUtils.dp(view.getContext(), 10.0F);
        float perRow = 2;
        // With a 1080 px screen, a margin of 30 and dp(20) of 60, (1080 - (60 + 60)) / 2 gives 480
        // px.
        float itemWidth = (screenWidth - (margin * perRow + DimensionUtils.dp(view.getContext(), 20.0F))) / perRow;
        // The integer multiply and divide truncate: 480 * 16 / 9 gives 853.
        int height = PixelRounder.round(itemWidth) * ratioHeight / ratioWidth;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = PixelRounder.round(itemWidth);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseHolder, int position) {
        ThumbnailHolder holder = (ThumbnailHolder) baseHolder;
        PlaceholderItem data = getData(position);
        if (data != null) {
            // Arity-one function object that captures the adapter and the bound position for use
            // when the tile is tapped.
            final class ClickListener extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onClick((View) o);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    // position is the value captured when this row was last bound, so the handler
                    // receives that index.
                    ThumbnailAdapter.clickHandlerOf(ThumbnailAdapter.this).invoke(position);
                }

                public ClickListener() {
                    super(1);
                }
            }
            // Each bind installs a new listener, so a recycled view reports the position it was
            // most recently bound to.
            SpanHelper.instance.setClickHandler(holder.itemView, new ClickListener());
            fitToHalfWidth(holder.getThumbnail(), columns, padding);
            String url = data.getThumbnail();
            // getThumbnail must not return null. An empty string means no image, and clearing the
            // drawable stops a recycled view from showing the previous item's picture.
            if (url.length() == 0) {
                // No image: show a plain background instead
                holder.getThumbnail().setImageDrawable(null);
                holder.getThumbnail()
                        .setBackgroundColor(ContextCompat.getColor(holder.getThumbnail().getContext(),
                        2131099818));
            } else {
                // Clears any fallback color left on a recycled view by an empty-URL item.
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

    @Override
    public ThumbnailHolder onCreateItemViewHolder(ViewGroup group, int viewType) {
        return new ThumbnailHolder(LayoutInflater.from(group.getContext())
                .inflate(2131558495, group, false));
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item that moves to another index gets a different id.
        return position;
    }

    public static final class ThumbnailHolder extends BaseViewHolder {
        public final ImageView thumbnail;

        public ThumbnailHolder(View view) {
            super(view);
            // The inflated layout needs an ImageView with id image; any other view type there
            // fails the cast.
            View imageView = view.findViewById(R.id.image);
            this.thumbnail = (ImageView) imageView;
        }

        public final ImageView getThumbnail() {
            return this.thumbnail;
        }
    }
}
