/*
 * Routes a URL string to an Android activity and pulls a display host out of a URL. openUrl picks
 * a branch by the URL's prefix. A MailTo-parsed URL becomes an intent carrying the recipient,
 * body, subject and cc. Other recognised prefixes become an intent with a fixed action and the
 * URL, or part of it, as data. Anything else goes to handleIntentUrl, which parses the string with
 * Intent.parseUri and either starts the resolved activity or falls back to a URI built from the
 * intent's package. extractHost and trimPrefix are separate string helpers, and extractHost falls
 * back to trimPrefix when java.net.URI gives no host.
 */
package app.tortelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

import java.net.URI;
import java.util.regex.Pattern;

import app.camera.ui.StringHelper;

import app.device.check.ConfigFacade;

import app.resources.ids.TersearchAnimIds;

public class IntentUrlHandler {
    public static final String INTENT_PREFIX = StringHelper.transform("");
    /**
     * openUrl checks this only after INTENT_PREFIX matched; those URLs get a rebuilt intent, while
     * other INTENT_PREFIX URLs go to handleIntentUrl.
     */
    public static final String INTENT_EXTRA_PREFIX = StringHelper.transform("");
    /**
     * Whole-string match: a resolvable URL matching it returns false instead of being launched.
     */
    public static final Pattern SPECIAL_URL_PATTERN = Pattern.compile(StringHelper.transform(""));

    static {
        // Results are discarded; these calls run once when the class loads.
        StringHelper.transform("");
        StringHelper.transform("");
    }

    /**
     * Returns true when ConfigFacade claims the URL or an activity is started. Returns false when
     * parsing fails, the pattern matches, or the launch throws or is declined.
     */
    public static boolean handleIntentUrl(Context context, String baseUrl) {
        // Runs before any parsing: if both ConfigFacade checks accept the URL, it counts as
        // handled and no intent is built.
        if (ConfigFacade.isWebUrl(baseUrl) && ConfigFacade.getConfigBoolean(context,
                baseUrl, true, TersearchAnimIds.tersearch_window_fade_in, TersearchAnimIds.tersearch_window_fade_out)) {
            return true;
        }
        Intent intent;
        try {
            // URI_INTENT_SCHEME lets the string carry action, package and extras; a malformed
            // string throws and is reported as not handled.
            intent = Intent.parseUri(baseUrl, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            return false;
        }
        // Flags 0 applies no filtering; null means no installed activity can take the parsed
        // intent.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            String fallbackPkg = intent.getPackage();
            if (fallbackPkg != null) {
                // Opens a URI made from a fixed prefix plus the package name instead of the
                // original target, e.g. package com.x gives prefix followed by com.x.
                intent = new Intent(StringHelper.transform(""),
                        Uri.parse(StringHelper.transform("") + fallbackPkg));
                intent.addCategory(StringHelper.transform(""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                return true;
            }
            // With no package to fall back on, true is returned without starting anything, unless
            // the URL starts with the given prefix.
            return (baseUrl != null) && !baseUrl.startsWith(StringHelper.transform(""));
        } else {
            intent.addCategory(StringHelper.transform(""));
            // Clearing component and selector makes the intent resolve only by action, data and
            // categories, not by a class named inside the URI.
            intent.setComponent(null);
            intent.setSelector(null);
            if (SPECIAL_URL_PATTERN.matcher(baseUrl).matches()) {
                return false;
            }
            // Any exception from starting, such as no matching activity, is swallowed and the
            // method ends at return false.
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // Request code -1 asks for no result; startActivityIfNeeded returns false when
                    // this same activity would handle the intent.
                    if (activity.startActivityIfNeeded(intent, -1)) {
                        return true;
                    }
                } else {
                    // On this path the method still reaches return false after starting.
                    context.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * url must be non-null because startsWith runs first. The direct branches start the activity
     * without catching exceptions, so a missing handler propagates to the caller.
     */
    public static boolean openUrl(Context context, String url) {
        Intent launchIntent;
        if (url.startsWith(INTENT_PREFIX)) {
            if (!url.startsWith(INTENT_EXTRA_PREFIX)) {
                return handleIntentUrl(context, url);
            }
            // The part after INTENT_EXTRA_PREFIX is appended to a fixed prefix, e.g. a
            // 10-character prefix on a 25-character url keeps the last 15 characters.
            launchIntent = new Intent(StringHelper.transform(""),
                    Uri.parse(StringHelper.transform("") + url.substring(INTENT_EXTRA_PREFIX.length())));
        } else {
            Intent intent;
            if (url.startsWith(StringHelper.transform(""))) {
                MailTo mailTo = MailTo.parse(url);
                intent = new Intent(StringHelper.transform(""));
                // The recipient extra is a one-element array because MailTo holds the To field as
                // a single string.
                intent.putExtra(StringHelper.transform(""), new String[]{mailTo.getTo()});
                intent.putExtra(StringHelper.transform(""), mailTo.getBody());
                intent.putExtra(StringHelper.transform(""), mailTo.getSubject());
                intent.putExtra(StringHelper.transform(""), mailTo.getCc());
                intent.setType(StringHelper.transform(""));
            } else if (url.startsWith(StringHelper.transform(""))) {
                Intent deepIntent;
                try {
                    deepIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (Exception e) {
                    return false;
                }
                if (deepIntent != null) {
                    // BROWSABLE limits matches to activities that declare they can be opened from
                    // links.
                    deepIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    deepIntent.setComponent(null);
                    deepIntent.setSelector(null);
                    try {
                        deepIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        deepIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(deepIntent);
                        return true;
                    } catch (Exception e) {
                    }
                }
                // Reached when the direct start threw; the same URL gets a second try with package
                // fallback.
                return handleIntentUrl(context, url);
            } else if (url.startsWith(StringHelper.transform("")) || url.startsWith(StringHelper.transform(""))) {
                intent = new Intent(StringHelper.transform(""), Uri.parse(url));
            } else {
                return handleIntentUrl(context, url);
            }
            launchIntent = intent;
        }
        // Shared tail for the mail, rebuilt-prefix and data-URL branches.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(launchIntent);
        return true;
    }

    public static String extractHost(String url) {
        if (url == null) {
            return "";
        }
        int startPath = url.indexOf('/', 8);
        if (startPath != -1) {
            url = url.substring(0, startPath);
        }
        String host = null;
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (Exception e) {
        }
        if (uri != null) {
            host = uri.getHost();
            // Removes the first four characters of a host that starts with the given prefix.
            if (host != null && host.startsWith(StringHelper.transform(""))) {
                host = host.substring(4);
            }
        }
        // Host stays null when URI parsing fails or there is no authority, e.g. no scheme; then
        // only a leading prefix is stripped.
        if (host == null) {
            host = trimPrefix(url);
        }
        return host;
    }

    /**
     * Returns null for null, otherwise the trimmed string minus the first of two prefixes that
     * matches; only one prefix is ever removed.
     */
    public static String trimPrefix(String s) {
        if (s == null) {
            return null;
        }
        String trimmed = s.trim();
        int pos = 0;
        if (trimmed.startsWith(StringHelper.transform(""))) {
            pos = StringHelper.transform("").length();
        } else if (trimmed.startsWith(StringHelper.transform(""))) {
            pos = StringHelper.transform("").length();
        }
        try {
            s = trimmed.substring(pos);
        } catch (Exception e2) {
        }
        return s;
    }
}
