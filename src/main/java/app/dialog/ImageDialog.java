package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import app.cache5.CachedPackageInfo;
import app.push.notify.DownloadComponents;
import app.update.core.CaptionDelegate;

/**
 * The app's own update dialog (CommonDialog): title, text, update and exit buttons; while the
 * package downloads it shows the progress that the installer posts to handler.
 */
public class ImageDialog extends BaseDialog {
    /** what 666: progress, percent in the "num" extra; what 250: the download ended, close. */
    public static final int MSG_PROGRESS = 666;
    public static final int MSG_CLOSE = 250;

    public static WeakReference<CommonDialog> current = new WeakReference<>(null);

    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            CommonDialog dialog = current.get();
            if (msg.what == MSG_PROGRESS) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.setProgress(msg.getData().getInt("num"));
                }
            } else if (msg.what == MSG_CLOSE) {
                DownloadComponents.get().downloads().setActive(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    };

    public ImageDialog(boolean loop, boolean autoShowNext) {
        super(loop, autoShowNext);
    }

    @Override
    public Dialog buildDialog(Activity activity, CachedPackageInfo info) {
        Context appContext = activity.getApplicationContext();
        CommonDialog dialog = new CommonDialog(activity);
        if (!TextUtils.isEmpty(info.title)) {
            dialog.setTitleText(info.title);
        }
        String text = !TextUtils.isEmpty(info.message) ? info.message : info.content;
        if (text != null) {
            dialog.setContent(text);
        }
        String positive = TextUtils.isEmpty(info.positiveText) ? activity.getString(CaptionDelegate.app_dialog_update) : info.positiveText;
        dialog.setPositiveButton(positive, true, createCloseListener(appContext));
        dialog.setNegativeButton(CaptionDelegate.app_dialog_exit, createDismissListener(appContext), true);
        current = new WeakReference<>(dialog);
        DownloadComponents.get().downloads().setActive(true);
        return dialog;
    }
}
