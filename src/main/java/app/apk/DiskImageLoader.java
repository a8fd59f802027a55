/*
 * Loads bitmaps for URLs in the background, backed by a shared in-memory LRU cache and one file
 * per URL under the app's external "nox" files directory. Every public load variant goes through
 * loadAsync, which moves the work onto the Bolts background executor and calls loadInternal.
 * loadInternal checks the memory cache for view targets, then either decodes the existing disk
 * file or hands a BitmapLoadTask to FileDownloader. The task's onComplete decodes the file,
 * reports to the callback and posts the bitmap to the view on the main thread. clear removes the
 * disk directories but leaves the memory cache untouched.
 */
package app.apk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.collection.LruCache;

import bolts.Task;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import app.update.core.ImageLoader;
import app.update.core.ImageLoader.LoadCallback;
import app.download.core.FileDownloader;
import app.device.check.ByteSwapper;
import app.device.check.FileHelper;
import app.device.check.HashHelper;

@SuppressLint("LongLogTag")
public class DiskImageLoader extends ImageLoader {
    /**
     * Static, so one cache is shared by every DiskImageLoader instance; it is filled only through
     * the wrapped callback in loadInternal.
     */
    public static MemoryCache memoryCache = new MemoryCache();

    /**
     * Holds the callback and view weakly, so a pending download does not keep them alive; a target
     * collected before completion is simply skipped. width and height hold the requested size,
     * with -1 meaning none.
     */
    public static class BitmapLoadTask implements FileDownloader.DownloadListener {
        public final WeakReference<LoadCallback> callbackRef;
        public final WeakReference<ImageView> viewRef;
        public Handler handler;
        public int width, height;

        public BitmapLoadTask(LoadCallback callback, ImageView imageView) {
            callbackRef = new WeakReference<>(callback);
            viewRef = new WeakReference<>(imageView);
            // Bound to the main looper so the view update in onComplete runs on the UI thread,
            // whatever thread calls onComplete.
            handler = new Handler(Looper.getMainLooper());
        }

        public BitmapLoadTask(LoadCallback callback, ImageView imageView, int reqWidth, int reqHeight) {
            this(callback, imageView);
            this.width = reqWidth;
            this.height = reqHeight;
        }

        @Override
        public int getResumeOffset() {
            return 0;
        }

        @Override
        public boolean isValid(String url, File file) {
            return true;
        }

        /**
         * With a usable size it makes a bounds-only pass, which fills outWidth/outHeight and
         * returns no pixels, then decodes again with the computed inSampleSize. A width or height
         * of 0, as from an unlaid-out view, counts as usable but gives sampleSize 0 and so
         * inSampleSize 1. Returns null when BitmapFactory cannot decode the file.
         */
        public final Bitmap decodeScaled(File src, int sampleSize) {
            int reqWidth = width;
            int reqHeight = height;
            Bitmap bitmap = null;
            // -1 and -2 mean no usable size: decode at full resolution
            if (reqWidth == -2 || reqWidth == -1 || reqHeight == -2 || reqHeight == -1) {
                reqWidth = -1;
                reqHeight = -1;
            }
            if (reqWidth > -1 && reqHeight > -1) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
                options = calculateInSampleSize(options, sampleSize);
                bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
            } else {
                bitmap = BitmapFactory.decodeFile(src.getAbsolutePath());
            }
            return bitmap;
        }

        /**
         * Example: a 1000x800 source with reqSize 200 halves to 500/400 (sample 2), then 250/200
         * (sample 4), then 125 < 200 stops, so inSampleSize is 4. A reqSize of 0 or less skips the
         * loop and leaves 1. The returned Options are new, so inJustDecodeBounds is false for the
         * real decode.
         */
        public static BitmapFactory.Options calculateInSampleSize(BitmapFactory.Options options, int reqSize) {
            int inSampleSize = 1;
            int height = options.outWidth;
            int width = options.outHeight;

            // Doubles the sample size while both halved dimensions stay at least reqSize
            while (reqSize > 0) {
                height /= 2;
                // Because of the short-circuit, width is halved only when the halved height still
                // passes.
                if (height < reqSize || (width /= 2) < reqSize) {
                    break;
                }
                inSampleSize *= 2;
            }

            BitmapFactory.Options resultOptions = new BitmapFactory.Options();
            resultOptions.inSampleSize = inSampleSize;
            return resultOptions;
        }

        @Override
        public void onComplete(String url, File downloadedFile) {
            final LoadCallback callback = callbackRef.get();
            final ImageView imageView = viewRef.get();
            // The larger requested side is the sample target, so a 300x200 request keeps halving
            // while both sides stay at least 300.
            int maxSample = width > height ? width : height;
            final Bitmap bitmap = decodeScaled(downloadedFile, maxSample);
            // Deleting an undecodable file makes the next load for this URL download it again
            // instead of failing on the same bytes.
            if (bitmap == null) {
                downloadedFile.delete();
                if (callback != null) {
                    callback.onFailure("decode " + downloadedFile.getAbsolutePath());
                }
            } else {
                if (callback != null) {
                    // The callback runs on whatever thread calls onComplete, not on the main
                    // thread; only the view update is posted.
                    callback.onSuccess(bitmap);
                }
                if (imageView != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }
    }

    /**
     * Capacity 20 with LruCache's default entry size of 1, so it holds up to 20 bitmaps whatever
     * their byte size.
     */
    public static class MemoryCache extends LruCache<String, Bitmap> {
        public MemoryCache() {
            super(20);
        }

        @Override
        public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
        }
    }

    public static MemoryCache getMemoryCache() {
        return memoryCache;
    }

    @Override
    public void clear(Context context) {
        // Deletes the directory whose name ByteSwapper.toText builds; an IOException is swallowed
        // so clearing still goes on to the next directory.
        File extraDir = context.getExternalFilesDir(ByteSwapper.toText(new byte[] { 22, -26, -26, 22 }));
        if (extraDir != null && extraDir.exists()) {
            try {
                FileHelper.deleteRecursively(extraDir);
            } catch (IOException ignored) {
            }
        }

        // "nox" is the directory getCacheFile writes into, so this removes all disk-cached images.
        File nox = context.getExternalFilesDir("nox");
        if (nox != null && nox.exists()) {
            try {
                FileHelper.deleteRecursively(nox);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void load(final Context context, final String url, final LoadCallback listener) {
        loadAsync(context, url, listener, null, -1, -1);
    }

    @Override
    public void load(final Context context, final String url, final LoadCallback listener, final int width, final int height) {
        loadAsync(context, url, listener, null, width, height);
    }

    @Override
    public void load(final Context context, final String url) {
        loadAsync(context, url, null, null, -1, -1);
    }

    @Override
    public void load(final Context context, final String url, final int width, final int height) {
        loadAsync(context, url, null, null, width, height);
    }

    @Override
    public void loadTo(final Context context, final String url, final ImageView imageView) {
        // Without a view the size stays -1; otherwise the view's current size is used, which is 0
        // before layout and then decodes at sample size 1.
        int width = -1;
        int height = -1;
        if (imageView != null) {
            width = imageView.getWidth();
            height = imageView.getHeight();
        }
        loadAsync(context, url, null, imageView, width, height);
    }

    @Override
    public void loadTo(final Context context, final String url, final ImageView imageView, final int width, final int height) {
        loadAsync(context, url, null, imageView, width, height);
    }

    public final void loadAsync(final Context context, final String url, final LoadCallback callback, final ImageView imageView,
                           final int width, final int height) {
        // All disk and network work runs on the Bolts background executor, so callers on the main
        // thread do not block.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                loadInternal(context, url, callback, imageView, width, height);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public final void loadInternal(final Context context, final String url, LoadCallback callback, final ImageView imageView, final int width, final int height) {
        // A memory hit is used only when there is a view; with a callback alone the lookup falls
        // through to disk or network.
        final Bitmap cached = memoryCache.get(url);
        if (cached != null && imageView != null) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(cached);
                }
            });
            return;
        }

        // Wrapping the callback is what fills memoryCache, so loads without a callback never add
        // to it.
        if (callback != null) {
            final LoadCallback original = callback;
            callback = new LoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    getMemoryCache().put(url, bitmap);
                    original.onSuccess(bitmap);
                }

                @Override
                public void onFailure(String error) {
                    original.onFailure(error);
                }
            };
        }

        File cacheFile = DiskImageLoader.getCacheFile(context, url);
        // With no external files directory nothing is loaded and no callback fires.
        if (cacheFile == null) {
            return;
        }

        BitmapLoadTask loadTask = new BitmapLoadTask(callback, imageView, width, height);
        // A zero-length file counts as missing and is downloaded again; an existing file is
        // decoded right here on the background thread.
        if (!cacheFile.exists() || cacheFile.length() <= 0L) {
            FileDownloader.download(context, url, cacheFile, loadTask);
        } else {
            loadTask.onComplete(url, cacheFile);
        }
    }

    /**
     * Names the file by hashing the URL with HashHelper, so the same URL always maps to the same
     * file. Returns null when getExternalFilesDir does, and creates the directory if it is absent.
     */
    public static File getCacheFile(Context context, String url) {
        File dir = context.getExternalFilesDir("nox");
        if (dir == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdir();
        }
        String key = HashHelper.hashString(url);
        return new File(dir, key);
    }
}
