/*
 * Turns certain WebView URLs into intents aimed at specific installed packages. handleUrlLoading
 * tries five handlers in a fixed order, stops at the first that returns true, and then stops the
 * WebView load. Most handlers go through launchForPrefix, which checks the package with
 * PackageInfoCache, finds a matching piece of the URL, URL-decodes it and passes it to
 * launchIntent. handleEncodedUrl and handleShareScheme decode the rest of the URL directly.
 * launchIntent builds one intent with a fixed action, a type that depends on whether a stream is
 * given, and text extras, and it swallows launch failures.
 */
package app.tortelio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.camera.ui.StringHelper;

import app.device.check.PackageInfoCache;

import app.web.chooser.IntentHelper;

public class UrlIntentLauncher {

    public static boolean handleSpecialUrls(Context context, String url) {
        // Three marker/suffix/package sets are tried in order; short-circuit || checks a later set
        // only if the earlier ones return false.
        return launchForPrefix(context, url,
                               StringHelper.transform(""),
                               StringHelper.transform(""),
                               StringHelper.transform(""))
                || launchForPrefix(context, url,
                                   StringHelper.transform(""),
                                   StringHelper.transform(""),
                                   StringHelper.transform(""))
                || launchForPrefix(context, url,
                                   StringHelper.transform(""),
                                   StringHelper.transform(""),
                                   StringHelper.transform(""));
    }

    @SuppressLint("LongLogTag")
    public static boolean launchForPrefix(Context context, String url,
                                          String marker, String querySuffix,
                                          String packageName) {
        // The package check runs before the marker test, so an uninstalled target returns false
        // without parsing.
        if (!isPackageAvailable(context, packageName)) return false;
        try {
            if (!url.contains(marker)) return false;

            String[] parts = url.split(StringHelper.transform(""));
            // Exactly two halves are required; a separator appearing zero times or more than once
            // leaves the URL unhandled.
            if (parts != null && parts.length == 2) {
                String[] queries = parts[1].split(StringHelper.transform(""));
                for (int i = 0; i < queries.length; i++) {
                    if (!TextUtils.isEmpty(queries[i])
                            && queries[i].startsWith(querySuffix)) {
                        // Drops the first two characters of the matching piece, e.g. XYhello
                        // yields hello.
                        String q = queries[i].substring(2);
                        try {
                            // If decoding fails, the undecoded text is sent as is.
                            q = URLDecoder.decode(q, StringHelper.transform(""));
                        } catch (Exception ignored) {
                        }
                        // Only the first matching piece is used, and true is returned whether or
                        // not launchIntent's start succeeds.
                        launchIntent(context, q, "", null, packageName);
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @SuppressLint("LongLogTag")
    public static boolean handleEncodedUrl(Context context, String url) {
        if (url.startsWith(StringHelper.transform(""))) {
            if (!isPackageAvailable(context, StringHelper.transform(""))) return false;
            try {
                // Everything from index 21 on is decoded and sent as text; a decoding error falls
                // through to false.
                String enc = url.substring(21);
                enc = URLDecoder.decode(enc, StringHelper.transform(""));
                launchIntent(context, enc, "", null, StringHelper.transform(""));
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public static void launchIntent(Context context, String content, String action,
                                    Uri stream, String packageName) {
        // The type depends on whether stream is present. Content is added only when non-empty, and
        // with a stream it is added under two more keys.
        Intent intent = new Intent(StringHelper.transform(""));
        if (stream != null) {
            intent.setType(StringHelper.transform(""));
            intent.putExtra(StringHelper.transform(""), stream);
        } else {
            intent.setType(StringHelper.transform(""));
        }
        // setPackage restricts resolution to the given package only.
        intent.setPackage(packageName);

        if (!TextUtils.isEmpty(action)) {
            intent.putExtra(StringHelper.transform(""), action);
        }
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra(StringHelper.transform(""), content);
            if (stream != null) {
                intent.putExtra(StringHelper.transform(""), content);
                intent.putExtra(StringHelper.transform(""), content);
            }
        }
        // NEW_TASK lets a non-Activity context start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static boolean handleShareScheme(Context context, String url) {
        // No package check here; the decoded remainder goes to IntentHelper, and a bad encoding
        // returns false.
        if (url.startsWith(StringHelper.transform(""))) {
            String rest = url.substring(StringHelper.transform("").length());
            try {
                String decoded = URLDecoder.decode(rest, StringHelper.transform(""));
                IntentHelper.startWithText(context, decoded);
                return true;
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isPackageAvailable(Context context, String pkg) {
        return PackageInfoCache.isInstalled(context, pkg);
    }

    public static boolean handleUrlLoading(Context context, WebView view, String url) {
        boolean handled = handleSpecialUrls(context, url)
                || handleEncodedUrl(context, url)
                || handleOtherPrefix(context, url)
                || handleDialerUrl(context, url)
                || handleShareScheme(context, url);
        // view may be null; then only the result is returned.
        if (handled && view != null) {
            view.stopLoading();
        }
        return handled;
    }

    public static boolean handleDialerUrl(Context context, String url) {
        return launchForPrefix(context, url,
                               StringHelper.transform(""),
                               StringHelper.transform(""),
                               StringHelper.transform(""));
    }

    public static boolean handleOtherPrefix(Context context, String url) {
        return launchForPrefix(context, url,
                               StringHelper.transform(""),
                               StringHelper.transform(""),
                               StringHelper.transform(""));
    }
}
