package app.ui.view.loader;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.vanniktech.emoji.Emoji;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.MainLooper;

/** An emoji cell's picture is drawn off the main thread and lands in its view. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadTaskTest {

    @Test
    public void drawsTheEmojiIntoTheView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new ImageLoadTask(view).start(new Emoji("😀"));
        MainLooper.idleUntil(() -> view.getDrawable() != null);
        assertEquals("😀", ((ItemDrawableLoader.TextDrawable) view.getDrawable()).text);
    }
}
