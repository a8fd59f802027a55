package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.camerax.video.MediaStoreHelperTest.FakeMediaStore;
import app.camerax.video.Photo;
import app.editor.option.PhotoEnhanceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photo editor: the chosen tool opens on the photo, and "generate" saves the edited picture. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /** The clickable view that shows the text, or null. */
    private static View optionWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View item = view;
            while (item != null && !item.isClickable()) {
                item = item.getParent() instanceof View ? (View) item.getParent() : null;
            }
            return item;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = optionWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the editor on a 40x40 photo and picks the tool named by text. */
    private static EditorActivity openWithTool(FakeMediaStore store, String text) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "editor.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri source = store.add(file, 3, "Camera");
        Photo photo = new Photo(1, 3, "Camera", 0, 0, source, file.length());
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(source, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditorActivity.Companion.start(caller, photo);
        Intent open = shadowOf(caller).getNextStartedActivity();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, open).setup().get();
        Dialog tools = ShadowDialog.getLatestDialog();
        optionWithText(tools.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void adjustToolSavesTheEditedPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore store = FakeMediaStore.install();
        File saved = new File(context.getCacheDir(), "media2");
        shadowOf(context.getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/2"), new FileOutputStream(saved));
        EditorActivity editor = openWithTool(store, "Adjust");
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("EditFragment") instanceof PhotoEnhanceFragment);

        // The button ignores taps within 800 ms of the last one, counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        editor.getBinding().btnComplete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Photo save succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.rows.size());
        assertEquals("image/png", store.rows.get(1).getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(saved.length() > 0);
    }

    /** The brush swatch opens the colour dialog; it lays out, and OK gives the brush the shown colour. */
    @Test
    public void graffitiColourDialogHandsTheColourToTheBrush() throws Exception {
        EditorActivity editor = openWithTool(FakeMediaStore.install(), "Graffiti");
        graffiti.FlatTableTwentyFive graffiti = (graffiti.FlatTableTwentyFive)
                editor.getSupportFragmentManager().findFragmentByTag("EditFragment");
        graffiti.setBrushColor(0xFF3366CC);
        graffiti.brushBinding.brushViewColor.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 600, 900);
        shadowOf(Looper.getMainLooper()).idle();
        graffiti.setBrushColor(0xFF000000);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF3366CC, graffiti.getBrushColor());
    }
}
