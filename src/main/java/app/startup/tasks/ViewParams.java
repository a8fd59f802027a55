/*
 * Carries a view's layout values, container, title, icon, timing flags and native-ad view ids in
 * final fields, built through the mutable ViewParamsBuilder. Callers set values by chained setters
 * or straight on the builder's public fields, then build copies each value into a new ViewParams.
 * Three fields reuse others: mediaId repeats duration, placeholder repeats icon and closeEnabled
 * repeats cancelable, so setDuration also chooses the media view id. Builder defaults are delay
 * 60, gravity 0, cancelable and autoStart false, and every id 0.
 */
package app.startup.tasks;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 视图的不可变参数对象
 */
public class ViewParams {
    /**
     * Position and size values copied unchanged from the builder; nothing here checks their
     * ranges.
     */
    public final int left;
    public final int top;
    public final int right;
    public final int paddingLeft;
    public final int width;
    /**
     * The parent that AdViewHolder.create receives from the controller's show.
     */
    public final ViewGroup container;
    public final String title;
    public final int duration;
    public final Bitmap icon;
    /**
     * 60 unless the builder's delay was changed.
     */
    public final int delay;
    public final boolean cancelable;
    public final int gravity;
    public final int repeatCount;
    public final boolean autoStart;
    // The ids of the native ad's views that AdViewHolder binds; the media view's id travels as duration
    // (InlandNatActivity sets it with setDuration), the play icon as icon, the close switch as cancelable.
    public final int titleId, bodyId, ctaId, iconId, choicesId, layoutId, rootId, closeId, mediaId;
    /**
     * The same Bitmap reference as icon, not a copy.
     */
    public final Bitmap placeholder;
    /**
     * Always equal to cancelable.
     */
    public final boolean closeEnabled;

    public ViewParams(@NonNull ViewParamsBuilder builder) {
        ViewParamsBuilder.getOffset(builder);
        // Values are read through the builder's static accessors; the id fields have none and are
        // read directly below.
        this.left = ViewParamsBuilder.getLeft(builder);
        this.top = ViewParamsBuilder.getTop(builder);
        this.right = ViewParamsBuilder.getRight(builder);
        this.paddingLeft = ViewParamsBuilder.getPaddingLeft(builder);
        this.width = ViewParamsBuilder.getWidth(builder);
        ViewParamsBuilder.getExtras(builder);
        this.container = ViewParamsBuilder.getContainer(builder);
        this.title = ViewParamsBuilder.getTitle(builder);
        this.duration = ViewParamsBuilder.getDuration(builder);
        this.icon = ViewParamsBuilder.getIcon(builder);
        this.delay = ViewParamsBuilder.getDelay(builder);
        this.cancelable = ViewParamsBuilder.isCancelable(builder);
        this.gravity = ViewParamsBuilder.getGravity(builder);
        this.repeatCount = ViewParamsBuilder.getRepeatCount(builder);
        this.autoStart = ViewParamsBuilder.isAutoStart(builder);
        this.titleId = builder.titleId;
        this.bodyId = builder.bodyId;
        this.ctaId = builder.ctaId;
        this.iconId = builder.iconId;
        this.choicesId = builder.choicesId;
        this.layoutId = builder.layoutId;
        this.rootId = builder.rootId;
        this.closeId = builder.closeId;
        // For example setDuration(42) yields both duration 42 and mediaId 42.
        this.mediaId = this.duration;
        this.placeholder = this.icon;
        this.closeEnabled = this.cancelable;
    }

    /**
     * Mutable builder whose setters return this for chaining; layoutId, rootId, closeId, title,
     * gravity, repeatCount and autoStart have no setter and are set only through the public
     * fields.
     */
    public static final class ViewParamsBuilder {

        /**
         * Default kept when setDelay is never called.
         */
        public int delay = 60;
        public int left;
        public int top;
        public int right;
        public int paddingLeft;
        public int width;
        public ViewGroup container;
        public boolean cancelable = false;
        public boolean autoStart = false;
        public String title;
        public int duration;
        public int repeatCount;
        public int gravity = 0;
        /**
         * Always 0, as the only constructor sets it so.
         */
        public final int offset;
        public Bitmap icon;
        public int titleId, bodyId, ctaId, iconId, choicesId, layoutId, rootId, closeId;


        /**
         * Starts as the shared empty map, which rejects puts, but the constructor replaces it with
         * a fresh HashMap so each builder gets its own writable map.
         */
        @NonNull
        public Map<String, Integer> extras = Collections.emptyMap();

        /**
         * 创建Builder
         */
        public ViewParamsBuilder(final ViewGroup container) {
            // The container may be null; nothing here checks it.
            this.container = container;
            this.offset = 0;
            this.extras = new HashMap<>();
        }

        /**
         * Returns the builder's own map, not a copy, as a raw Map.
         */
        public static Map getExtras(ViewParamsBuilder builder) {
            return builder.extras;
        }

        public static int getDelay(ViewParamsBuilder builder) {
            return builder.delay;
        }

        public static ViewGroup getContainer(ViewParamsBuilder builder) {
            return builder.container;
        }

        public static String getTitle(ViewParamsBuilder builder) {
            return builder.title;
        }

        public static Bitmap getIcon(ViewParamsBuilder builder) {
            return builder.icon;
        }

        public static int getPaddingLeft(ViewParamsBuilder builder) {
            return builder.paddingLeft;
        }

        public static boolean isCancelable(ViewParamsBuilder builder) {
            return builder.cancelable;
        }

        public static int getOffset(ViewParamsBuilder builder) {
            return builder.offset;
        }

        public static int getTop(ViewParamsBuilder builder) {
            return builder.top;
        }

        public static int getDuration(ViewParamsBuilder builder) {
            return builder.duration;
        }

        public static boolean isAutoStart(ViewParamsBuilder builder) {
            return builder.autoStart;
        }

        public static int getRight(ViewParamsBuilder builder) {
            return builder.right;
        }

        public static int getLeft(ViewParamsBuilder builder) {
            return builder.left;
        }

        public static int getRepeatCount(ViewParamsBuilder builder) {
            return builder.repeatCount;
        }

        public static int getGravity(ViewParamsBuilder builder) {
            return builder.gravity;
        }

        public static int getWidth(ViewParamsBuilder builder) {
            return builder.width;
        }

        // 构建方法
        @NonNull
        public final ViewParams build() {
            // Each call makes a new instance; later builder changes to primitive fields do not
            // reach instances already built, while container and Bitmap references stay shared.
            return new ViewParams(this);
        }

        @NonNull
        public final ViewParamsBuilder setTop(int top) {
            this.top = top;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setDuration(int duration) {
            // Also becomes mediaId in the built params.
            this.duration = duration;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setLeft(int left) {
            this.left = left;
            return this;
        }


        @NonNull
        public final ViewParamsBuilder setRight(int right) {
            this.right = right;
            return this;
        }


        @NonNull
        public final ViewParamsBuilder setCancelable(boolean cancelable) {
            // Also becomes closeEnabled in the built params.
            this.cancelable = cancelable;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setIcon(Bitmap icon) {
            // Also becomes placeholder in the built params.
            this.icon = icon;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        // The ids of the native ad's views inside the container.
        @NonNull
        public final ViewParamsBuilder setTitleView(int id) {
            this.titleId = id;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setDescView(int id) {
            this.bodyId = id;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setIconView(int id) {
            this.iconId = id;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setCtaView(int id) {
            this.ctaId = id;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setChoiceView(int id) {
            this.choicesId = id;
            return this;
        }

        @NonNull
        public final ViewParamsBuilder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
