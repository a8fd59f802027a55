/*
 * Checks the emoji lists. ActivityRegistrar's page holds four emojis, and ItemModel's holds one. A
 * skin-tone variant points back to its base emoji. A variant rebuilt from a Parcel equals the
 * original and carries an equal base.
 */
package app.cache.store.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.store.lookup.lists.ActivityRegistrar;
import app.cache.store.lookup.lists.ItemModel;

/** Emoji lists: a page joins its parts in order; a skin-tone variant knows its base and travels in a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class GoogleEmojiTest {

    @Test
    public void pageJoinsItsPartsAndAVariantSurvivesAParcel() {
        List<GoogleEmoji> people = new ActivityRegistrar().getItems();
        assertEquals(4, people.size());
        assertEquals("👋", people.get(0).getUnicode());
        assertEquals("👶", people.get(3).getUnicode());
        assertEquals(1, new ItemModel().getItems().size());

        GoogleEmoji wave = people.get(0);
        // Index 1 of the wave's variants is taken as the tone to test.
        GoogleEmoji tone = wave.getVariants().get(1);
        // The base is the same object as the list entry, not a copy.
        assertSame(wave, tone.getBase());

        Parcel parcel = Parcel.obtain();
        tone.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GoogleEmoji back = GoogleEmoji.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The rebuilt variant is a new object, so the checks use equals.
        assertEquals(tone, back);
        // The base is restored along with the variant and compares equal to the original wave.
        assertEquals(wave, back.getBase());
    }
}
