package painter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ad.dialog.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import testsupport.MainLooper;
import java.util.List;

/** Speech input on the create page: the recognised sentence reaches the page as text. */
@RunWith(RobolectricTestRunner.class)
public class SpeechInputViewTest {

    /** The speech SDK's final result, delivered to the view's own recognition listener. */
    private static void recognise(SpeechInputView view, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("results_recognized", text);
        SpeechRecognizer recognizer = view.recognizer;
        recognizer.new RecognitionListener().onResults(bundle);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recognisedSpeechReachesThePageWithoutTheFinalFullStop() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SpeechInputView view = new SpeechInputView(activity, null);
        final List<String> texts = new ArrayList<>();
        view.setSpeechResultCallback(text -> {
            texts.add(text);
            return kotlin.Unit.INSTANCE;
        });
        recognise(view, "画一只猫。");
        recognise(view, "画一只狗");
        assertEquals(2, texts.size());
        assertEquals("画一只猫", texts.get(0));
        assertEquals("画一只狗", texts.get(1));
    }

    @Test
    public void hidingTheViewWhileItRecordsStopsTheRecording() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SpeechInputView view = new SpeechInputView(activity, null);
        activity.setContentView(view);
        MainLooper.idleUntil(() -> view.recordAnim.getComposition() != null);
        view.showRecordAnim();

        view.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(com.ai.R.string.enabled_speech_view), ShadowToast.getTextOfLatestToast());
    }
}
