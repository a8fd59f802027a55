/*
 * Builds a long-duration custom toast for a normal update install. It inflates a toast layout and
 * fills its title and content with format strings that take the app's label.
 */
package app.toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.common.PackageUtils;
import app.cache5.CachedPackageInfo;
import app.update.core.CaptionDelegate;
import app.update.core.PageResult;
import app.update.core.PermissionRequester;

public class NormalToast extends BaseToast {

    @Override
    public Toast createToast(Context context, CachedPackageInfo info) {
        Toast toast = new Toast(context);
        // Inflated without a parent because the toast takes the view as its whole content.
        View v = View.inflate(context, PageResult.nox_az_toast, null);
        TextView title = (TextView) v.findViewById(PermissionRequester.az_toast_title);
        TextView content = (TextView) v.findViewById(PermissionRequester.az_toast_content);

        // The label is looked up from the package name, with the info passed along too, and is
        // inserted into both format strings.
        CharSequence appName = PackageUtils.getAppLabel(context, info.packageName, info);
        title.setText(context.getString(CaptionDelegate.app_update_normal_install_title, appName));
        content.setText(context.getString(CaptionDelegate.app_update_normal_install_content, appName));

        toast.setView(v);
        // A custom-view toast has no duration of its own, so the long duration is set explicitly.
        toast.setDuration(Toast.LENGTH_LONG);
        return toast;
    }
}
