/*
 * Keeps one process-wide loading panel: a tinted spinner above a white label inside a translucent
 * dark square, wrapped in a layout with a transparent background, and takes it off an activity's
 * content view. Companion.get creates the single instance from the application context. The
 * constructor builds the panel at once through its lazy delegate and holds it by a soft reference.
 * Attach swaps that reference for another view and stores a dismiss callback, and removeFrom runs
 * that callback after taking the held view out of the activity's android.R.id.content container.
 */
package app.core.ui.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

import painter.R;

public final class LoadingOverlay {

    /**
     * Volatile so the unlocked first read in Companion.get sees a fully built instance.
     */
    @Nullable
    public static volatile LoadingOverlay instance;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Soft reference: the held view may be cleared under memory pressure, in which case removeFrom
     * does nothing.
     */
    @NotNull
    public SoftReference<View> viewRef;

    @NotNull
    public final Lazy contentParams$delegate;

    @NotNull
    public final Lazy overlayView$delegate;

    /**
     * Runs after removeFrom takes the view out; replaced by each attach call.
     */
    @Nullable
    public Function0<Unit> onDismiss;

    public LoadingOverlay(@NotNull Context appContext) {
        new SoftReference(appContext);
        overlayView$delegate = LazyKt.lazy(new Function0<View>() {
            @Override
            @NotNull
            public final View invoke() {
                return LoadingOverlay.access$createOverlayView(LoadingOverlay.this, appContext);
            }
        });
        LazyKt.lazy(new OverlayInflaterProvider(appContext));
        LazyKt.lazy(MatchParentLayoutParams.INSTANCE);
        contentParams$delegate = LazyKt.lazy(WrapContentLayoutParams.INSTANCE);
        new ArrayList<>();
        // Reading the lazy overlay here builds the panel during construction rather than on first
        // use.
        this.viewRef = new SoftReference<>(getOverlayView());
    }

    @Nullable
    public static final LoadingOverlay access$getInstance$cp() {
        return instance;
    }

    @NotNull
    public static final View access$createOverlayView(LoadingOverlay loadingOverlay, Context context) {
        return loadingOverlay.buildView(context);
    }

    public static final void access$setInstance$cp(LoadingOverlay loadingOverlay) {
        instance = loadingOverlay;
    }

    public final View buildView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // The indeterminate tint calls exist from API 21 on; older devices keep the default
        // spinner color.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            ColorStateList valueOf = ColorStateList.valueOf(context.getResources().getColor(R.color.theme_color_primary));
            progressBar.setIndeterminateTintList(valueOf);
        }
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.loading));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(context, 8.0f));
        textView.setPadding(0, dpToPx(context, 6.0f), 0, 0);
        // -1 is 0xFFFFFFFF, opaque white.
        textView.setTextColor(-1);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setBackgroundColor(Color.parseColor("#73000000"));

        // Spinner is a 48 dp square; at density 2.0 that is 96 px.
        contentLayout.addView(progressBar, dpToPx(context, 48.0f), dpToPx(context, 48.0f));
        contentLayout.addView(textView, getContentParams());

        LinearLayout fullPageLayout = new LinearLayout(context);
        fullPageLayout.setGravity(Gravity.CENTER);
        // Zero is fully transparent, so only the inner square shows a backdrop.
        fullPageLayout.setBackgroundColor(0);

        // Inner square is 114 dp; at density 3.0 that is 342 px.
        fullPageLayout.addView(contentLayout, dpToPx(context, 114.0f), dpToPx(context, 114.0f));
        return fullPageLayout;
    }

    /**
     * Unit 2 is COMPLEX_UNIT_SP, so the result follows the user's font scale; 8 sp at scaled
     * density 2.0 gives 16.0 px.
     */
    public final float spToPx(Context context, float value) {
        return TypedValue.applyDimension(2, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP; the int cast truncates, so 6 dp at density 1.33 gives 7.98,
     * stored as 7 px.
     */
    public final int dpToPx(Context context, float value) {
        return (int) TypedValue.applyDimension(1, value, context.getResources().getDisplayMetrics());
    }

    @NotNull
    public final LinearLayout.LayoutParams getContentParams() {
        return (LinearLayout.LayoutParams) contentParams$delegate.getValue();
    }

    @NotNull
    public final View getOverlayView() {
        return (View) overlayView$delegate.getValue();
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Double-checked locking: the unlocked read skips the lock once an instance exists, and
         * the second read inside the lock stops two threads from both creating one.
         */
        @NotNull
        public final LoadingOverlay get(@NotNull Context context) {
            LoadingOverlay loadingOverlay = LoadingOverlay.access$getInstance$cp();
            if (loadingOverlay == null) {
                synchronized (this) {
                    loadingOverlay = LoadingOverlay.access$getInstance$cp();
                    if (loadingOverlay == null) {
                        // The application context keeps the long-lived instance from holding on to
                        // the calling activity.
                        loadingOverlay = new LoadingOverlay(context.getApplicationContext());
                        LoadingOverlay.access$setInstance$cp(loadingOverlay);
                    }
                }
            }
            return loadingOverlay;
        }

    }

    public final void removeFrom(@NotNull Activity activity) {
        View view = viewRef.get();
        if (view != null) {
            // Removal works on the activity's content container, where the overlay is expected to
            // sit.
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.removeView(view);
            Function0<Unit> function0 = onDismiss;
            if (function0 != null) {
                ((Function0) function0).invoke();
            }
        }
    }

    /**
     * Clears the old reference before replacing it, so later removeFrom calls act on the new view
     * and use the new dismiss callback.
     */
    public final void attach(@NotNull View view, @Nullable Function0<Unit> onShow, @Nullable Function0<Unit> onDismiss) {
        viewRef.clear();
        viewRef = new SoftReference(view);
        this.onDismiss = onDismiss;
    }
}
