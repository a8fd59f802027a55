/*
 * Describes one promoted or update package as a serializable value that travels inside an Intent:
 * applyTo stores the whole object under EXTRA_PACKAGE_INFO and fromIntent reads it back. The kind
 * string picks how the entry is opened. Each kind check compares it against one KIND_ constant, so
 * an unknown or null kind makes every one of them false. getStatus and getIconUri need a Context,
 * and the nested UpdateInfo holds the update offer for a package.
 */
package app.cache5;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.Serializable;

/** A cached promoted/update package: what to show (texts, icon) and how to open it (kind of target). */
public class CachedPackageInfo implements Serializable {
    public static final String EXTRA_PACKAGE_INFO = "extra_package_info";

    /**
     * These are the values kind is compared against; matching is exact and case-sensitive.
     */
    public static final String KIND_GOOGLE_PLAY = "gp";
    public static final String KIND_WEBVIEW = "webview";
    public static final String KIND_DEEP_LINK = "dp";
    public static final String KIND_UNKNOWN_SOURCE = "apk";
    public static final String KIND_OTHER = "other";
    public static final String KIND_FALLBACK = "fallback";

    public String id;
    public String packageName;
    public String packageId;
    public String kind;
    public String title;
    public String content;
    public String message;
    public String positiveText;
    public String label;
    public String customLabel;
    public String packageTitle;
    public String downloadUrl;
    public String fileName;
    public String defaultPath;
    public String resourceName;
    public String iconUri;
    public String themeColor;
    public boolean enabled;
    public boolean alertOnly;
    public boolean visible;
    public boolean permission;
    public boolean movable;

    public boolean isGooglePlay() {
        return KIND_GOOGLE_PLAY.equals(kind);
    }

    public boolean isStoreKind() {
        // Only the Google Play kind counts as a store kind.
        return isGooglePlay();
    }

    public boolean isWebView() {
        return KIND_WEBVIEW.equals(kind);
    }

    public boolean isDeepLink() {
        return KIND_DEEP_LINK.equals(kind);
    }

    public boolean isUnknownSource() {
        return KIND_UNKNOWN_SOURCE.equals(kind);
    }

    public boolean isOther() {
        return KIND_OTHER.equals(kind);
    }

    public boolean isFallback() {
        return KIND_FALLBACK.equals(kind);
    }

    public boolean hasCustomLabel() {
        return !TextUtils.isEmpty(customLabel);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAlertOnly() {
        return alertOnly;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean hasPermission() {
        return permission;
    }

    public boolean isMovable() {
        return movable;
    }

    /** A usable entry names its package. */
    public boolean isValid() {
        return !TextUtils.isEmpty(packageName);
    }

    /** 1 when the package is installed on this device, else 0. */
    public int getStatus(Context context) {
        try {
            // Flags 0 asks for no extra details; the call only has to succeed to prove the package
            // is installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    /** The icon address; without one, the named resource of this app. */
    public String getIconUri(Context context) {
        if (!TextUtils.isEmpty(iconUri) || TextUtils.isEmpty(resourceName)) {
            return iconUri;
        }
        return "android.resource://" + context.getPackageName() + "/drawable/" + resourceName;
    }

    public String getStoreUri() {
        return "market://details?id=" + packageName;
    }

    /** Writes this entry into the intent; fromIntent reads it back. */
    public void applyTo(Intent intent) {
        intent.putExtra(EXTRA_PACKAGE_INFO, this);
    }

    public static CachedPackageInfo fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Serializable value = intent.getSerializableExtra(EXTRA_PACKAGE_INFO);
        // Null comes back for a null intent, for a missing extra, or for an extra of another type.
        return value instanceof CachedPackageInfo ? (CachedPackageInfo) value : null;
    }

    /** Update offer for one package: version, flags (-1 = none), store or download link. */
    public static class UpdateInfo implements Serializable {
        public String packageName;
        public int version;
        public int flags;
        public String storeUrl;
        public String url;
        public String linkedPackage;
        public boolean updatable;
        public boolean checkRequired;

        public boolean isUpdatable() {
            return updatable;
        }

        public boolean requiresCheck() {
            return checkRequired;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Looks only at url; storeUrl plays no part here.
         */
        public boolean canOpenUri() {
            return !TextUtils.isEmpty(url);
        }

        /** True when the link opens another named package. */
        public boolean isLinkedPackage() {
            return !TextUtils.isEmpty(linkedPackage);
        }
    }
}
