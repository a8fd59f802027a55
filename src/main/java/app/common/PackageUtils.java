/*
 * Looks up an installed app's icon and display label through the PackageManager, turning lookup
 * failures into a null icon or the package name as label.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.cache5.CachedPackageInfo;

public class PackageUtils
{

    @Nullable
    public static Drawable getAppIcon(Context context, String packageName)
    {
        try
        {
            return context.getPackageManager().getApplicationIcon(packageName);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static CharSequence getAppLabel(Context context, String packageName, CachedPackageInfo cachedPackageInfo)
    {
        // A non-empty custom label on the cached info wins over the system label, so
        // cachedPackageInfo must not be null because its field is read first.
        if (!TextUtils.isEmpty(cachedPackageInfo.customLabel))
        {
            return cachedPackageInfo.customLabel;
        }
        try
        {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        }
        catch (Exception e)
        {
            // If the package is not installed or any lookup fails, the raw package name is
            // returned instead of a label.
            return packageName;
        }
    }

}
