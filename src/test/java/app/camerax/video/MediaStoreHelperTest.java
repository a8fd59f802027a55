/*
 * Tests MediaStoreHelper against FakeMediaStore, a ContentProvider registered under the MediaStore
 * authority that keeps rows in a list and ties each row to a file. Row ids are list positions plus
 * one, so insert, update, openFile and item queries all find a row by its id. The test saves a red
 * 8x8 bitmap, then checks its row and decodes its file. It adds a second row for the same file in
 * a named bucket, then reads the albums and the single photo back through runBlocking.
 */
package app.camerax.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Media library: saveImage writes a PNG into MediaStore; getPhotoAlbums and getPhoto read it back. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {

    /** Stand-in for the device's MediaStore provider: rows in memory, files in the cache folder. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Row i holds _ID i+1; delete removes nothing, so that mapping holds for the whole test.
         */
        public final List<ContentValues> rows = new ArrayList<>();

        public static FakeMediaStore install() {
            return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        }

        /** Adds a row for an existing file, as the media scanner would. */
        public Uri add(File file, int bucketId, String bucketName) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucketName);
            row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            // Goes through insert, so the row gets the next id and keeps the given DATA path.
            return insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), row);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // Ids start at 1: the first insert gets 1, the third gets 3.
            long id = rows.size() + 1;
            row.put(MediaStore.Images.Media._ID, id);
            // A row inserted without a file path gets cache/media<id>, so the first saved image
            // lands in cache/media1, the file the test prepares.
            if (!row.containsKey(MediaStore.Images.Media.DATA)) {
                row.put(MediaStore.Images.Media.DATA, new File(getContext().getCacheDir(), "media" + id).getAbsolutePath());
            }
            rows.add(row);
            // Returns the collection URI with the id appended, e.g. .../images/media/1.
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            // Merges the new values into the row, e.g. a changed IS_PENDING, then reports one row
            // updated.
            row(uri).putAll(values);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                // An item URI keeps only the row with that id, while a collection URI returns
                // every row; selection, arguments and sort order are not applied, so rows come
                // back in insert order.
                if (isItem(uri) && row.getAsLong(MediaStore.Images.Media._ID) != ContentUris.parseId(uri)) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                    // Missing columns other than bucket name and path are filled, SIZE with the
                    // file's length and anything else with 0; bucket name and path stay null when
                    // absent, which is how the saved row ends up with no bucket name.
                    if (values[i] == null && !projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                            && !projection[i].equals(MediaStore.Images.Media.DATA)) {
                        values[i] = projection[i].equals(MediaStore.Images.Media.SIZE)
                                ? new File(row.getAsString(MediaStore.Images.Media.DATA)).length() : 0;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the row's file in the requested mode; parseMode turns a mode string such as
            // "rw" into flags.
            return ParcelFileDescriptor.open(new File(row(uri).getAsString(MediaStore.Images.Media.DATA)),
                    ParcelFileDescriptor.parseMode(mode));
        }

        private static boolean isItem(Uri uri) {
            // An item URI ends in digits, such as .../media/1, and the collection URI ends in
            // "media".
            return uri.getLastPathSegment().matches("\\d+");
        }

        private ContentValues row(Uri uri) {
            // Id 1 maps to list index 0; an unknown id makes the list throw
            // IndexOutOfBoundsException.
            return rows.get((int) ContentUris.parseId(uri) - 1);
        }
    }

    private FakeMediaStore store;

    @Before
    public void installMediaStore() {
        store = FakeMediaStore.install();
    }

    @Test
    public void savedPictureIsListedAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The bytes of the first new entry go to its file (the host's file descriptors cannot be closed here).
        File first = new File(context.getCacheDir(), "media1");
        // The URI matches the id the provider gives the first insert, so saveImage's writes go to
        // the file opened here.
        shadowOf(context.getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/1"), new FileOutputStream(first));
        // saveImage returns the new item's URI as a string.
        Uri saved = Uri.parse(MediaStoreHelper.INSTANCE.saveImage(context, picture));

        ContentValues row = store.rows.get(0);
        assertEquals("image/png", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // After the save the row's IS_PENDING is 0.
        assertEquals(Integer.valueOf(0), row.getAsInteger(MediaStore.Images.Media.IS_PENDING));
        Bitmap back = BitmapFactory.decodeFile(row.getAsString(MediaStore.Images.Media.DATA));
        assertNotNull(back);
        assertEquals(8, back.getWidth());

        // Adds a second row, id 2, for the same file in bucket 7 named "Camera", so there are two
        // albums to compare.
        store.add(new File(row.getAsString(MediaStore.Images.Media.DATA)), 7, "Camera");
        // runBlocking runs the suspend function to completion on this thread; the lambda passes
        // its continuation as the last argument.
        List<? extends Companion<Photo>> albums = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> MediaStoreHelper.INSTANCE.getPhotoAlbums(context, cont));
        assertEquals(2, albums.size());
        // The saved row, which has no bucket name, gives an album named "Unknown" listed first;
        // the named bucket comes second.
        assertEquals("Unknown", albums.get(0).getName());
        assertEquals("Camera", albums.get(1).getName());
        // The saved picture is the first item of the "Unknown" album, under the URI saveImage
        // returned.
        assertEquals(saved, albums.get(0).getMedias().get(0).getUri());

        Photo photo = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> MediaStoreHelper.INSTANCE.getPhoto(context, saved, cont));
        assertEquals(saved, photo.getUri());
        // A size above 0 shows that a non-empty file was written and read back.
        assertTrue(photo.size > 0);
    }
}
