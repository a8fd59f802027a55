/*
 * Shows one Photo full screen. The launcher puts the Photo into an Intent extra and starts the
 * activity. initViews reads the Photo back and has Glide load its Uri into the binding's image
 * view.
 */
package painter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;

import app.base.ui.BaseBindingActivity;
import app.camera.ui.binding2.ActivityPhotoPreviewBinding;
import app.camerax.video.Photo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 预览
 */
public final class PhotoPreviewActivity extends BaseBindingActivity<ActivityPhotoPreviewBinding> {

    /**
     * Shared entry point, so callers start the screen through launcher.start rather than building
     * the Intent themselves.
     */
    public static final PhotoPreviewLauncher launcher = new PhotoPreviewLauncher(null);

    @Override
    public void initViews(ActivityPhotoPreviewBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // A missing extra yields null, and checkNotNull then throws, so the screen cannot open
        // without a Photo.
        Photo photo = getIntent().getParcelableExtra("Photo");
        Intrinsics.checkNotNull(photo);
        // Glide loads asynchronously and is tied to this activity, so the request is dropped if
        // the activity is destroyed before the image arrives.
        Glide.with(this).load(photo.getUri()).into(binding.ivPhoto);
    }

    @Override
    public ActivityPhotoPreviewBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActivityPhotoPreviewBinding inflate = ActivityPhotoPreviewBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    public static final class PhotoPreviewLauncher {
        public PhotoPreviewLauncher() {
        }

        /**
         * Delegates to the no-argument constructor. The marker parameter is only used to create
         * the static launcher instance.
         */
        public PhotoPreviewLauncher(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void start(Context context, Photo photo) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(photo, "photo");
            Intent intent = new Intent(context, PhotoPreviewActivity.class);
            // The key must match the one read in initViews. Here it carries a Photo object,
            // not a Uri as in WallpaperSetActivity.
            intent.putExtra("Photo", photo);
            context.startActivity(intent);
        }
    }
}
