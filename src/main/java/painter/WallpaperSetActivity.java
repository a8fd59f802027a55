/*
 * Shows one picture and lets the user apply it as the home-screen wallpaper, the lock-screen
 * wallpaper or both. The picture comes either from a network address that Glide loads
 * asynchronously, or from a content Uri that is decoded and compressed at once. Both paths store
 * the Bitmap in one shared holder, and the three throttled button handlers read from it. Each
 * handler passes the Bitmap and a type code to WallpaperSetHelper, and its success callback shows
 * a toast and closes the activity. The launcher packs the source and the is_mine_enter flag into
 * the Intent.
 */
package painter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.common.tools.AdConfigs;
import app.util.common.tools.AdViewBinder;
import app.camera.ui.binding.AlbumSetWallpaperBinding;
import app.module.wallpaper.setter.core.impl.WallpaperSetHelper;
import app.ui.common.window.ActivityLauncher;
import app.common.ext.view.ThrottledClicks;
import app.base.ui.BaseBindingActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import photo.edit.BitmapCompressor;

/**
 * 一键设置锁屏和桌面壁纸
 */
public final class WallpaperSetActivity extends BaseBindingActivity<AlbumSetWallpaperBinding> {

    public static final WallpaperSetLauncher launcher = new WallpaperSetLauncher(null);

    /**
     * Holds the is_mine_enter flag, computed on first access instead of in the constructor,
     * because the activity's Intent is not yet attached while the constructor runs.
     */
    public final Lazy isMineEnterLazy;

    public WallpaperSetActivity() {
        final class IsMineEnterInitializer extends Lambda implements Function0 {
            IsMineEnterInitializer() {
                super(0);
            }

            public final boolean isMineEnterValue() {
                // Defaults to false when the caller sent no flag.
                return WallpaperSetActivity.this.getIntent().getBooleanExtra("is_mine_enter", false);
            }

            @Override
            public Object invoke() {
                return isMineEnterValue();
            }
        }
        isMineEnterLazy = LazyKt.lazy(new IsMineEnterInitializer());
    }

    /**
     * When false, both loading paths switch the image to CENTER_CROP. When true, the view keeps
     * the scale type it already has.
     */
    public final boolean isMineEnter() {
        return (Boolean) isMineEnterLazy.getValue();
    }

    @Override
    public AlbumSetWallpaperBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AlbumSetWallpaperBinding inflate = AlbumSetWallpaperBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override
    public void initViews(final AlbumSetWallpaperBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Full-screen window with transparent system bars, set up before the content is filled.
        ActivityLauncher.setupWindow(this);
        ActivityLauncher.setupSystemBars(this);
        // A null or empty netPhoto selects the local path, which requires a Uri under the Photo
        // key.
        String stringExtra = getIntent().getStringExtra("netPhoto");
        // A mutable holder shared by the Glide callback and the three click handlers. A captured
        // local could not be reassigned after the image loads.
        final Ref.ObjectRef<Bitmap> bitmapRef = new Ref.ObjectRef<>();
        // On the network path the holder stays null until onResourceReady runs. Clicks made before
        // then are ignored by the null checks in the handlers.
        if (!TextUtils.isEmpty(stringExtra)) {
            // 网络加载
            Glide.with(this)
                    .asBitmap()
                    .load(stringExtra)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Intrinsics.checkNotNullParameter(resource, "resource");
                            bitmapRef.element = resource;
                            if (!isMineEnter()) {
                                binding.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            binding.ivPhoto.setImageBitmap(bitmapRef.element);
                            // The mask is shown only once a bitmap is displayed, on both paths.
                            binding.ivMask.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            Uri photoUri = getIntent().getParcelableExtra("Photo");
            // A missing Uri throws here, outside the try, so it is not turned into the toast
            // below.
            Intrinsics.checkNotNull(photoUri);
            // 本地加载
            Bitmap bm = null;
            try {
                // Opens the Uri through the content resolver, decodes it, and compresses the
                // result before display and before use as a wallpaper.
                bm = BitmapCompressor.instance.compress(AdViewBinder.decodeStream(getContentResolver().openInputStream(photoUri)));
            } catch (Exception e) {
                // Any failure in opening, decoding or compressing shows an error toast and closes
                // the screen. The return skips the listener setup, so no buttons are wired for a
                // screen that is already finishing.
                AdConfigs.showToast("图片出错了，请重试");
                finish();
                return;
            }
            bitmapRef.element = bm;
            if (!isMineEnter()) {
                binding.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            binding.ivPhoto.setImageBitmap(bitmapRef.element);
            binding.ivMask.setVisibility(View.VISIBLE);
        }

        // 设置为桌面壁纸 (类型 1)
        final class HomeScreenClick extends Lambda implements Function1 {
            HomeScreenClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke2((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke2(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Reads the holder at click time, not at setup time, so a network bitmap that
                // arrives later is still used.
                Bitmap bitmap = bitmapRef.element;
                if (bitmap != null) {
                    final class OnHomeScreenSet extends Lambda implements Function0 {
                        OnHomeScreenSet() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            onSuccess();
                            return Unit.INSTANCE;
                        }

                        /**
                         * Runs only when WallpaperSetHelper reports success. No failure callback
                         * is passed, so a failed set leaves the screen open and silent.
                         */
                        public final void onSuccess() {
                            AdConfigs.showToast("设置成功");
                            WallpaperSetActivity.this.finish();
                        }
                    }
                    WallpaperSetHelper.Companion.getInstance().setWallpaper(bitmap, 1, new OnHomeScreenSet());
                }
            }
        }
        TextView tvHomeScreen = binding.tvHomeScreen;
        Intrinsics.checkNotNullExpressionValue(tvHomeScreen, "tvHomeScreen");
        // 800 ms is the throttle interval's default.
        ThrottledClicks.setThrottledClickListener(tvHomeScreen, 800L, new HomeScreenClick());

        // 设置为锁屏壁纸 (类型 2)
        final class LockScreenClick extends Lambda implements Function1 {
            LockScreenClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke2((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke2(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Bitmap bitmap = bitmapRef.element;
                if (bitmap != null) {
                    final class OnLockScreenSet extends Lambda implements Function0 {
                        OnLockScreenSet() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            onSuccess();
                            return Unit.INSTANCE;
                        }

                        public final void onSuccess() {
                            AdConfigs.showToast("设置成功");
                            WallpaperSetActivity.this.finish();
                        }
                    }
                    // Same flow as the home-screen handler, differing only in type code 2.
                    WallpaperSetHelper.Companion.getInstance().setWallpaper(bitmap, 2, new OnLockScreenSet());
                }
            }
        }
        TextView tvLockScreen = binding.tvLockScreen;
        Intrinsics.checkNotNullExpressionValue(tvLockScreen, "tvLockScreen");
        ThrottledClicks.setThrottledClickListener(tvLockScreen, 800L, new LockScreenClick());

        // 同时设置桌面和锁屏壁纸 (类型 3)
        final class BothScreenClick extends Lambda implements Function1 {
            BothScreenClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke2((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke2(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Bitmap bitmap = bitmapRef.element;
                if (bitmap != null) {
                    final class OnBothScreenSet extends Lambda implements Function0 {
                        OnBothScreenSet() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            onSuccess();
                            return Unit.INSTANCE;
                        }

                        public final void onSuccess() {
                            AdConfigs.showToast("设置成功");
                            WallpaperSetActivity.this.finish();
                        }
                    }
                    // Type code 3 applies the same bitmap to both screens in a single helper call.
                    WallpaperSetHelper.Companion.getInstance().setWallpaper(bitmap, 3, new OnBothScreenSet());
                }
            }
        }
        TextView tvBothScreen = binding.tvBothScreen;
        Intrinsics.checkNotNullExpressionValue(tvBothScreen, "tvBothScreen");
        ThrottledClicks.setThrottledClickListener(tvBothScreen, 800L, new BothScreenClick());

        // Back closes the screen without setting any wallpaper.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                WallpaperSetActivity.this.finish();
            }
        });
    }

    public static final class WallpaperSetLauncher {
        public WallpaperSetLauncher() {
        }

        public WallpaperSetLauncher(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Only bit 8 of the mask is checked, and it stands for isMineEnter. For example, mask 8
         * forces false whatever value was passed, while mask 0 keeps the passed value. photoUri
         * and netPhoto are always forwarded unchanged.
         */
        public static void start$default(WallpaperSetLauncher launcher, Context context, Uri photoUri,
                String netPhoto, boolean isMineEnter, int mask, Object marker) {
            launcher.start(context, photoUri, netPhoto, (mask & 8) != 0 ? false : isMineEnter);
        }

        /**
         * The activity prefers netPhoto when it is non-empty, so a caller that sets both gets the
         * network image. photoUri may be null only when netPhoto is set.
         */
        public final void start(Context context, Uri photoUri, String netPhoto, boolean isMineEnter) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, WallpaperSetActivity.class);
            intent.putExtra("Photo", photoUri);
            intent.putExtra("netPhoto", netPhoto);
            intent.putExtra("is_mine_enter", isMineEnter);
            context.startActivity(intent);
        }
    }
}
