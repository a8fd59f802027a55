/*
 * Builds the fixed list of twenty built-in stickers, one per drawable in StickerDrawables from
 * sticker_1 through sticker_20, in that order. Each call creates fresh Sticker objects. Because
 * Sticker equality rests on the resource id, the stickers from separate calls are still equal to
 * each other position by position.
 */
package app.camerax.sticker;

import android.content.Context;

import java.util.List;

import common.common.ActivityRegistrar;
import common.lang.internal.Checks;

import app.camerax.StickerDrawables;

/**
 * Provides the built-in stickers.
 */
public final class StickerProvider {

    public static final List<Sticker> getStickers(Context context) {
        // A null context is rejected by this check before any sticker is built.
        Checks.checkNotNull(context, "context");
        // The array size must match the twenty assignments below. To add a sticker, grow this size
        // and add an index, or the trailing slots stay null or the extra assignment throws
        // ArrayIndexOutOfBoundsException.
        Sticker[] stickerArr = new Sticker[20];
        stickerArr[0] = new Sticker(StickerDrawables.nc_camerax_sticker_1);
        stickerArr[1] = new Sticker(StickerDrawables.nc_camerax_sticker_2);
        stickerArr[2] = new Sticker(StickerDrawables.nc_camerax_sticker_3);
        stickerArr[3] = new Sticker(StickerDrawables.nc_camerax_sticker_4);
        stickerArr[4] = new Sticker(StickerDrawables.nc_camerax_sticker_5);
        stickerArr[5] = new Sticker(StickerDrawables.nc_camerax_sticker_6);
        stickerArr[6] = new Sticker(StickerDrawables.nc_camerax_sticker_7);
        stickerArr[7] = new Sticker(StickerDrawables.nc_camerax_sticker_8);
        stickerArr[8] = new Sticker(StickerDrawables.nc_camerax_sticker_9);
        stickerArr[9] = new Sticker(StickerDrawables.nc_camerax_sticker_10);
        stickerArr[10] = new Sticker(StickerDrawables.nc_camerax_sticker_11);
        stickerArr[11] = new Sticker(StickerDrawables.nc_camerax_sticker_12);
        stickerArr[12] = new Sticker(StickerDrawables.nc_camerax_sticker_13);
        stickerArr[13] = new Sticker(StickerDrawables.nc_camerax_sticker_14);
        stickerArr[14] = new Sticker(StickerDrawables.nc_camerax_sticker_15);
        stickerArr[15] = new Sticker(StickerDrawables.nc_camerax_sticker_16);
        stickerArr[16] = new Sticker(StickerDrawables.nc_camerax_sticker_17);
        stickerArr[17] = new Sticker(StickerDrawables.nc_camerax_sticker_18);
        stickerArr[18] = new Sticker(StickerDrawables.nc_camerax_sticker_19);
        stickerArr[19] = new Sticker(StickerDrawables.nc_camerax_sticker_20);
        // The array order sets the list order, so index 0 holds sticker_1 and index 19 holds
        // sticker_20.
        return ActivityRegistrar.listOf(stickerArr);
    }

}
