package app.sms.pinyin.convert;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SMS invite's contact index: a Chinese name files under its pinyin initial, a Latin one by the index table. */
@RunWith(RobolectricTestRunner.class)
public class PinyinInitialsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void release() {
        PinyinInitials.release();
    }

    @Test
    public void namesFileUnderTheirInitialLetter() {
        assertEquals(Character.valueOf('Z'), PinyinInitials.getInitial(app, "\u5f20\u4f1f"));
        assertEquals(Character.valueOf('B'), PinyinInitials.getInitial(app, " bob"));
        assertEquals(Character.valueOf(PinyinInitials.DEFAULT_INITIAL.charAt(0)), PinyinInitials.getInitial(app, "  "));
    }

    @Test
    public void aNameOfOnlyARightToLeftMarkFilesUnderHash() {
        assertEquals(Character.valueOf('#'), new PinyinConverter(app).toInitial("\u200F"));
    }
}
