/*
 * Supplies the empty, mutable ArrayList that backs StickerFragment's lazy stickerViews list,
 * through the shared INSTANCE.
 */
package app.photo.crop;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import editor.feature.sticker.view.StickerView;

public final class StickerListProvider extends Lambda<List<StickerView>> implements Function0<List<StickerView>> {

    public static final StickerListProvider INSTANCE = new StickerListProvider();

    @Override
    public final List<StickerView> invoke() {
        // Each call returns a new list, so each fragment's Lazy gets its own.
        return new ArrayList<>();
    }

    public StickerListProvider() {
        super(0);
    }

}
