/*
 * Maps the wallpaper-setting screen layout onto eight typed view fields: the root plus seven
 * children. Callers either inflate the layout, which then runs bind on the new root, or call bind
 * on a view tree they already have, so both paths end in the same lookup sequence. bind checks the
 * children in a fixed order: back, mask, photo, the main row, then the three screen choices. It
 * stops at the first absent view, so only that id is reported even when several are missing.
 */
package app.camera.ui.binding;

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

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

/**
 * Holds the wallpaper screen's views. All seven are required, so a layout lacking any of them fails
 * in bind().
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

    public AlbumSetWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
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
        // Builds a detached tree. With no parent, the root gets no layout params from a container,
        // and nothing is added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new root, not the parent, so
        // bind below starts from the layout's own top view.
        View root = inflater.inflate(LayoutRes.adwm_camera_activity_setwallpaper, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumSetWallpaperBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes id before its findViewById, so when a break leaves this block, id
        // names the view just found missing. For example, a layout with iv_back and iv_mask but no
        // iv_photo breaks at the third check with id set to IdRes2.iv_photo.
        missingId: {
            id = IdRes2.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = IdRes2.iv_mask;
            ImageView ivMask = rootView.findViewById(id);
            if (ivMask == null) {
                break missingId;
            }
            id = IdRes2.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = IdRes2.ll_main;
            LinearLayout llMain = rootView.findViewById(id);
            if (llMain == null) {
                break missingId;
            }

            id = IdRes2.tv_both_screen;
            TextView tvBothScreen = rootView.findViewById(id);
            if (tvBothScreen == null) {
                break missingId;
            }

            id = IdRes2.tv_home_screen;
            TextView tvHomeScreen = rootView.findViewById(id);
            if (tvHomeScreen == null) {
                break missingId;
            }

            id = IdRes2.tv_lock_screen;
            TextView tvLockScreen = rootView.findViewById(id);
            if (tvLockScreen == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The root must be a RelativeLayout, or
            // the cast throws.
            return new AlbumSetWallpaperBinding((RelativeLayout) rootView, ivBack, ivMask, ivPhoto, llMain,
                    tvBothScreen, tvHomeScreen, tvLockScreen);
        }
        // The numeric id is turned into its resource name so the message identifies the missing
        // entry. The failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
