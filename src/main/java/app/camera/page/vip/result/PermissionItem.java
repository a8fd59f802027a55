/*
 * A purchase result page whose content is a loaded image when an image URL exists, and an
 * animation otherwise. Its list is laid out vertically. Views are found by id through
 * findViewCached and kept in viewCache until onDestroyView clears them, so a later view hierarchy
 * is searched fresh.
 */
package app.camera.page.vip.result;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.LinkedHashMap;
import java.util.Map;

import painter.AnimatedIconView;

import app.camera.ui.StringDecoder;
import app.camera.ui.IdRes2;
import app.camera.res.text.RequestFilter;

public final class PermissionItem extends VipPurchaseFragment {

    /**
     * Maps a view id to its view; filled only by findViewCached and emptied by clearViews.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Shows the result image when there is one, otherwise plays the animation.
    @Override
    public void setupContent() {
        if (getImageUrl() != null) {
            ImageView bottomImg = (ImageView) findViewCached(IdRes2.ivDrawResult);
            if (bottomImg != null) {
                // Glide is bound to the ImageView itself, so the load is tied to that view's
                // lifecycle.
                Glide.with(bottomImg).load(getImageUrl()).into(bottomImg);
            }
        } else {
            AnimatedIconView animationView = (AnimatedIconView) findViewCached(IdRes2.lottieView);
            if (animationView != null) {
                animationView.setImageAssetsFolder(StringDecoder.transform(""));
                animationView.setAnimation(StringDecoder.transform(""));
                // The animation starts only when it is not already playing, so calling
                // setupContent again does not restart it.
                if (!animationView.isAnimating()) {
                    animationView.playAnimation();
                }
            }
        }
    }

    @Override
    public String getTitle() {
        return RequestFilter.getString(2131886573);
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Vertical and not reversed, so items run from top to bottom.
        return new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping views from the destroyed hierarchy stops a later lookup from returning them.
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
            // A null lookup is not cached, so it is tried again on the next call.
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
