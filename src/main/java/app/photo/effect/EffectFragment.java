/*
 * Shows a photo in a preview image with a horizontal list of effects below it. Tapping an entry
 * applies that effect's filter to the preview and moves the single highlighted row. initViews
 * reads the Photo that newInstance stored in the arguments. It then builds one WithCheckState per
 * effect from EffectProvider and hands that list to EffectAdapter. The adapter and every click
 * listener share that same list instance, so its checked flags decide which row is drawn
 * highlighted. captureBitmap layers the view's drawing cache over the filtered image into one new
 * bitmap.
 */
package app.photo.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.common.ext.view.ThrottledClicks;
import app.base.ui.BaseBindingFragment;
import app.camerax.BindingScreen;
import app.camerax.Colors;
import app.camera.ui.binding2.BrilaTra;
import app.camera.ui.binding.EffectListItemBinding;
import app.camerax.video.Photo;
import app.photo.Effect;
import app.camerax.photo.EffectFilters;
import app.photo.EffectProvider;
import app.photo.EffectType;

public final class EffectFragment extends BaseBindingFragment<BrilaTra> implements BindingScreen {
    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the photo under "Photo", the key initViews reads back.
         */
        public final EffectFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            EffectFragment myFragment = new EffectFragment();
            myFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return myFragment;
        }

        /**
         * The marker argument is ignored and only delegates to the no-arg constructor; the static
         * Companion field below passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can reach the row's image and text views
     * directly.
     */
    public static final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final EffectListItemBinding binding;

        public EffectViewHolder(EffectListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final EffectListItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Pairs an effect with a mutable checked flag; equals and hashCode cover both fields, so their
     * results change after setChecked.
     */
    public static final class WithCheckState {
        public boolean checked;
        public final Effect effect;

        public WithCheckState(boolean checked, Effect effect) {
            Intrinsics.checkNotNullParameter(effect, "effect");
            this.checked = checked;
            this.effect = effect;
        }

        public final void setChecked(boolean z) {
            this.checked = z;
        }

        public final boolean getChecked() {
            return this.checked;
        }

        public final Effect getEffect() {
            return this.effect;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WithCheckState)) {
                return false;
            }
            WithCheckState withCheckState = (WithCheckState) obj;
            return this.checked == withCheckState.checked && Intrinsics.areEqual(this.effect, withCheckState.effect);
        }

        @Override
        public int hashCode() {
            boolean z = this.checked;
            // The nested conditional yields 1 or 0, so a checked entry hashes to 31 plus the
            // effect's hash and an unchecked one to the effect's hash alone.
            return ((z ? 1 : z ? 1 : 0) * 31) + this.effect.hashCode();
        }

        @Override
        public String toString() {
            return "WithCheckState(checked=" + this.checked + ", effect=" + this.effect + ')';
        }
    }

    /**
     * Built per row at bind time, capturing the shared list, that row's position and effect, the
     * fragment binding and the adapter, so a click can update both the preview and the list.
     */
    public static final class EffectClickListener extends Lambda implements Function1 {
        public final List<WithCheckState> $this_with;
        public final int $position;
        public final BrilaTra $this_onBindingCreated;
        public final Effect $effect;
        public final RecyclerView $recyclerView;
        public final EffectAdapter $this_with$inlined;

        public EffectClickListener(List<WithCheckState> list, int i, BrilaTra effectFragmentBinding, Effect effect, RecyclerView recyclerView, EffectAdapter adapter) {
            super(1);
            this.$this_with = list;
            this.$position = i;
            this.$this_onBindingCreated = effectFragmentBinding;
            this.$effect = effect;
            this.$recyclerView = recyclerView;
            this.$this_with$inlined = adapter;
        }

        @Override
        public Object invoke(Object o) {
            // Function1 entry point: casts the argument to the clicked View and returns Unit.
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View view) {
            int i;
            Intrinsics.checkNotNullParameter(view, "it");
            // Find the currently checked item, -1 if none
            Iterator<WithCheckState> it = this.$this_with.iterator();
            // The scan stops at the first checked entry, so only that one is cleared later.
            int i2 = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                } else if (it.next().getChecked()) {
                    i = i2;
                    break;
                } else {
                    i2++;
                }
            }
            int i3 = i;
            int i4 = this.$position;
            // Tapping the row that is already checked returns before any filter work, e.g. checked
            // index 0 and tapped position 0.
            if (i3 == i4) {
                return;
            }
            // A new filter is built from the effect's type and the list's context, then refresh
            // redraws the preview with it.
            this.$this_onBindingCreated.image.setFilter(EffectFilters.create(this.$effect.getType(), this.$recyclerView.getContext()));
            this.$this_onBindingCreated.image.refresh();
            // i3 is -1 when no entry is checked, and then only the tapped row is set. Otherwise,
            // e.g. checked 2 and tapped 5, row 2 is unchecked and rebound, then row 5 is checked
            // and rebound, and no other rows are touched.
            if (i3 != -1) {
                this.$this_with.get(i3).setChecked(false);
                this.$this_with$inlined.notifyItemChanged(i3);
            }
            this.$this_with.get(i4).setChecked(true);
            this.$this_with$inlined.notifyItemChanged(i4);
        }
    }

    public static final class EffectAdapter extends RecyclerView.Adapter<EffectViewHolder> {
        public final RecyclerView $recyclerView;
        public final List<WithCheckState> $this_with;
        public final BrilaTra $this_onBindingCreated;

        public EffectAdapter(RecyclerView recyclerView, List<WithCheckState> list, BrilaTra effectFragmentBinding) {
            super();
            this.$recyclerView = recyclerView;
            this.$this_with = list;
            this.$this_onBindingCreated = effectFragmentBinding;
        }

        @Override
        public int getItemCount() {
            // One row per entry in the shared list.
            return this.$this_with.size();
        }

        @Override
        public void onBindViewHolder(EffectViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            WithCheckState withCheckState = this.$this_with.get(position);
            Effect effect = withCheckState.getEffect();
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            // The listener is replaced on every bind because holders are recycled across
            // positions. Clicks on one row within 800 ms of each other are throttled by
            // ThrottledClicks.
            ThrottledClicks.setThrottledClickListener(itemView, 800L,
                    new EffectClickListener(this.$this_with, position, this.$this_onBindingCreated, effect,
                    this.$recyclerView, this));
            holder.getBinding().image.setImageResource(effect.getSampleResourceId());
            holder.getBinding().text.setText(effect.getName());
            // Background and text colors swap between checked and unchecked rows, so the highlight
            // follows the checked flag on each rebind.
            holder.getBinding().text
                    .setBackgroundColor(withCheckState.getChecked()
                    ? ContextCompat.getColor(this.$recyclerView.getContext(), Colors.nc_camerax_color_15114A)
                    : ContextCompat.getColor(this.$recyclerView.getContext(), Colors.nc_camerax_color_white));
            holder.getBinding().text
                    .setTextColor(withCheckState.getChecked()
                    ? ContextCompat.getColor(this.$recyclerView.getContext(), Colors.nc_camerax_color_white)
                    : ContextCompat.getColor(this.$recyclerView.getContext(), Colors.nc_camerax_color_15114A));
        }

        @Override
        public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because the RecyclerView attaches the row itself.
            EffectListItemBinding inflate = EffectListItemBinding.inflate(LayoutInflater.from(this.$recyclerView.getContext()),
                    parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate,
                    "inflate(\n                            LayoutInflater.from(\n                                context\n                            ), parent, false\n                        )");
            return new EffectViewHolder(inflate);
        }
    }

    /**
     * Single Companion instance through which newInstance is reached.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public BrilaTra createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without a parent; the viewGroup argument is not used.
        BrilaTra inflate = BrilaTra.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override
    public Bitmap captureBitmap() {
        Bitmap bitmap;
        PreviewImageView imageView = ((BrilaTra) getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(imageView, "getBinding().image");
        PreviewImageView previewImageView = imageView;
        // The drawing cache is enabled before it is read so getDrawingCache has content to copy.
        // This step sits outside the try, so a failure here propagates instead of returning null.
        previewImageView.setDrawingCacheEnabled(true);
        Bitmap createBitmap = Bitmap.createBitmap(previewImageView.getDrawingCache());
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(image.drawingCache)");
        try {
            Bitmap capture = previewImageView.capture();
            Intrinsics.checkNotNullExpressionValue(capture, "image.capture()");
            // The output takes the size of the filtered capture, and anything in the cache copy
            // beyond that size is clipped.
            Bitmap capture2 = Bitmap.createBitmap(capture.getWidth(), capture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(capture2);
            // The filtered image is drawn first and the cache copy on top, both at the origin.
            canvas.drawBitmap(capture, 0.0f, 0.0f, null);
            canvas.drawBitmap(createBitmap, 0.0f, 0.0f, null);
            // Both inputs are recycled only after drawing, since the output canvas already holds
            // their pixels.
            capture.recycle();
            createBitmap.recycle();
            bitmap = capture2;
        } catch (Throwable th) {
            // The isRecycled check covers a failure after the cache copy was already recycled. In
            // that case the method returns null.
            if (!createBitmap.isRecycled()) {
                createBitmap.recycle();
            }
            bitmap = null;
        }
        return bitmap;
    }

    @Override // app.base.ui.BaseBindingFragment
    public void initViews(BrilaTra effectFragmentBinding, Bundle bundle) {
        Intrinsics.checkNotNullParameter(effectFragmentBinding, "binding");
        // Reads the key written by newInstance; checkNotNull throws if the fragment was created
        // without that argument.
        Photo photo = (Photo) requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);
        effectFragmentBinding.image.setImage(photo.getUri());
        BrilaTra effectFragmentBinding2 = effectFragmentBinding;
        RecyclerView recyclerView = effectFragmentBinding2.recycler;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Iterable effects = EffectProvider.getEffects(requireContext);
        // Capacity is the collection's size when known, otherwise 10.
        ArrayList<WithCheckState> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(effects, 10));
        Iterator it = effects.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Effect effect = (Effect) next;
            // Only effects of type NORMAL start checked, so that row is highlighted first; no
            // filter is set on the preview here.
            arrayList.add(new WithCheckState(effect.getType() == EffectType.NORMAL, (Effect) next));
        }
        ArrayList<WithCheckState> arrayList2 = arrayList;
        // Orientation 0 is horizontal and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        // The adapter receives the same list instance the listeners mutate, so rebinding reflects
        // the new checked flags.
        recyclerView.setAdapter(new EffectAdapter(recyclerView, arrayList2, effectFragmentBinding));
    }
}
