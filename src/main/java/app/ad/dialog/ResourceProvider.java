/*
 * Hands out shared display helpers: pixel conversion, a colour scheme and a style provider built
 * once and kept in static fields, a plain placeholder drawable, the emoji drawable loader, and the
 * emoji groups. getColors and getInstanceCache fill their caches on the first call and return the
 * same object afterwards. getGroups instead builds fresh lists on every call from three fixed
 * sources.
 */
package app.ad.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.vanniktech.emoji.Emoji;

import java.util.ArrayList;
import java.util.List;

import app.cache.store.EmojiListSource;
import app.cache.store.lookup.GoogleEmoji;
import app.cache.store.lookup.lists.ActivityLauncher;
import app.cache.store.lookup.lists.Companion;
import app.cache.store.lookup.lists.ItemModel;
import app.data.category.EmojiGroup;
import app.ui.view.loader.ItemDrawableLoader;

import app.theme.style.ColorScheme;
import app.theme.style.StyleProvider;
import app.theme.style.impl.DefaultStyleProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceProvider {
    /**
     * Created once in the static block below; callers reach every method through it.
     */
    public static final ResourceProvider instance;
    public static ColorScheme colorCache;
    public static StyleProvider cache;

    public final int dpToPx(Context context, float dp) {
        // Scales by screen density and adds 0.5 before the int cast to round to nearest: at
        // density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public final ColorScheme getColors(Context context) {
        if (colorCache == null) {
            // Built only on the first call, so the colours come from the resources of whichever
            // context arrives first; later contexts are ignored.
            colorCache = new ColorScheme(Integer.valueOf(context.getResources().getColor(17170443)), Integer.valueOf(context.getResources().getColor(2131099892)), Integer.valueOf(context.getResources().getColor(2131099892)), Integer.valueOf(context.getResources().getColor(2131099890)), Integer.valueOf(context.getResources().getColor(2131099891)), Integer.valueOf(context.getResources().getColor(2131099892)));
        }
        ColorScheme colors = colorCache;
        Intrinsics.checkNotNull(colors);
        return colors;
    }

    public final StyleProvider getInstanceCache() {
        if (cache == null) {
            cache = new DefaultStyleProvider();
        }
        StyleProvider provider = cache;
        Intrinsics.checkNotNull(provider);
        return provider;
    }

    /** The plain cell shown while an item has nothing to draw: one light solid colour. */
    public final Drawable getPlaceholder(Context context) {
        // Returns a new drawable on each call and does not use the context.
        return new ColorDrawable(0xFFEEEEEE);
    }

    /** The placeholder of the preview cards (ItemPreviewView.render). */
    public final Drawable getAdSpacing(Context context) {
        return getPlaceholder(context);
    }

    /** Draws an item (an emoji) as a picture. */
    public final ItemDrawableLoader getLoader() {
        return ItemDrawableLoader.instance;
    }

    /** The emoji groups of the emoji pages, one a tab of R.array.emoji_tabs: smileys, objects, symbols. */
    public final List<EmojiGroup> getGroups() {
        EmojiListSource[] sources = {new ActivityLauncher(), new Companion(), new ItemModel()};
        List<EmojiGroup> groups = new ArrayList<>();
        for (EmojiListSource source : sources) {
            List<app.data.category.ItemModel> items = new ArrayList<>();
            for (GoogleEmoji emoji : source.getItems()) {
                // Each emoji is keyed by its first shortcode, or by its own unicode text when it
                // has none.
                items.add(new Emoji(emoji.getUnicode(), emoji.getShortcodes().isEmpty() ? emoji.getUnicode() : emoji.getShortcodes().get(0)));
            }
            groups.add(new EmojiGroup(items));
        }
        return groups;
    }

    static {
        ResourceProvider resourceProvider = new ResourceProvider();
        instance = resourceProvider;
    }
}
