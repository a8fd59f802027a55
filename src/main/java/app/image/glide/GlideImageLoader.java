/*
 * Implements the AdContainer image-loading contract with Glide, exposed as a lazily created
 * singleton. Each load method and resumeLoading returns without work when
 * AnalyticsTracker.isAlive(context) is false. The load variants differ in decode size, cropping,
 * rounding, placeholder and disk caching.
 */
package app.image.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.ad.sdk.base.image.AdContainer;
import app.ad.sdk.base.utils.AnalyticsTracker;

public class GlideImageLoader implements AdContainer {


    /**
     * HolderClass is initialised on first access, so the JVM creates the single instance lazily
     * and once.
     */
    public static GlideImageLoader getInstance() {
        return HolderClass.INSTANCE;
    }

    public static final class HolderClass {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    @Override
    public void loadImage(final Context context, final String imageURL, final ImageView imageView) {
        if (!AnalyticsTracker.isAlive(context)) return;
        Glide.with(context)
            .load(imageURL)
            .into(imageView);
    }

    @Override
    public void loadRoundedImage(Context context, String imageURL, ImageView imageView) {
        if (!AnalyticsTracker.isAlive(context)) return;
        // sizeMultiplier 0.5 scales the 180 by 180 override, so the bitmap loads at 90 by 90, then
        // is centre-cropped with 8-pixel corners.
        Glide.with(context)
            .asBitmap()
            .load(imageURL)
            .sizeMultiplier(0.5f)
            .override(180, 180)
            .transform(new CenterCrop(),new RoundedCorners(8))
            .placeholder(R.drawable.default_avatar)
            .into(imageView);
    }

    @Override
    public void loadCroppedImage(Context context, String imageURL, ImageView imageView) {
        if (!AnalyticsTracker.isAlive(context)) return;
        // AUTOMATIC lets Glide choose what to cache on disk based on the image source.
        Glide.with(context)
            .load(imageURL)
            .placeholder(R.drawable.default_avatar)
            .override(200, 200)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(new CenterCrop())
            .into(imageView);
    }

    @Override
    public void pauseLoading(Context context) {
        // Unlike the other methods, pausing skips the isAlive check.
        Glide.with(context)
            .pauseRequests();
    }

    @Override
    public void resumeLoading(Context context) {
        if (!AnalyticsTracker.isAlive(context)) return;
        Glide.with(context)
            .resumeRequests();
    }

    @Override
    public void loadImageWithSize(Context context, ImageView iconImage,
                           String adCoverImgUrl, int width, int height) {
        if (!AnalyticsTracker.isAlive(context)) return;
        Glide.with(context)
            .load(adCoverImgUrl)
            .override(width, height)
            .into(iconImage);
    }

}
