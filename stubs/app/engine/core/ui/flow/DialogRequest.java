package app.engine.core.ui.flow;

import android.app.Activity;

import app.engine.core.ui.callback.ImageLoader;
import app.engine.core.ui.callback.UriCallback;
import app.engine.core.ui.listener.DenialListener;
import app.engine.core.ui.listener.PermissionGate;
import app.engine.core.ui.listener.ResultCallback;
import app.engine.core.ui.model.MediaItem;
import app.engine.core.ui.view.DialogConfig;

/** Stand-in for the picture-selector library's DialogRequest (not served; the app calls it under app.engine.core.ui): one picker request; showing it ends as cancelled (no picker here). */
public class DialogRequest {
    public final Activity activity;
    public int requestCode;
    public ImageLoader container;
    public int style;
    public DialogConfig dialogConfig;
    public int position;
    public boolean cancelable;
    public boolean showCloseButton;
    public UriCallback callback;
    public PermissionGate permissionGate;
    public DenialListener onRejected;

    DialogRequest(Activity activity) {
        this.activity = activity;
    }

    public DialogRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void setContainer(ImageLoader container) {
        this.container = container;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setDialogConfig(DialogConfig dialogConfig) {
        this.dialogConfig = dialogConfig;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public void setCallback(UriCallback callback) {
        this.callback = callback;
    }

    public void setPermissionGate(PermissionGate permissionGate) {
        this.permissionGate = permissionGate;
    }

    public void setOnRejected(DenialListener onRejected) {
        this.onRejected = onRejected;
    }

    /** No picker here: the request ends as cancelled. */
    public void show(ResultCallback<MediaItem> result) {
        result.onCancel();
    }
}
