/*
 * Connects a WebView's file chooser requests to other activities and passes their results back to
 * the page's callbacks. onShowFileChooser stores the array callback and builds one or more
 * candidate intents from the first accepted type. It wraps them in a chooser unless capture is
 * enabled with a single candidate, then starts the result with request code 4375. onResultUris, or
 * onResultUri for the single-Uri callback, reads the returned data Uri. When a successful result
 * has none, they fall back to the output Uri or temp file path recorded when the capture intent
 * was built.
 */
package app.web.chooser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.camera.ui.StringDecoder;

import app.resources.ids.WebStringIds;
import app.ad.dialog.ToastUtil;

public class FileChooserHandler {

    /**
     * Gates error logging in onShowFileChooser; being static, it applies to every instance at
     * once.
     */
    public static boolean debugEnabled = false;

    public Activity activity;
    /**
     * Absolute path of the latest file from createTempFileUri; onResultUri uses it when a
     * successful result carries no data Uri.
     */
    public String currentPhotoPath;
    /**
     * Set by createOutputIntent and kept until the next call; parseResultUris returns it when a
     * successful result carries no data Uri.
     */
    public Uri outputUri;
    /**
     * onResultUri clears it on every path; when it is set and the result is canceled, uriCallback
     * is left uncalled.
     */
    public boolean fileChooserPending;
    /**
     * One-shot callback for a single Uri, invoked and nulled by onResultUri.
     */
    public ValueCallback<Uri> uriCallback;
    /**
     * One-shot callback for a Uri array, set by onShowFileChooser and invoked and nulled by
     * onResultUris.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Wraps the package name in two decoded fragments; createTempFileUri and createOutputIntent
     * pass the same value, so the FileProvider lookup and the clip data agree.
     */
    public static String getAuthority(Context context) {
        return StringDecoder.transform("") + context.getPackageName() + StringDecoder.transform("");
    }

    public FileChooserHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null for a canceled result or when no Uri is found, otherwise a one-element array;
     * e.g. RESULT_OK with a null intent and outputUri set yields {outputUri}, while another code
     * with no intent yields null.
     */
    public final Uri[] parseResultUris(int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            return (results);
        }

        Uri clipData = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            clipData = intent.getData();
        }
        // Without a result Uri, fall back to the Uri handed out as output target
        if (clipData == null && resultCode == Activity.RESULT_OK) {
            if (outputUri != null) {
                clipData = outputUri;
            }
        }

        if (clipData != null) {
            results = new Uri[] {clipData};
        }

        return (results);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final Intent[] createChooserIntents(WebChromeClient.FileChooserParams fileChooserParams) {
        // Only the first accepted type is inspected; with none given, a decoded default is used.
        String acceptType = StringDecoder.transform("");
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes != null && acceptTypes.length > 0) {
            acceptType = acceptTypes[0];
        }

        // Three specific types each map to one intent; any other type gets all three candidates,
        // the capture intent first.
        if (acceptType.equals(StringDecoder.transform(""))) {
            // createTempFileUri returns null once the activity is detached, so createOutputIntent
            // throws here and onShowFileChooser catches it.
            return (new Intent[] { createOutputIntent(createTempFileUri(StringDecoder.transform(""))) });
        } else if (acceptType.equals(StringDecoder.transform(""))) {
            return (new Intent[] { createSecondaryIntent() });
        } else if (acceptType.equals(StringDecoder.transform(""))) {
            return (new Intent[] { createTertiaryIntent() });
        }

        return (new Intent[] { createOutputIntent(createTempFileUri(StringDecoder.transform(""))),
                createSecondaryIntent(), createTertiaryIntent() });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onShowFileChooser(final ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams) {
        // Stored first so onResultUris can deliver to it when the launched activity returns.
        this.filePathCallback = filePathCallback;

        Intent chooser = null;
        try {
            Intent[] intents = createChooserIntents(fileChooserParams);
            assert(intents != null && intents.length > 0);

            // Capture enabled with exactly one candidate launches it directly; otherwise the
            // candidates go as one extra and fileChooserParams.createIntent() as another on a
            // wrapping intent.
            if (!fileChooserParams.isCaptureEnabled() || intents.length != 1) {
                chooser = new Intent(StringDecoder.transform(""));
                chooser.putExtra(StringDecoder.transform(""), intents);
                chooser.putExtra(StringDecoder.transform(""), fileChooserParams.createIntent());
            } else {
                chooser = intents[0];
            }

            launchIntent(chooser);
        } catch (Exception e) {
            if (debugEnabled) {
                Log.e(StringDecoder.transform(""), "", e);
            }
        }
    }

    public final void launchIntent(Intent intent) {
        try {
            // Request code 4375 identifies this launch in the activity's result; if no activity
            // can handle the intent, a toast is shown instead.
            activity.startActivityForResult(intent, 4375);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToastById(activity, WebStringIds.uploads_disabled_toast);
        }
    }

    @SuppressLint("NewApi")
    public final Intent createOutputIntent(Uri uri) {
        // Precondition: a null Uri is rejected before outputUri is overwritten.
        if (uri == null) throw (new IllegalArgumentException());

        outputUri = uri;
        Intent contentSelectionIntent = new Intent(StringDecoder.transform(""));
        // Read and write grants let the receiving app write into the provider file; the clip data
        // carries the same Uri so the grants cover it.
        contentSelectionIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        contentSelectionIntent.putExtra(StringDecoder.transform(""), outputUri);
        contentSelectionIntent.setClipData(ClipData.newUri(activity.getContentResolver(), getAuthority(activity), outputUri));
        return (contentSelectionIntent);
    }

    public final Intent createSecondaryIntent() {
        return (new Intent(StringDecoder.transform("")));
    }

    public final Intent createTertiaryIntent() {
        return (new Intent(StringDecoder.transform("")));
    }

    /**
     * Creates a file in a subdirectory of the app's files directory, prefixed with the current
     * time in ms and ending in extension. It records the path and returns a provider Uri for it,
     * or null with no activity; directory or I/O failures become RuntimeException.
     */
    public final Uri createTempFileUri(String extension) {
        if (activity == null) {
            return null;
        }

        try {
            File tempDir = new File(activity.getFilesDir(), StringDecoder.transform(""));
            // mkdir makes only one level, which is enough because the parent is the files
            // directory.
            if (!tempDir.exists() && !tempDir.mkdir()) {
                throw (new RuntimeException(StringDecoder.transform("")));
            }
            File tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), extension, tempDir);
            currentPhotoPath = tempFile.getAbsolutePath();
            return (FileProvider.getUriForFile(activity, getAuthority(activity), tempFile));
        } catch (IOException e) {
            throw (new RuntimeException(e));
        }
    }

    public void onResultUri(int resultCode, Intent intent) {
        // A canceled result while pending only clears the flag and leaves uriCallback uncalled.
        if (resultCode == Activity.RESULT_CANCELED && fileChooserPending) {
            fileChooserPending = false;
            return;
        }

        Uri results = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            results = intent.getData();
        }
        // Success without a data Uri falls back to the temp file as a file Uri, only if it exists;
        // a broadcast with that Uri is sent while the activity is not finishing.
        if (results == null && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(currentPhotoPath)) {
                File file = new File(currentPhotoPath);
                if (file.exists()) {
                    results = Uri.fromFile(file);
                    if (activity != null && !activity.isFinishing()) {
                        Intent media = new Intent(StringDecoder.transform(""), results);
                        activity.sendBroadcast(media);
                    }
                }
            }
        }

        // Delivered once, possibly null, then dropped so a repeated result cannot reach it.
        if (uriCallback != null) {
            uriCallback.onReceiveValue(results);
            uriCallback = null;
        }

        fileChooserPending = false;
    }

    /**
     * Passes parseResultUris' array, possibly null, to the callback once, then drops the callback.
     */
    public void onResultUris(int resultCode, Intent intent) {
        Uri[] results = parseResultUris(resultCode, intent);
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * Afterwards createTempFileUri returns null and onResultUri skips its broadcast.
     */
    public void detachActivity() {
        this.activity = null;
    }

}
