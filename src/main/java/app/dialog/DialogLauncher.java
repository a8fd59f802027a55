/*
 * Chooses which update dialog to build for a cached package, and wraps the caller's install and
 * cancel callbacks so that each outcome is logged as an analytics event. create picks an alert,
 * image or provider-made dialog. configure works out a type tag and a source path, then attaches
 * show, install, cancel and dismiss listeners. show runs create, configure and dialog.show in that
 * order, so the listeners are in place before display.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.io.File;

import app.apk.AnalyticsBundles;
import app.apk.EventLogger;

import app.cache5.CachedPackageInfo;
import app.download.core.FileLocator;
import app.download.core.RecordRepository;
import app.update.core.Callback;
import app.update.core.UpdateDialog;
import app.push.notify.DownloadComponents;
import app.ads.base.BaseProvider;
import app.device.check.OfficialBuildChecker;
import app.throttle.Throttle;

public class DialogLauncher
{


    public static void configure(UpdateDialog dialog, final Context context, final String trigger,
                                 final Callback<Context> onInstall, final Callback<Context> onCancel,
                                 final CachedPackageInfo info)
    {
        // The start time is read once and captured by every listener, so all events from this
        // dialog share it.
        final long startTime = dialog.getStartTime();
        // The downloaded file may be null; branches that use it then fall back to the package's
        // default path.
        File file = FileLocator.getInstance(context).getDownloadedFile(info.packageName);
        final String source;
        String type;
        // Branches are tested in order, so a package that is both Google Play and a deep link is
        // tagged gp. Store, webview and deep-link targets always use defaultPath as the source.
        if (info.isGooglePlay())
        {
            source = info.defaultPath;
            type = "gp";
        }
        else if (info.isWebView())
        {
            source = info.defaultPath;
            type = "webview";
        }
        else if (info.isDeepLink())
        {
            source = info.defaultPath;
            type = "dp";
        }
        else if (info.isUnknownSource() || info.hasCustomLabel())
        {
            // Unknown-source or custom-label packages are tagged install on an official build and
            // non_install otherwise.
            type = OfficialBuildChecker.isOfficialBuild(context) ? "install" : "non_install";
            source = file == null ? info.defaultPath : file.getAbsolutePath();
        }
        else
        {
            type = "unknown";
            source = file == null ? info.defaultPath : file.getAbsolutePath();
        }
        final String finalType = type;
        Callback<Context> onShow = new Callback<Context>()
        {

            @Override
            public boolean call(final Context context)
            {
                // The show event carries only the start time and trigger, and the listener always
                // reports true.
                EventLogger.log(67305333, AnalyticsBundles.buildSimpleEvent(startTime, trigger, "dialog"), true);
                return true;
            }
        };
        Callback<Context> wrappedInstall = new Callback<Context>()
        {
            @Override
            public boolean call(final Context context)
            {
                // The package is marked as installing before the caller's callback runs, so the
                // mark is set even when that callback returns false or throws.
                RecordRepository.markInstalling(context, info.packageName);
                boolean result = onInstall.call(context);

                int code = result ? 1 : 0;
                // The first-shown time is recorded only for enabled packages reached through the
                // auto or pending trigger, whatever the install result was.
                if (info.isEnabled() && ("auto".equals(trigger) || "pending".equals(trigger)))
                {
                    Throttle.recordFirstShown(context, info);
                }
                // The code is 1 when the caller's callback returned true and 0 otherwise; status
                // is read at logging time, after the install call.
                EventLogger.log(67305333, AnalyticsBundles.buildDialogEvent(startTime, trigger, finalType, "dialog", "install", code, source, info.id, info.packageName, info.getStatus(context)), true);
                return result;
            }
        };
        Callback<Context> wrappedDismiss = new Callback<Context>()
        {
            @Override
            public boolean call(final Context context)
            {
                // Dismiss reuses onCancel and logs the same cancel action as the cancel listener.
                boolean result = onCancel.call(context);
                int code = result ? 1 : 0;
                EventLogger.log(67305333, AnalyticsBundles.buildDialogEvent(startTime, trigger, finalType, "dialog", "cancel", code, source, info.id, info.packageName, info.getStatus(context)), true);
                return result;
            }
        };
        Callback<Context> wrappedCancel = new Callback<Context>()
        {
            @Override
            public boolean call(final Context context)
            {
                boolean result = onCancel.call(context);
                int code = result ? 1 : 0;
                EventLogger.log(67305333, AnalyticsBundles.buildDialogEvent(startTime, trigger, finalType, "dialog", "cancel", code, source, info.id, info.packageName, info.getStatus(context)), true);
                return result;
            }
        };

        dialog.setInstallListener(wrappedInstall);
        dialog.setCancelListener(wrappedCancel);
        dialog.setDismissListener(wrappedDismiss);
        dialog.setShowListener(onShow);
    }

    public static Dialog show(Activity activity, CachedPackageInfo info,
                              String trigger, Callback<Context> onInstall,
                              Callback<Context> onCancel)
    {
        // Passing true asks the provider for its main dialog and gives the built-in dialogs false
        // as their first argument.
        UpdateDialog dialog = create(activity, info, true);
        configure(dialog, activity, trigger, onInstall, onCancel, info);
        return dialog.show(activity, info);
    }


    public static UpdateDialog create(Activity activity, CachedPackageInfo info, boolean create)
    {
        UpdateDialog updateDialog;
        // Alert-only packages take priority over enabled ones; both built-in dialogs get !create
        // as first argument and true as second.
        if (info.isAlertOnly())
        {
            updateDialog = new AlertDialogProvider(!create, true);
        }
        else if (info.isEnabled())
        {
            updateDialog = new ImageDialog(!create, true);
        }
        else
        {
            // Other packages ask the download provider for a dialog, the main one when create is
            // true and the fallback otherwise. A null answer is replaced by an ImageDialog, so
            // every branch returns a non-null dialog.
            BaseProvider provider = DownloadComponents.getInstance().getProvider();
            if (create)
            {
                updateDialog = provider.createDialog(activity, info);
            }
            else
            {
                updateDialog = provider.createFallbackDialog(activity, info);
            }
            if (updateDialog == null)
            {
                updateDialog = new ImageDialog(!create, true);
            }
        }
        return updateDialog;
    }
}
