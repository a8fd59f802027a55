/*
 * Shows a list of work items as center-cropped, rounded thumbnails loaded with Glide from each
 * item's path, and opens the wallpaper-setting screen for the tapped item. onCreateViewHolder
 * inflates the item binding into a PhotoViewHolder. onBindViewHolder loads that holder's image and
 * attaches a click listener that calls openWallpaperSet. That method casts the holder back to
 * PhotoViewHolder to get a Context.
 */
package app.album.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import painter.WallpaperSetActivity;

import app.camera.ui.binding.CameraWorkItemBinding;
import app.ui.util.size.PageResult;
import app.work.WorkItem;

public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is stored exactly as passed, with no copy, so any outside change to it is what the
     * adapter reads next.
     */
    public final List<WorkItem> albums;

    public AlbumAdapter(List<WorkItem> album) {
        super();
        albums = album;
    }

    /**
     * The cast relies on onCreateViewHolder, which only ever creates PhotoViewHolder instances.
     */
    public static final void openWallpaperSet(RecyclerView.ViewHolder holder, WorkItem work, View it) {
        WallpaperSetActivity.WallpaperSetLauncher launcher = WallpaperSetActivity.launcher;
        Context context = ((PhotoViewHolder) holder).getPhoto().getContext();
        // The work's path is used both as the image source and as the URI handed to the wallpaper
        // screen.
        launcher.start(context, Uri.parse(work.getPath()), null, true);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        WorkItem item = albums.get(position);
        loadImage(Uri.parse(item.getPath()), photoViewHolder.getPhoto());
        // The listener is reset on every bind, so a recycled row opens the item it currently
        // shows, captured as item at bind time.
        holder.itemView.setOnClickListener(v -> {
            openWallpaperSet(holder, item, v);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        CameraWorkItemBinding binding = CameraWorkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PhotoViewHolder(binding);
    }

    public final void loadImage(Uri uri, ImageView mPhoto) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already-cropped
        // bitmap. The radius comes from PageResult.total(16f).
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new CenterCrop(), new RoundedCorners(PageResult.total(16f)));
        Glide.with(mPhoto).load(uri).apply(options).into(mPhoto);
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;

        public PhotoViewHolder(CameraWorkItemBinding binding) {
            super(binding.getRoot());
            ImageView imageView = binding.ivPhoto;
            photo = imageView;
        }

        public final ImageView getPhoto() {
            return photo;
        }
    }
}
