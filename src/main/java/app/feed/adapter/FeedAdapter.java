/*
 * Binds a mixed list of feed items into a RecyclerView, one view type per item class.
 * getItemViewType picks the type, onCreateItemViewHolder inflates the matching holder, and
 * bindItem casts the holder back and dispatches to bindArticle, bindCard or the inline banner
 * load. rangeStart and rangeEnd are shared state: setRange writes them and requests rebinds, and
 * bindArticle reads them to decide whether a PainterView renders at once. Image views store the
 * last bound banner id in their tag, so a recycled holder can tell whether it is showing a
 * different item.
 */
package app.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jpush.client.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import org.jetbrains.annotations.NotNull;

import painter.PainterView;

import common.text.StringExtensionsKt;
import common.core.util.TextUtils2;
import common.math.PixelRounder;

import app.ai.bean.ActionItem;
import app.feed.bean.CardInfo;
import app.feed.bean.PermissionItem;
import app.feed.util.app.DimensionUtils;
import app.feed.util.app.DimensionUtils2;
import app.ui.base.BaseRecyclerAdapter;

/**
 * Mixed feed adapter: view type 0 is a {@link CardInfo}, 1 a {@link PermissionItem},
 * 2 a banner ({@link ActionItem}) and anything else shows the loading footer.
 */
public final class FeedAdapter extends BaseRecyclerAdapter<Object>{
    /**
     * Inclusive bounds of the positions whose cards render immediately. Both start at -1, so
     * before setRange is called no position passes the check in bindArticle.
     */
    public int rangeStart = -1;
    public int rangeEnd = -1;

    /**
     * A null item also fails every instanceof check and falls through to 3, so it gets the loading
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);
        // These type numbers must match onCreateItemViewHolder and the casts in bindItem.
        return item instanceof CardInfo ? 0
                : item instanceof PermissionItem ? 1
                : item instanceof ActionItem ? 2 : 3;
    }

    public final void bindArticle(
            @NotNull ArticleViewHolder viewHolder, @NotNull CardInfo info, int pos) {
        final View overlay = viewHolder.getOverlay();
        // The null check comes first because comparing the boxed Integer with -1 unboxes it, which
        // would throw on null.
        final Integer bannerId = info.getBannerId();
        // A banner id of -1 only shows and tints the overlay and returns, so the image, card and title keep
        // whatever this recycled holder showed before.
        if (bannerId != null && bannerId == -1) {
            overlay.setVisibility(View.VISIBLE);
            viewHolder.getOverlay().setBackgroundColor(ContextCompat.getColor(viewHolder.getOverlay().getContext(), 2131099818));
            return;
        }
        overlay.setVisibility(View.GONE);
        // Both strings must be non-null and non-empty to use the PainterView; an image without a
        // title takes the plain ImageView branch instead.
        final boolean hasImageAndTitle = null != info.getImageUrl() && info.getImageUrl().length()>0
                && null != info.getTitle() && info.getTitle().length()>0;
        if (hasImageAndTitle) {
            final PainterView imageView = viewHolder.getCard();
            // only items inside the current visible range are rendered right away
            boolean isRender = pos <= rangeEnd && rangeStart <= pos;
            setRatioSize(imageView, info.getRatio());
            imageView.setBackgroundColor(ContextCompat.getColor(imageView.getContext(), 2131099818));
            // The tag holds the banner id from this view's previous bind. It is null on a fresh
            // holder, so nothing is cleared then. When TextUtils2.isSame reports a different id,
            // the old left and right drawables are dropped before the new render.
            if(imageView.getTag() != null && !TextUtils2.isSame(info.getBannerId(), imageView.getTag())) {
                imageView.setDrawableLeft(null);
                imageView.setDrawableRight(null);
            }
            // setRatioSize above only changes layout params, so the size is read from them;
            // getWidth and getHeight still report the last laid-out size, which is 0 before the first layout.
            imageView.render(info.getImageUrl(), info.getTitle(), imageView.getLayoutParams().width,
                    imageView.getLayoutParams().height, isRender);
            // The tag is stored after rendering so the next bind of this recycled view can compare
            // against it.
            imageView.setTag(info.getBannerId());
            imageView.setVisibility(View.VISIBLE);

            // Hidden so that only the PainterView shows for this item.
            viewHolder.getImageView().setVisibility(View.GONE);
        } else {
            if (null != info.getImageUrl() && info.getImageUrl().length()>0) {
                final ImageView imageView = viewHolder.getImageView();
                setRatioSize(imageView, info.getRatio());
                // This uses the same tag comparison as the card branch, clearing the old bitmap so
                // a different item's image does not linger while Glide loads.
                if(imageView.getTag() != null && !TextUtils2.isSame(info.getBannerId(), imageView.getTag())) {
                    imageView.setImageDrawable(null);
                }
                imageView.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.DATA caches the fetched source data. The same drawable serves
                // as both the placeholder and the error image.
                Glide.with(imageView.getContext()).load(info.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(ContextCompat.getDrawable(imageView.getContext(), 2131230971))
                        .placeholder(ContextCompat.getDrawable(imageView.getContext(), 2131230971))
                        .into(imageView);
                imageView.setTag(info.getBannerId());

                viewHolder.getCard().setVisibility(View.GONE);
            }

        }
        ((ArticleViewHolder) viewHolder).getTitleView().setText(info.getDescription());
    }

    /**
     * Sizes the view to one of two columns across the screen and sets its height
     * from the given width/height ratio (1 when none is given).
     */
    public final void setRatioSize(View view, Float ratio) {
        // Example: a screen width of 1080 with the three DimensionUtils.dp results summing to 120
        // gives (1080 - 120) / 2 = 480. With a rounded width of 480 and a ratio of 1.5, the height
        // is 320.
        float width = DimensionUtils2.screenWidth(view.getContext());
        float paddingX = DimensionUtils.dp(view.getContext(), 10)
                + DimensionUtils.dp(view.getContext(), 10) + DimensionUtils.dp(view.getContext(), 20);
        width = ((width - paddingX) / 2f); // 两列
        float height = (PixelRounder.round(width) / (ratio == null ? 1 : ratio));
        // The existing params are mutated and then set again so the view requests a new layout.
        // This relies on the view already having layout params, which views inflated with a parent
        // have.
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) PixelRounder.round(width);
        params.height = (int) PixelRounder.round(height);
        view.setLayoutParams(params);
    }

    /**
     * The bounds are stored even when they fail the checks below, so bindArticle uses them on
     * later binds regardless. Only a non-negative start that does not exceed the end triggers
     * rebinds.
     */
    public final void setRange(int from, int to) {
        rangeStart = from;
        rangeEnd = to;
        if(rangeStart < 0) return;
        if(rangeStart < 0 || rangeStart > rangeEnd) return;
        for (int i = rangeStart; i <= rangeEnd ; i++) {
            // Each position in the inclusive range is notified with its own index as the payload.
            // For example, setRange(2, 4) notifies 2, 3 and 4.
            notifyItemChanged(i, i);
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // A null entry leaves the holder as it was. Items of none of the three classes, such as
        // the loading footer, bind nothing here.
        final Object data = getData(position);
        if (data == null) return;
        if (data instanceof CardInfo) {
            bindArticle((ArticleViewHolder) holder, (CardInfo) data, position);
        } else if (data instanceof PermissionItem) {
            bindCard(holder, (PermissionItem) data);
        } else if (data instanceof ActionItem) {
            // The cast holds because getItemViewType maps ActionItem to type 2, and type 2 always
            // creates a BannerViewHolder.
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            ImageView ivBanner = bannerViewHolder.getBannerImage();
            // The image is loaded as a bitmap, center-cropped first and then given rounded corners
            // whose radius comes from DimensionUtils.dpToPxInt with 10. The transforms are applied
            // in that order.
            Glide.with(ivBanner.getContext())
                    .asBitmap()
                    .load(((ActionItem) data).getIconUrl())
                    .transform(new CenterCrop(), new RoundedCorners(
                            DimensionUtils.dpToPxInt(ivBanner.getContext(), 10)))
                    .into(ivBanner);
        }
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            // The layout is inflated against the parent with attachToRoot false, so it gets the
            // parent's layout params while RecyclerView does the attaching.
            return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    2131558465, parent, false));
        }
        if (viewType == 1) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    2131559138, parent, false));
        }
        if (viewType == 2) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(
                    2131559137, parent, false);
            // If no RecyclerView is attached, the expression is null and both instanceof checks
            // fail, so the inflated params are kept. In a grid, new StaggeredGridLayoutManager
            // params replace them and set full span, which lets the banner cover every column of a
            // staggered grid.
            final boolean isGrid = (getRecyclerView() == null ? null : getRecyclerView().getLayoutManager()) instanceof StaggeredGridLayoutManager
                    || (getRecyclerView() == null ? null : getRecyclerView().getLayoutManager()) instanceof GridLayoutManager;
            if (isGrid) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            }
            return new BannerViewHolder(view);
        }
        // Type 3, and any other number, gets the loading footer, which receives the same full-span
        // treatment in a grid.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                2131559086, parent, false);
        final boolean isGrid = (getRecyclerView() == null ? null : getRecyclerView().getLayoutManager()) instanceof StaggeredGridLayoutManager
                || (getRecyclerView() == null ? null : getRecyclerView().getLayoutManager()) instanceof GridLayoutManager;
        if (isGrid) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        }
        return new LoadingViewHolder(view);
    }

    /**
     * The cast holds because PermissionItem maps to type 1, which creates a CardViewHolder.
     */
    public final void bindCard(@NotNull BaseViewHolder holder, @NotNull PermissionItem item) {
        final CardViewHolder viewHolder = (CardViewHolder) holder;

        viewHolder.getTitleView().setText(item.getTitle());
        viewHolder.getSubtitleView().setText(item.getSubTitle());
        final ImageView ivIcon = viewHolder.getIconView();
        final Context context = viewHolder.getIconView().getContext();
        final String type = item.getIconType();
        // Surrounding whitespace is ignored, so " 2" selects the same icon as "2". Null and
        // unknown codes both clear the icon.
        final String trimmedType = type == null ? null : StringExtensionsKt.trim(type).toString();
        if (trimmedType == null) {
            ivIcon.setImageDrawable(null);
        } else {
            switch (trimmedType) {
                case "0": ivIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231603));break;
                case "1": ivIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231606));break;
                case "2": ivIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231605));break;
                case "3": ivIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231604));break;
                default: ivIcon.setImageDrawable(null);break;
            }
        }

        // With no image URL, a color of 0 is treated as absent and leaves the current background
        // untouched. That includes any background left over from a recycled holder's previous
        // item.
        if (item.getImageUrl() == null || item.getImageUrl().length()==0) {
            if(item.getColor() != 0) {
                viewHolder.getBackgroundView().setBackgroundColor(item.getColor());
            }
        } else {
            // Passing the view to Glide.with ties the request to that view, and the loaded image
            // replaces any previous background image.
            Glide.with(viewHolder.getBackgroundView())
                    .load(item.getImageUrl())
                    .into(viewHolder.getBackgroundView());
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position itself, so an item's id changes whenever it moves to
        // another position.
        return position;
    }

    /**
     * Looks up the title, plain image, overlay and PainterView once, when the holder is created,
     * so bindArticle can reuse them on every bind.
     */
    public static final class ArticleViewHolder extends BaseViewHolder {
        public final @NotNull TextView titleView;
        public final @NotNull ImageView imageView;
        public final @NotNull View overlay;
        public final @NotNull PainterView card;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_2);
            imageView = itemView.findViewById(R.id.image);
            overlay = itemView.findViewById(R.id.overlay);
            card = itemView.findViewById(R.id.card);
        }

        public final @NotNull TextView getTitleView() {
            return this.titleView;
        }

        public final @NotNull ImageView getImageView() {
            return this.imageView;
        }

        public final @NotNull PainterView getCard() {
            return this.card;
        }

        public final @NotNull View getOverlay() {
            return this.overlay;
        }
    }

    /**
     * Caches the background, title, subtitle and icon views that bindCard fills.
     */
    public static final class CardViewHolder extends BaseViewHolder {
        public final @NotNull ImageView backgroundView;
        public final @NotNull TextView titleView;
        public final @NotNull TextView subtitleView;
        public final @NotNull ImageView iconView;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.background);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            iconView = itemView.findViewById(R.id.icon);
        }

        public final @NotNull TextView getTitleView() {
            return this.titleView;
        }

        public final @NotNull ImageView getIconView() {
            return this.iconView;
        }

        public final @NotNull ImageView getBackgroundView() {
            return this.backgroundView;
        }

        public final @NotNull TextView getSubtitleView() {
            return this.subtitleView;
        }

    }

    /**
     * Holds the single image that bindItem loads the banner icon into.
     */
    public static final class BannerViewHolder extends BaseViewHolder {
        public final @NotNull ImageView bannerImage;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.banner_image);
        }

        public final @NotNull ImageView getBannerImage() {
            return this.bannerImage;
        }
    }

    /**
     * Binds nothing. It exists only so the footer layout gets a holder of its own type.
     */
    public static final class LoadingViewHolder extends BaseViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
