/*
 * Builds a share preview screen from a ShareInfoEntity and two flags passed in the fragment's
 * arguments. onViewCreated reads the arguments and copies author, description, cover URLs,
 * category and ratio out of the entity's CreateResult. It then picks a square, vertical or
 * landscape layout by comparing ratio with PictureRatio values, and fills it with Glide image
 * loads, a description text or an item grid. When category is 1, setupRecycler gets a
 * PreviewViewModel, observes its item LiveData and then calls init, and each emission reaches the
 * adapter through updateAdapter. View lookups go through findView, which caches views by id until
 * onDestroyView clears the cache. A hosting SharePictureActivity is told about an empty multiple
 * share, or otherwise handed the root layout at the end.
 */
package app.share.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import painter.SharePictureActivity;

import app.model.CreateResult;
import app.model.PictureRatio;
import app.model.ShareInfoEntity;
import app.ui.model.MultiTypeAdapter;
import app.share.delegate.ClickableItemDelegate;
import app.share.base.BaseViewFragment;
import app.share.util.BlurUtils;
import app.share.res.IdRes2;
import app.item.RequestFilter.ItemModel;
import app.share.viewmodel.PreviewViewModel;

public final class ShareDetailFragment extends BaseViewFragment {

    /**
     * Static entry point for making configured instances; newInstance writes the argument keys
     * that onViewCreated reads.
     */
    public static final Factory factory = new Factory(null);

    /**
     * Single adapter shared by whichever recycler setupRecycler is given; its only delegate, for
     * ItemModel, is registered in the constructor.
     */
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Id-to-view cache filled lazily by findView and emptied in onDestroyView, so views from a
     * destroyed view hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Assigned only in setupRecycler; updateAdapter throws if an update arrives while it is still
     * null.
     */
    public PreviewViewModel viewModel;
    public String author;
    public String description;
    public String originUrl;
    public String phoneCover;
    /**
     * Parsed from the CreateResult ratio string; null when that string is absent or not an
     * integer, and then none of the three layouts is shown.
     */
    public Integer ratio;
    public boolean isMultiple;
    public ShareInfoEntity shareInfo;
    /**
     * When true, the vertical layout's non-cover path hides the share info panel, the work detail
     * panel and the author text.
     */
    public boolean isOnlySavePic;

    /**
     * A value of 0 shows description as plain text and a value of 1 shows it as an item grid; any
     * other value, or null, shows neither.
     */
    public Integer category;

    public ShareDetailFragment() {
        super();
        // Each ItemModel row is drawn by ClickableItemDelegate, with clicks routed to the shared
        // PreviewCallback.
        adapter.register(ItemModel.class, new ClickableItemDelegate(PreviewCallback.INSTANCE));
    }

    /**
     * Runs for each LiveData emission but ignores the emitted list: it rebuilds the items from
     * description through the view model and redraws the whole adapter. It returns without
     * touching the adapter when description is null.
     */
    public static final void updateAdapter(ShareDetailFragment fragment, List<? extends Object> sources) {
        if (fragment.description == null) {
            return;
        }
        // If viewModel is still null here, the call throws UninitializedPropertyAccessException
        // naming the property.
        PreviewViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        List<ItemModel> items = viewModel.createItems(fragment.description);
        fragment.adapter.updateItems(items);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments both flags keep their current values and shareInfo stays as it was,
        // which is null on a fresh instance.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.isMultiple = arguments.getBoolean("intentKeyIsMultiple", false);
            this.isOnlySavePic = arguments.getBoolean("isOnlySavePic", false);
            Serializable serializable = arguments.getSerializable("intentKeyShareInfo");
            // A value of another type under this key is treated as absent rather than failing on a
            // cast.
            this.shareInfo = serializable instanceof ShareInfoEntity ? (ShareInfoEntity) serializable : null;
        }
        ShareInfoEntity shareInfoEntity = this.shareInfo;
        // Each copied field is null when the entity has no CreateResult; when shareInfo itself is
        // null, none of these fields is assigned.
        if (shareInfoEntity != null) {
            this.author = shareInfoEntity.getAuthor();
            CreateResult result = shareInfoEntity.getCreateResult();
            this.description = result == null ? null : result.getDescription();
            CreateResult result2 = shareInfoEntity.getCreateResult();
            this.phoneCover = result2 == null ? null : result2.getPhoneCover();
            CreateResult result3 = shareInfoEntity.getCreateResult();
            this.originUrl = result3 == null ? null : result3.getOriginUrl();
            CreateResult result4 = shareInfoEntity.getCreateResult();
            this.category = result4 == null ? null : result4.getCategory();
            CreateResult result5 = shareInfoEntity.getCreateResult();
            String ratio = result5 == null ? null : result5.getRatio();
            // toIntOrNull gives null for non-numeric text such as "abc", so a malformed ratio
            // falls through all three layout branches.
            this.ratio = ratio == null ? null : StringsKt.toIntOrNull(ratio);
        }
        // A multiple share without any picture has nothing to show
        if (this.isMultiple) {
            String str2 = this.phoneCover;
            if (str2 == null || str2.length() == 0) {
                String str3 = this.originUrl;
                if (str3 == null || str3.length() == 0) {
                    // The host is told only when it is a SharePictureActivity; either way the
                    // method returns before any layout is made visible and before loadUrl is
                    // called.
                    FragmentActivity activity = getActivity();
                    SharePictureActivity activity2;
                    if (activity instanceof SharePictureActivity) {
                        activity2 = (SharePictureActivity) activity;
                    } else {
                        activity2 = null;
                    }
                    if (activity2 != null) {
                        activity2.onEmptyShare(null);
                    }
                    return;
                }
            }
        }
        // A ratio equal to the SQUARE, VERTICAL or LANDSCAPE value selects that layout; any other
        // value, or null, leaves all three hidden but still reaches loadUrl below.
        Integer num = this.ratio;
        int value = PictureRatio.SQUARE.getValue();
        if (num != null && num.intValue() == value) {
            String str4 = this.phoneCover;
            // Cover-only mode needs a single share and a non-empty phoneCover; a multiple share,
            // or a missing cover, loads originUrl and phoneCover into two separate images. In
            // setVisibility, 0 is View.VISIBLE and 8 is View.GONE.
            if (!this.isMultiple && !(str4 == null || str4.length() == 0)) {
                // Single share with a cover: cover only, blurred copy as background
                loadBlurred((AppCompatImageView) findView(IdRes2.square_img));
                ((ConstraintLayout) findView(IdRes2.square_layout)).setVisibility(0);
                ((AppCompatImageView) findView(IdRes2.square_origin_img)).setVisibility(8);
                ((AppCompatImageView) findView(IdRes2.square_img)).setVisibility(0);
            } else {
                Glide.with(this).load(this.originUrl).into((AppCompatImageView) findView(IdRes2.square_origin_img));
                Glide.with(this).load(this.phoneCover).into((AppCompatImageView) findView(IdRes2.square_img));
                ((ConstraintLayout) findView(IdRes2.square_layout)).setVisibility(0);
                ((AppCompatImageView) findView(IdRes2.square_img)).setVisibility(0);
                ((AppCompatImageView) findView(IdRes2.square_origin_img)).setVisibility(0);
            }
            // Category decides how description appears: 0 as plain text and 1 as a grid built from
            // the view model.
            Integer num2 = this.category;
            if (num2 != null && num2.intValue() == 0) {
                ((AppCompatTextView) findView(IdRes2.square_description)).setText(this.description);
                ((AppCompatTextView) findView(IdRes2.square_description)).setVisibility(0);
                Log.d("tag---", "category = " + this.category);
            } else if (num2 != null && num2.intValue() == 1) {
                setupRecycler((RecyclerView) findView(IdRes2.square_recycler_view));
            }
            String str5 = this.author;
            // The author label is set only for a non-empty author and gets an "@ " prefix, so an
            // author "abc" shows as "@ abc".
            if (!(str5 == null || str5.length() == 0)) {
                AppCompatTextView appCompatTextView12 = (AppCompatTextView) findView(IdRes2.square_authorTv);
                String str6 = this.author;
                appCompatTextView12.setText("@ " + str6);
            }
            ((LinearLayout) findView(IdRes2.square_work_detail)).setVisibility(0);
        } else {
            int value2 = PictureRatio.VERTICAL.getValue();
            if (num != null && num.intValue() == value2) {
                String str7 = this.phoneCover;
                // Unlike the square and landscape layouts, the vertical cover-only path loads the
                // blurred cover into vertical_origin_img and hides vertical_img.
                if (!this.isMultiple && !(str7 == null || str7.length() == 0)) {
                    loadBlurred((AppCompatImageView) findView(IdRes2.vertical_origin_img));
                    ((ConstraintLayout) findView(IdRes2.vertical_layout)).setVisibility(0);
                    ((AppCompatImageView) findView(IdRes2.vertical_img)).setVisibility(8);
                    ((AppCompatImageView) findView(IdRes2.vertical_origin_img)).setVisibility(0);
                    Integer num3 = this.category;
                    if (num3 != null && num3.intValue() == 0) {
                        ((AppCompatTextView) findView(IdRes2.vertical_description)).setText(this.description);
                        ((AppCompatTextView) findView(IdRes2.vertical_description)).setVisibility(0);
                    } else if (num3 != null && num3.intValue() == 1) {
                        setupRecycler((RecyclerView) findView(IdRes2.vertical_recycler_view));
                    }
                    String str = this.author;
                    if (!(str == null || str.length() == 0)) {
                        ((AppCompatTextView) findView(IdRes2.vertical_authorTv)).setText("@ " + this.author);
                    }
                    ((LinearLayout) findView(IdRes2.vertical_work_detail)).setVisibility(0);
                } else {
                    // On this path the unblurred cover never fills bg_img_view; only its blurred
                    // copy does. This path shows neither the description nor the grid, whatever
                    // category holds.
                    loadBlurredBackground();
                    Glide.with(this).load(this.originUrl).into((AppCompatImageView) findView(IdRes2.vertical_origin_img));
                    Glide.with(this).load(this.phoneCover).into((AppCompatImageView) findView(IdRes2.vertical_img));
                    ((ConstraintLayout) findView(IdRes2.vertical_layout)).setVisibility(0);
                    ((AppCompatImageView) findView(IdRes2.vertical_img)).setVisibility(0);
                    ((AppCompatImageView) findView(IdRes2.vertical_origin_img)).setVisibility(0);
                    ((ConstraintLayout) findView(IdRes2.share_info)).setVisibility(this.isOnlySavePic ? 8 : 0);
                    if (!this.isOnlySavePic) {
                        String str8 = this.author;
                        if (!(str8 == null || str8.length() == 0)) {
                            ((AppCompatTextView) findView(IdRes2.vertical_authorTv)).setText("@ " + this.author);
                        }
                    }
                    ((LinearLayout) findView(IdRes2.vertical_work_detail)).setVisibility(this.isOnlySavePic ? 8 : 0);
                }
            } else {
                int value3 = PictureRatio.LANDSCAPE.getValue();
                // The landscape layout follows the same steps as the square one, using its own
                // view ids.
                if (num != null && num.intValue() == value3) {
                    String str10 = this.phoneCover;
                    if (!this.isMultiple && !(str10 == null || str10.length() == 0)) {
                        loadBlurred((AppCompatImageView) findView(IdRes2.landscape_img));
                        ((ConstraintLayout) findView(IdRes2.landscape_layout)).setVisibility(0);
                        ((AppCompatImageView) findView(IdRes2.landscape_img)).setVisibility(0);
                        ((AppCompatImageView) findView(IdRes2.landscape_origin_img)).setVisibility(8);
                    } else {
                        Glide.with(this).load(this.originUrl).into((AppCompatImageView) findView(IdRes2.landscape_origin_img));
                        Glide.with(this).load(this.phoneCover).into((AppCompatImageView) findView(IdRes2.landscape_img));
                        ((ConstraintLayout) findView(IdRes2.landscape_layout)).setVisibility(0);
                        ((AppCompatImageView) findView(IdRes2.landscape_img)).setVisibility(0);
                        ((AppCompatImageView) findView(IdRes2.landscape_origin_img)).setVisibility(0);
                    }
                    Integer num4 = this.category;
                    if (num4 != null && num4.intValue() == 0) {
                        ((AppCompatTextView) findView(IdRes2.landscape_description)).setText(this.description);
                        ((AppCompatTextView) findView(IdRes2.landscape_description)).setVisibility(0);
                    } else if (num4 != null && num4.intValue() == 1) {
                        setupRecycler((RecyclerView) findView(IdRes2.landscape_recycler_view));
                    }
                    String str11 = this.author;
                    if (!(str11 == null || str11.length() == 0)) {
                        AppCompatTextView appCompatTextView16 = (AppCompatTextView) findView(IdRes2.landscape_authorTv);
                        String str12 = this.author;
                        appCompatTextView16.setText("@ " + str12);
                    }
                    ((LinearLayout) findView(IdRes2.landscape_work_detail)).setVisibility(0);
                }
            }
        }
        // Reached on every path that did not return early, including a ratio that matched no
        // layout.
        FragmentActivity activity3 = getActivity();
        SharePictureActivity activity4;
        if (activity3 instanceof SharePictureActivity) {
            activity4 = (SharePictureActivity) activity3;
        } else {
            activity4 = null;
        }
        if (activity4 != null) {
            activity4.loadUrl((ConstraintLayout) findView(IdRes2.rootView));
        }
    }

    /**
     * Shows the recycler on the shared adapter. Only when an activity is attached does it add a
     * 12-column grid, subscribe to the item LiveData and then initialise the view model.
     */
    public final void setupRecycler(RecyclerView recyclerView) {
        // ViewModelProvider(this) scopes the model to this fragment, so a repeated call returns
        // the same instance for as long as the fragment lives.
        PreviewViewModel previewViewModel = new ViewModelProvider(this).get(PreviewViewModel.class);
        this.viewModel = previewViewModel;
        recyclerView.setVisibility(0);
        recyclerView.setAdapter(this.adapter);
        FragmentActivity activity = getActivity();
        // When the fragment is detached, the recycler is shown with the adapter but without a
        // layout manager, and the view model is never initialised or observed.
        if (activity != null) {
            // No span size lookup is set here, so each item takes one of the 12 columns.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 12));
            PreviewViewModel previewViewModel2 = this.viewModel;
            if (previewViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The observer is registered before init, and it is bound to the fragment view's
            // lifecycle, not the activity's.
            previewViewModel2.getItemsLiveData().observe(getViewLifecycleOwner(), items -> updateAdapter(this, items));
            PreviewViewModel previewViewModel3 = this.viewModel;
            if (previewViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // init is called after the observer is registered, so items the model publishes as a
            // result of init are delivered to updateAdapter.
            previewViewModel3.init(activity);
        }
    }

    /**
     * Loads phoneCover into the given view and, once the image is ready, also puts a blurred copy
     * on bg_img_view at 70% opacity. Returning false from both callbacks lets Glide go on to set
     * the unblurred cover on the target, or run its usual failure handling.
     */
    public final void loadBlurred(AppCompatImageView view) {
        Glide.with(this).load(this.phoneCover).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                // Show a blurred copy of the loaded cover as the background
                Context context = ShareDetailFragment.this.getContext();
                // getContext is null once the fragment is detached; the background is then left as
                // it was, while the target is still filled.
                if (context != null) {
                    ShareDetailFragment fragment = ShareDetailFragment.this;
                    if (resource != null) {
                        // The drawable's bitmap is blurred with the arguments 25 and false; a null
                        // result leaves bg_img_view unchanged.
                        Bitmap bitmap = BlurUtils.blur(context, ((BitmapDrawable) resource).getBitmap(), 25, false);
                        if (bitmap != null) {
                            ImageView background = (ImageView) fragment.findView(IdRes2.bg_img_view);
                            Resources resources = fragment.getResources();
                            background.setImageDrawable(new BitmapDrawable(resources, bitmap));
                            ((ImageView) fragment.findView(IdRes2.bg_img_view)).setAlpha(0.7F);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                return false;
            }
        }).into(view);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(2131559106);
    }

    /**
     * bg_img_view is both the Glide target and the place where the blurred copy is shown. The
     * original cover is loaded separately by the caller into the vertical image views.
     */
    public final void loadBlurredBackground() {
        Glide.with(this).load(this.phoneCover).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                // The blurred bitmap is set here, so the target itself is not filled
                Context context = ShareDetailFragment.this.getContext();
                if (context != null) {
                    ShareDetailFragment fragment = ShareDetailFragment.this;
                    if (resource != null) {
                        Bitmap bitmap = BlurUtils.blur(context, ((BitmapDrawable) resource).getBitmap(), 25, false);
                        if (bitmap != null) {
                            ImageView background = (ImageView) fragment.findView(IdRes2.bg_img_view);
                            Resources resources = fragment.getResources();
                            background.setImageDrawable(new BitmapDrawable(resources, bitmap));
                            ((ImageView) fragment.findView(IdRes2.bg_img_view)).setAlpha(0.7F);
                        }
                    }
                }
                // True is also returned when the context or bitmap is missing, so in those cases
                // bg_img_view receives nothing from this load.
                return true;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                // False on failure lets Glide apply its normal failure handling to bg_img_view.
                return false;
            }
        }).into((ImageView) findView(IdRes2.bg_img_view));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed means a recreated view hierarchy is looked up
        // afresh instead of using cached views from the old one.
        clearViewCache();
    }

    /**
     * Returns the cached view for the id or, on a miss, looks it up in the current root view. A
     * null result is not cached, so a lookup made before the view exists, or for an absent id, is
     * retried on the next call.
     */
    public View findView(int viewId) {
        View cachedView = this.viewCache.get(viewId);
        if (cachedView == null) {
            View view = getView();
            if (view != null) {
                cachedView = view.findViewById(viewId);
            } else {
                cachedView = null;
            }
            if (cachedView != null) {
                this.viewCache.put(viewId, cachedView);
            }
        }
        return cachedView;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Holder for newInstance, reached through the static factory field.
     */
    public static final class Factory {

        public Factory() {
        }

        /**
         * The multiple flag is stored with putSerializable as a boxed Boolean; getBoolean in
         * onViewCreated still reads it, because both calls share the same Bundle map.
         */
        public final Fragment newInstance(boolean multiple, boolean isOnlySavePic, ShareInfoEntity shareInfo) {
            Fragment fragment = new ShareDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("intentKeyIsMultiple", multiple);
            args.putSerializable("intentKeyShareInfo", shareInfo);
            args.putBoolean("isOnlySavePic", isOnlySavePic);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The marker argument is ignored and the no-argument constructor runs; the static factory
         * field is created through this constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
