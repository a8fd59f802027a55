/*
 * Declares an image loader's contract: loading a URL into an ImageView plain, rounded, cropped or
 * at a given size, and pausing or resuming loading per context.
 */
package app.ad.sdk.base.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loader the ad screens draw their pictures with.
 */
public interface AdContainer {
    void loadImage(Context context, String imageURL, ImageView imageView);

    void loadRoundedImage(Context context, String imageURL, ImageView imageView);

    void loadCroppedImage(Context context, String imageURL, ImageView imageView);

    void pauseLoading(Context context);

    void resumeLoading(Context context);

    /**
     * Unlike the other load methods, this one takes the ImageView before the URL.
     */
    void loadImageWithSize(Context context, ImageView iconImage, String adCoverImgUrl, int width, int height);
}
