package com.ai.mypage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ai.app.CameraApp;
import com.ai.data.AiHistoryRecord;
import com.ai.data.PreviewParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import painter.PaintPreview;
import testsupport.MainLooper;

/** Works history: a tap on a record opens the record preview at that record, marked as opened from MyPage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class ItemClickRefTest {

    @Test
    public void aTappedRecordOpensItsPreview() {
        CaptionDelegate.Companion.getHistoryRecords().clear();
        AiHistoryRecord first = new AiHistoryRecord(1, "http://127.0.0.1/a.png", "first", null);
        AiHistoryRecord second = new AiHistoryRecord(1, "http://127.0.0.1/b.png", "second", new AiHistoryRecord.Style(2));
        CaptionDelegate.Companion.getHistoryRecords().add(first);
        CaptionDelegate.Companion.getHistoryRecords().add(second);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new ItemClickRef1(new CaptionDelegate(activity, () -> kotlin.Unit.INSTANCE)).invoke(1, second);
        MainLooper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintPreview.class.getName(), intent.getComponent().getClassName());
        assertEquals("MyPage", ((PreviewParams) intent.getSerializableExtra(PaintPreview.KEY_PARAMS)).getSource());
        assertEquals(2, intent.getIntExtra(PaintPreview.KEY_STYLE_ID, 0));
        PaintPreview preview = Robolectric.buildActivity(PaintPreview.class, intent).setup().get();
        assertEquals(1, preview.getPager().getCurrentItem());
        assertEquals("second", preview.getPromptView().getText().toString());
        CaptionDelegate.Companion.getHistoryRecords().clear();
    }
}
