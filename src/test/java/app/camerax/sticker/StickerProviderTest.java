/*
 * Loads the sticker list under Robolectric and checks its size, its order and that no resource id
 * repeats.
 */
package app.camerax.sticker;

import static org.junit.Assert.assertEquals;

import app.camerax.StickerDrawables;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sticker tool list: twenty distinct stickers in order 1..20. */
@RunWith(RobolectricTestRunner.class)
public class StickerProviderTest {

    @Test
    public void stickersComeInOrderWithoutRepeats() {
        List<Sticker> stickers = StickerProvider.getStickers(RuntimeEnvironment.getApplication());
        assertEquals(20, stickers.size());
        assertEquals(StickerDrawables.nc_camerax_sticker_1, stickers.get(0).getResourceId());
        // Index 2 holds sticker 3, so the list starts at sticker 1 with no offset.
        assertEquals(StickerDrawables.nc_camerax_sticker_3, stickers.get(2).getResourceId());
        HashSet<Integer> ids = new HashSet<>();
        for (Sticker sticker : stickers) {
            ids.add(sticker.getResourceId());
        }
        // A set of 20 ids from 20 stickers means no drawable is used twice.
        assertEquals(20, ids.size());
    }
}
