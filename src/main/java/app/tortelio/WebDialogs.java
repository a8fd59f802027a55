/*
 * Shows the dialogs a WebView needs answered by the user: media permission requests, geolocation
 * prompts, SSL error warnings and the page's JavaScript alert, confirm and prompt calls. The two
 * permission methods build a PermissionDialog, block outside touches, and route the back key,
 * confirm and cancel to the request or callback they were given. The SSL and JavaScript methods
 * build an AlertDialog and pass each button and each cancel to the listener or JsResult supplied
 * by the caller. No state is kept between calls; every dialog holds its own callback objects.
 */
package app.tortelio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.EditText;
import android.webkit.PermissionRequest;

import java.util.Enumeration;
import java.util.Vector;

import app.camera.ui.StringHelper;
import app.resources.ids.WebStringIds;
import app.web.dialog.PermissionDialog;

/**
 * Web dialog utilities.
 */
public class WebDialogs {

    /**
     * Lists only the requested resources that match one of three recognized ids, each with a
     * localized label. Any other resource is neither shown nor granted.
     */
    @SuppressLint("NewApi")
    @TargetApi(21)
    public static final void showPermissionRequest(final Activity activity, final PermissionRequest request) {
        // A null request returns at once, with no dialog.
        if (request == null) {
            return;
        }

        String[] resources = request.getResources();
        final Vector<String> resList = new Vector<String>();
        // Only the resources shown to the user are granted.
        final Vector<String> shown = new Vector<String>();
        // Each recognized id adds its label to resList and the id itself to shown, at the same
        // time, so the two vectors stay in the same order.
        for (String res : resources) {
            if (res.equals(StringHelper.transform(""))) {
                resList.add(activity.getResources().getString(WebStringIds.resource_video_capture));
                shown.add(res);
            } else if (res.equals(StringHelper.transform(""))) {
                resList.add(activity.getResources().getString(WebStringIds.resource_audio_capture));
                shown.add(res);
            } else if (res.equals(StringHelper.transform(""))) {
                resList.add(activity.getResources().getString(WebStringIds.resource_protected_media_id));
                shown.add(res);
            }
        }

        // When no resource is recognized, no dialog is shown and neither grant nor deny is called
        // here.
        if (resList.isEmpty()) {
            return;
        }

        // The first label seeds the builder before the loop, so separators only go between labels:
        // labels A and B give A, separator, B, and a single label gives just A.
        Enumeration<String> e = resList.elements();
        StringBuilder resString = new StringBuilder(e.nextElement());
        while (e.hasMoreElements()) {
            resString.append(StringHelper.transform(""));
            resString.append(e.nextElement());
        }

        // The origin is joined to the label text with nothing added between them, unlike the
        // geolocation prompt, which inserts a space.
        String title = request.getOrigin() + resString.toString();

        final PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show();

        dialog.setDescription(title);
        dialog.setConfirmText(WebStringIds.common_accept);
        dialog.setCancelText(WebStringIds.common_decline);
        dialog.create();
        // Outside touches don't cancel the dialog, so the request is answered through the back key
        // or the dialog's own buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The back key both dismisses and denies. Returning false leaves the key event
                // unconsumed for the dialog's default handling.
                if (i == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    request.deny();
                }
                return false;
            }
        });

        dialog.setCallback(new PermissionDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                // Only the recognized ids collected in shown are granted, even if the page asked
                // for more.
                request.grant(shown.toArray(new String[0]));
            }

            @Override
            public void onCancel() {
                request.deny();
            }
        });
    }

    /**
     * Asks whether origin may use location, with the same dialog setup as the permission request.
     * The callback may be null, in which case any choice just closes the dialog. invoke's second
     * argument allows access and the third asks WebView to retain the decision: sharing passes
     * true, true; back key and decline pass false, false.
     */
    public static final void showGeolocationPrompt(final Activity activity, final String origin, final GeolocationPermissions.Callback geoCallback) {
        final PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show();

        // The description is the origin, a space, then the localized prompt message.
        dialog.setDescription(origin + " " + activity.getResources().getString(WebStringIds.geolocation_permissions_prompt_message));
        dialog.setConfirmText(WebStringIds.geolocation_permissions_prompt_share);
        dialog.setCancelText(WebStringIds.geolocation_permissions_prompt_dont_share);
        dialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (geoCallback != null) {
                        geoCallback.invoke(origin, false, false);
                    }
                }
                return false;
            }
        });

        dialog.setCallback(new PermissionDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                if (geoCallback != null) {
                    geoCallback.invoke(origin, true, true);
                }
            }

            @Override
            public void onCancel() {
                if (geoCallback != null) {
                    geoCallback.invoke(origin, false, false);
                }
            }
        });
    }

    //------------------------------------------------------------------
    //
    // ssl errors
    //
    //------------------------------------------------------------------

    public interface SslErrorListener {
        /**
         * onPositive runs from the OK button, onNegative from the Cancel button, and onCancel when
         * the dialog is cancelled without a button, such as by the back key.
         */
        void onPositive();
        void onNegative();
        void onCancel();
    }

    /**
     * Shows the SSL warning and reports exactly which of the three outcomes ended it. The listener
     * is called without a null check, so callers must pass one.
     */
    public static void showSslErrorDialog(Context context, final SslErrorListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(WebStringIds.ssl_dialog_error_title));
        builder.setMessage(context.getString(WebStringIds.ssl_dialog_error_message));
        builder.setPositiveButton(WebStringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositive();
            }
        });
        builder.setNegativeButton(WebStringIds.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNegative();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
        builder.show();
    }

    //------------------------------------------------------------------
    //
    // alert
    //
    //------------------------------------------------------------------

    public static void showJsAlert(Context context, String message, String url, final JsResult result) {
        // The message becomes the title and the url the body, each left out when null or empty. OK
        // confirms the JsResult; any cancel of the dialog cancels it, so the page gets an answer
        // either way.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(message)) {
            builder.setTitle(message);
        }
        if (!TextUtils.isEmpty(url)) {
            builder.setMessage(url);
        }
        builder.setPositiveButton(WebStringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        builder.show();
    }

    public static final void showJsConfirm(Context context, String message, String url, final JsResult result) {
        // Yes confirms, while both No and a cancel without a button report cancel, so the script
        // sees false on every path but Yes.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(message)) {
            builder.setTitle(message);
        }
        if (!TextUtils.isEmpty(url)) {
            builder.setMessage(url);
        }
        builder.setPositiveButton(WebStringIds.common_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setNegativeButton(WebStringIds.common_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        builder.show();
    }

    public static final void showJsPrompt(Context context, String message, String url, String defaultValue, final JsPromptResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(message)) {
            builder.setTitle(message);
        }
        if (!TextUtils.isEmpty(url)) {
            builder.setMessage(url);
        }
        // The input is prefilled with defaultValue and used as the dialog's only content view.
        final EditText input = new EditText(context);
        input.setText(defaultValue);
        builder.setView(input);
        builder.setPositiveButton(WebStringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is read at click time, so edits the user made are returned; an emptied
                // field returns an empty string rather than cancelling.
                result.confirm(input.getText().toString());
            }
        });
        builder.setNegativeButton(WebStringIds.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel and dismissal both cancel the prompt, which reports no value to the page.
                result.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        builder.show();
    }
}
