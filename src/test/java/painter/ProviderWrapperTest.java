/*
 * Writes a five-byte text file into the files directory, turns it into a content URI with
 * FileProvider under the com.ai.fileprovider authority, and resolves that URI through the
 * application's content resolver, checking the MIME type, display name and size the provider
 * reports.
 */
package painter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.Cursor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileWriter;

/** The manifest's FileProviderWrapper hands files out through its FileProvider delegate. */
@RunWith(RobolectricTestRunner.class)
public class ProviderWrapperTest {

    @Test
    public void fileProviderWrapperServesSharedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "shared.txt");
        try (FileWriter w = new FileWriter(file)) {
            w.write("hello");
        }
        // getUriForFile throws unless the authority is declared and its paths cover the files
        // directory, so this line also checks the manifest setup.
        Uri uri = FileProvider.getUriForFile(app, "com.ai.fileprovider", file);
        assertEquals("text/plain", app.getContentResolver().getType(uri));
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("shared.txt", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // 5 is the length of the written "hello".
            assertEquals(5L, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
