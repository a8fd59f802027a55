package app.module.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import painter.R;

/**
 * Binding over layout album_set_wallpaper: the photo, its mask, the back button and the three
 * set-wallpaper buttons (home, lock, both).
 */
public final class AlbumSetWallpaperBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMask;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView tvBothScreen;

    @NonNull
    public final TextView tvHomeScreen;

    @NonNull
    public final TextView tvLockScreen;

    private AlbumSetWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivMask, @NonNull ImageView ivPhoto, @NonNull LinearLayout llMain,
            @NonNull TextView tvBothScreen, @NonNull TextView tvHomeScreen,
            @NonNull TextView tvLockScreen) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivMask = ivMask;
        this.ivPhoto = ivPhoto;
        this.llMain = llMain;
        this.tvBothScreen = tvBothScreen;
        this.tvHomeScreen = tvHomeScreen;
        this.tvLockScreen = tvLockScreen;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.album_set_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumSetWallpaperBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_mask;
            ImageView ivMask = rootView.findViewById(id);
            if (ivMask == null) {
                break missingId;
            }
            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }
            id = R.id.ll_main;
            LinearLayout llMain = rootView.findViewById(id);
            if (llMain == null) {
                break missingId;
            }
            id = R.id.tv_both_screen;
            TextView tvBothScreen = rootView.findViewById(id);
            if (tvBothScreen == null) {
                break missingId;
            }
            id = R.id.tv_home_screen;
            TextView tvHomeScreen = rootView.findViewById(id);
            if (tvHomeScreen == null) {
                break missingId;
            }
            id = R.id.tv_lock_screen;
            TextView tvLockScreen = rootView.findViewById(id);
            if (tvLockScreen == null) {
                break missingId;
            }
            return new AlbumSetWallpaperBinding((RelativeLayout) rootView, ivBack, ivMask, ivPhoto,
                    llMain, tvBothScreen, tvHomeScreen, tvLockScreen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
