/*
 * Shows picture wallpapers in a RecyclerView, one image cell per item, and reports a tapped item
 * to an optional listener. The item count and the items both come from the shared TaskScheduler
 * results list rather than from adapter state, so that list must hold the data before the adapter
 * is asked for it. The positions passed to binding index into that same list. Each cell is built
 * by the nested holder's factory and loads its picture by URL through Glide. Its Glide request is
 * cleared when the RecyclerView recycles the cell.
 */
package app.camera.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.camera.ui.binding.CameraImageItemBinding;
import app.camera.ui.data.repository.model.PictureWallpaper;
import app.ui.task.TaskScheduler;

/**
 * A [RecyclerView.Adapter] that shows picture wallpapers and passes clicks to the click listener.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    public final Context context;

    /**
     * Mutable and nullable; a null listener makes taps do nothing.
     */
    public Function1<? super PictureWallpaper, Unit> clickListener;

    public WallpaperAdapter(final Context context, final Function1<? super PictureWallpaper, Unit> clickListener) {
        super();
        
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Reads the listener when the tap happens, not when the row is bound, so replacing
     * clickListener later also affects rows that are already bound.
     */
    public static final void onClick(final WallpaperAdapter this$0, final PictureWallpaper $media, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($media, "$media");
        final Function1<PictureWallpaper, Unit> clickListener = this$0.getClickListener();
        
        if (clickListener != null) {
            clickListener.invoke($media);
        }
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // The count is the current size of the shared results list, the same list onBindViewHolder
        // indexes by position.
        return TaskScheduler.INSTANCE.getResults().size();
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        WallpaperViewHolder.ViewHolderFactory holderFactory = WallpaperViewHolder.Companion;
        // The parent is not used; the cell is inflated from the adapter's own context without a
        // parent.
        return holderFactory.createViewHolder(context);
    }

    @Override
    public void onViewRecycled(final WallpaperViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.clearImage();
    }

    public final Function1<PictureWallpaper, Unit> getClickListener() {
        return (Function1<PictureWallpaper, Unit>) clickListener;
    }

    @Override
    public void onBindViewHolder(final WallpaperViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Bound holders are marked not recyclable, so RecyclerView keeps them rather than reusing
        // them for other positions.
        holder.setIsRecyclable(false);
        final PictureWallpaper media = TaskScheduler.INSTANCE.getResults().get(i);
        // The stored URL string is parsed into a Uri for Glide; position 0, for example, loads the
        // url of the first item in the results list.
        Uri uri = Uri.parse(media.getUrl());
        Intrinsics.checkNotNullExpressionValue(uri, "parse(media.url)");
        holder.loadImage(uri);
        // The lambda captures this row's item, so a tap reports the wallpaper bound at this
        // position.
        holder.itemView.setOnClickListener(view -> onClick(this, media, view));
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        
        public static final ViewHolderFactory Companion = new ViewHolderFactory(null);

        public final CameraImageItemBinding binding;

        public WallpaperViewHolder(CameraImageItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void clearImage() {
            // Cancels any pending load on the image view and releases the image it shows.
            Glide.with(this.binding.media).clear(this.binding.media);
        }

        public final void loadImage(Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");

            // Starting a new request on the same view replaces any earlier one on that view.
            Glide.with(this.binding.media).load(uri).into(this.binding.media);
        }

        public static final class ViewHolderFactory {
            public ViewHolderFactory() {
            }

            /**
             * Marker-only constructor used to build the Companion field; it just delegates to the
             * no-argument constructor.
             */
            public ViewHolderFactory(DefaultConstructorMarker marker) {
                this();
            }

            public final WallpaperViewHolder createViewHolder(final Context context) {
                Intrinsics.checkNotNullParameter(context, "context");

                CameraImageItemBinding binding = CameraImageItemBinding.inflate(LayoutInflater.from((Context)context));
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
                return new WallpaperViewHolder(binding);
            }
        }
    }
}
