/*
 * Shows one photo in a preview view above a horizontal strip of effect samples, and applies the
 * tapped sample's filter to that preview. Factory.newInstance stores the Photo in the arguments,
 * createBinding inflates the layout, and initViews reads the photo back, builds the effect list
 * with createEffects and wraps each entry in an EffectItem. The adapter's click handler and its
 * bind method share that item list: a tap moves the single check mark and rebinds the two rows it
 * touched. captureBitmap merges the preview's captured image with its drawing-cache layer, and it
 * returns null until initViews has stored the binding.
 */
package app.photo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import painter.PreviewImageView;

import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.camera.ui.ColorRes;
import app.camera.ui.DrawableRes;
import app.camera.ui.binding.EffectListItemBinding;
import app.camera.ui.binding.FilterBinding;

import app.base.ui.BaseBindingFragment;

import app.camerax.BindingScreen;
import app.camerax.StringRes;
import app.camerax.video.Photo;

import app.photo.Effect;
import app.photo.EffectType;
import app.camerax.photo.EffectFilters;

import app.camera.common.display.DimensionUtils;

public final class EffectFragment extends BaseBindingFragment<FilterBinding> implements BindingScreen {


    /**
     * Shared factory; the marker constructor it uses only delegates to the no-argument one.
     */
    public static final Factory factory = new Factory(null);

    /**
     * Keeps the item binding so onBindViewHolder can reach the sample image and label without
     * looking up views again.
     */
    public static final class EffectViewHolder extends RecyclerView.ViewHolder {

        public final EffectListItemBinding binding;

        public EffectViewHolder(EffectListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public final EffectListItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Pairs an Effect with whether it is the selected one; the adapter's list of these is the
     * whole selection state of the strip.
     */
    public static final class EffectItem {
        public boolean checked;

        public final Effect effect;

        public EffectItem(boolean checked, Effect effect) {
            this.checked = checked;
            this.effect = effect;
        }

        public final void setChecked(boolean z) {
            this.checked = z;
        }

        public final boolean isChecked() {
            return checked;
        }

        public final Effect getEffect() {
            return effect;
        }

        /**
         * equals and hashCode both include the mutable checked flag, so an item's hash changes
         * whenever setChecked flips it.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EffectItem)) {
                return false;
            }
            EffectItem effectItem = (EffectItem) obj;
            if (this.checked != effectItem.checked) {
                return false;
            }
            return Intrinsics.areEqual(this.effect, effectItem.effect);
        }

        @Override
        public int hashCode() {
            // Example: an effect hashing to 7 gives 1*31+7 = 38 when checked and 0*31+7 = 7 when
            // not.
            int i = checked ? 1 : 0;
            return (i * 31) + this.effect.hashCode();
        }

        @Override
        public String toString() {
            return "WithCheckState(checked=" + this.checked + ", effect=" + this.effect + ')';
        }
    }

    /**
     * Set in initViews. The click handler and captureBitmap read it.
     */
    public FilterBinding binding;


    // Draws the drawing-cache layer of the image view over its captured bitmap.
    @Override
    public Bitmap captureBitmap() {
        // Stays null until initViews has run.
        if (binding == null) {
            return null;
        }
        // The local copy shadows the field; checkNotNull cannot fail here because of the null
        // guard above.
        FilterBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        PreviewImageView previewImageView = binding.image;
        Intrinsics.checkNotNullExpressionValue(previewImageView, "mBinding!!.image");
        // The drawing cache is enabled first so that getDrawingCache has a rendered layer of the
        // view to hand to createBitmap.
        previewImageView.setDrawingCacheEnabled(true);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(previewImageView.getDrawingCache());
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(image.drawingCache)");
        try {
            Bitmap bitmapCapture = previewImageView.capture();
            Intrinsics.checkNotNullExpressionValue(bitmapCapture, "image.capture()");
            // The result takes the captured bitmap's size, in ARGB_8888 so that transparent parts
            // of the overlay keep their alpha.
            Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(bitmapCapture.getWidth(), bitmapCapture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCreateBitmap2);
            // The draw order matters: the captured image goes down first and the drawing-cache
            // layer is painted over it. Both are drawn at the origin, so a layer of a different
            // size is clipped or leaves part of the result uncovered.
            canvas.drawBitmap(bitmapCapture, 0.0f, 0.0f, (Paint) null);
            canvas.drawBitmap(bitmapCreateBitmap, 0.0f, 0.0f, (Paint) null);
            // Both sources are released once they are drawn; only the new composite leaves this
            // method.
            bitmapCapture.recycle();
            bitmapCreateBitmap.recycle();
            return bitmapCreateBitmap2;
        } catch (Throwable th) {
            if (!bitmapCreateBitmap.isRecycled()) {
                bitmapCreateBitmap.recycle();
            }
            return null;
        }
    }

    @Override
    public void initViews(FilterBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // This reads the argument stored under the "Photo" key by Factory.newInstance;
        // checkNotNull throws if the fragment was created without it.
        Photo photo = requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);
        this.binding = binding;
        binding.image.setImage(photo.getUri());
        RecyclerView recyclerView = binding.recyclerView;
        Context context = recyclerView.getContext();
        // Without a context the method returns after the image is set, so the strip gets no layout
        // manager and no adapter.
        if (context == null) {
            return;
        }
        List<Effect> effects = createEffects(context);
        // collectionSizeOrDefault only picks the starting capacity: the size of effects, or 10 if
        // it were not a Collection.
        List<EffectItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(effects, 10));
        for (Effect it : effects) {
            boolean checked;
            // Only NORMAL entries start checked; in createEffects' list that is exactly the first
            // item, so the strip opens with one selection.
            if (it.getType() == EffectType.NORMAL) {
                checked = true;
            } else {
                checked = false;
            }
            items.add(new EffectItem(checked, it));
        }

        // A horizontal, non-reversed list, so position 0 sits at the left edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<EffectViewHolder>() {

            @Override
            public int getItemCount() {
                // The item list is built once and never resized, so the count stays at the 18
                // effects from createEffects.
                return items.size();
            }

            @Override
            public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // The parent is passed so the row gets layout params from the RecyclerView, but
                // attachToRoot is false because the RecyclerView attaches the row itself.
                EffectListItemBinding it = EffectListItemBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(it, "inflate(\n                                LayoutInflater.from(\n                                    it\n                                ), parent, false\n                            )");
                return new EffectViewHolder(it);
            }

            @Override
            public void onBindViewHolder(EffectViewHolder holder, final int position) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                EffectFragment.EffectItem item = items.get(position);
                final Effect effect = item.getEffect();
                // A new listener replaces the old one on each bind and captures that bind's
                // position and effect, so it depends on the list never reordering.
                holder.itemView.setOnClickListener(view -> {
                    // Index of the currently checked item, or -1 if none is checked.
                    Iterator<EffectItem> iterator = items.iterator();
                    // Example: if item 3 is checked, the loop passes items 0, 1 and 2, breaks at 3
                    // and leaves oldIndex at 3.
                    int oldIndex = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            oldIndex = -1;
                            break;
                        }
                        if (iterator.next().isChecked()) {
                            break;
                        }
                        oldIndex++;
                    }

                    // Tapping the row that is already selected neither rebuilds the filter nor
                    // rebinds any row.
                    if (oldIndex == position) {
                        return;
                    }
                    // A fresh filter for the tapped effect is set, and refresh redraws the preview
                    // with it.
                    binding.image.setFilter(EffectFilters.create(effect.getType(), recyclerView.getContext()));
                    binding.image.refresh();
                    // The old row is unchecked before the new one is checked, so at most one item
                    // is checked. Notifying both positions makes onBindViewHolder recolor both
                    // labels.
                    if (oldIndex != -1) {
                        items.get(oldIndex).setChecked(false);
                        notifyItemChanged(oldIndex);
                    }
                    items.get(position).setChecked(true);
                    notifyItemChanged(position);

                });
                holder.getBinding().image.setImageResource(effect.getSampleResourceId());
                holder.getBinding().text.setText(effect.getName());
                // The label background marks the selection: one color for the checked item and
                // another for the rest.
                holder.getBinding().text.setBackgroundColor(item.isChecked() ? ContextCompat.getColor(context, ColorRes.nc_camera_color_678535) : ContextCompat.getColor(context, ColorRes.nc_camera_color_353535));
                ViewGroup.MarginLayoutParams marginLayoutParams = null;
                // The first row gets a 20dp left margin and every row gets 5dp on each side it
                // shares with a neighbour. Example: the gap between rows 0 and 1 is 5dp + 5dp =
                // 10dp. leftMargin and rightMargin are set rather than start and end, so
                // right-to-left layouts are not mirrored.
                if (position == 0) {
                    int start = DimensionUtils.dp(context, 20.0f);
                    int end = DimensionUtils.dp(context, 5.0f);
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    // Rows whose layout params are not MarginLayoutParams keep their margins
                    // unchanged.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    }
                    if (marginLayoutParams != null) {
                        marginLayoutParams.leftMargin = start;
                    }
                    if (marginLayoutParams != null) {
                        marginLayoutParams.rightMargin = end;
                    }
                } else {
                    int margin = DimensionUtils.dp(recyclerView.getContext(), 5.0f);
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    }
                    if (marginLayoutParams != null) {
                        marginLayoutParams.leftMargin = margin;
                    }
                    if (marginLayoutParams != null) {
                        marginLayoutParams.rightMargin = margin;
                    }
                }
            }
        });
    }

    /**
     * The order here is the order of the strip, and its single NORMAL entry is the one initViews
     * checks. Names are resolved from the given context at call time, so they follow that
     * context's locale. The list is fixed-size and backed by the array.
     */
    public final List<Effect> createEffects(Context context) {
        List<Effect> listOf = ArraysKt.asList(new Effect[]{

                new Effect(context.getString(StringRes.nc_camerax_effect_normal), DrawableRes.adwm_camera_effect_normal, EffectType.NORMAL),
                new Effect(context.getString(StringRes.nc_camerax_effect_in1977), DrawableRes.adwm_camera_effect_in1977, EffectType.I_1977),
                new Effect(context.getString(StringRes.nc_camerax_effect_amaro), DrawableRes.adwm_camera_effect_amaro, EffectType.I_AMARO),
                new Effect(context.getString(StringRes.nc_camerax_effect_brannan), DrawableRes.adwm_camera_effect_brannan, EffectType.I_BRANNAN),
                new Effect(context.getString(StringRes.nc_camerax_effect_early_bird), DrawableRes.adwm_camera_effect_early_bird, EffectType.I_EARLYBIRD),
                new Effect(context.getString(StringRes.nc_camerax_effect_hefe), DrawableRes.adwm_camera_effect_hefe, EffectType.I_HEFE),
                new Effect(context.getString(StringRes.nc_camerax_effect_hudson), DrawableRes.adwm_camera_effect_hudson, EffectType.I_HUDSON),
                new Effect(context.getString(StringRes.nc_camerax_effect_inkwell), DrawableRes.adwm_camera_effect_inkwell, EffectType.I_INKWELL),
                new Effect(context.getString(StringRes.nc_camerax_effect_lomo), DrawableRes.adwm_camera_effect_lomo, EffectType.I_LOMO),
                new Effect(context.getString(StringRes.nc_camerax_effect_lord_kelvin), DrawableRes.adwm_camera_effect_lord_kelvin, EffectType.I_LORDKELVIN),
                new Effect(context.getString(StringRes.nc_camerax_effect_nashville), DrawableRes.adwm_camera_effect_nashville, EffectType.I_NASHVILLE),
                new Effect(context.getString(StringRes.nc_camerax_effect_rise), DrawableRes.adwm_camera_effect_rise, EffectType.I_RISE),
                new Effect(context.getString(StringRes.nc_camerax_effect_sierra), DrawableRes.adwm_camera_effect_sierra, EffectType.I_SIERRA),
                new Effect(context.getString(StringRes.nc_camerax_effect_sutro), DrawableRes.adwm_camera_effect_sutro, EffectType.I_SUTRO),
                new Effect(context.getString(StringRes.nc_camerax_effect_toaster), DrawableRes.adwm_camera_effect_toaster, EffectType.I_TOASTER),
                new Effect(context.getString(StringRes.nc_camerax_effect_valencia), DrawableRes.adwm_camera_effect_valencia, EffectType.I_VALENCIA),
                new Effect(context.getString(StringRes.nc_camerax_effect_walden), DrawableRes.adwm_camera_effect_walden, EffectType.I_WALDEN),
                new Effect(context.getString(StringRes.nc_camerax_effect_xproii), DrawableRes.adwm_camera_effect_xproii, EffectType.I_XPROII)
        });
        return listOf;
    }

    @Override
    public FilterBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without the container, so the container argument goes unused.
        FilterBinding filterBinding = FilterBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(filterBinding, "inflate(inflater)");
        return filterBinding;
    }

    /**
     * Builds fragments whose arguments carry the photo that initViews reads.
     */
    public static final class Factory {

        public Factory() {
        }

        /**
         * The marker argument is ignored; this constructor only lets the static field be built.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call returns a new fragment with no binding yet; createBinding and initViews run
         * later, when the fragment's views are created.
         */
        public final EffectFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            EffectFragment fragment = new EffectFragment();
            // The key "Photo" is read back in initViews, and both places must agree.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragment;
        }
    }
}
