/*
 * A purchase page that lists its goods in a horizontal row and plays an animation when its content
 * is set up. The item decoration gives the two ends of the row wider outer margins than the inner
 * items. Views are found by id through findViewCached, which keeps them in viewCache.
 * onDestroyView empties that cache so a new view hierarchy is looked up fresh.
 */
package app.camera.page.vip.result;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import painter.AnimatedIconView;

import app.camera.ui.IdRes2;
import app.camera.ui.StringDecoder;
import app.camera.res.text.RequestFilter;
import app.launch.ExtraKeys;
import app.camera.common.display.DimensionUtils;

public final class AnalyticsTracker extends VipPurchaseFragment {

    /**
     * Maps a view id to its view; filled only by findViewCached and emptied by clearViews.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();



    // Wider outer margins for the first and the last item.
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Position 0 is checked first, so a row with a single item gets the first-item
                // margins.
                if (position == 0) {
                    outRect.left = DimensionUtils.dp(getContext(), 15F);
                    outRect.right = DimensionUtils.dp(getContext(), 5F);
                } else {
                    ExtraKeys goodsAdapter = getGoodsAdapter();
                    // The last index is the item count minus one; with 5 goods, position 4 gets
                    // 5dp on the left and 15dp on the right.
                    int goodsLastPosition = (goodsAdapter == null ? null : goodsAdapter.getItemCount()) - 1;
                    if (position == goodsLastPosition) {
                        outRect.left = DimensionUtils.dp(getContext(), 5F);
                        outRect.right = DimensionUtils.dp(getContext(), 15F);
                    } else {
                        // Inner items get 7.5dp on each side, so two neighbours sit 15dp apart,
                        // the same as the outer edge margins.
                        outRect.left = DimensionUtils.dp(getContext(), 7.5F);
                        outRect.right = DimensionUtils.dp(getContext(), 7.5F);
                    }
                }
            }
        };
    }

    @Override
    public void setupContent() {
        AnimatedIconView animationView = (AnimatedIconView) findViewCached(IdRes2.lottieView);
        if (animationView != null) {
            animationView.setImageAssetsFolder(StringDecoder.transform(""));
            animationView.setAnimation(StringDecoder.transform(""));
            // Starting only when idle means a repeated setupContent does not restart a running
            // animation.
            if (!animationView.isAnimating()) {
                animationView.playAnimation();
            }
        }
    }

    @Override
    public String getTitle() {
        return RequestFilter.getTextRes(2131887017);
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Horizontal and not reversed, so the first item is at the left edge, where the decoration
        // puts the 15dp margin.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy that was just destroyed, so clearing them makes the
        // next lookup search the new root.
        clearViews();
    }

    // Looks a view up in the fragment's root once and caches it by id.
    @Override
    public View findViewCached(int id) {
        Map<Integer, View> viewMap = this.viewCache;
        View cachedView = viewMap.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            View viewNullable = rootView == null ? null : rootView.findViewById(id);
            // Only found views are stored, so a miss is retried on the next call, whether there
            // was no root view yet or no match.
            if (viewNullable != null) {
                viewMap.put(id, viewNullable);
            }
            cachedView = viewNullable;
        }
        return cachedView;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }
}
