/*
 * Builds a picker dialog's configuration and routes its permission requests and results. request()
 * assembles the look through buildConfig and starts a DialogRequest from PurchaseFlowKt. It
 * attaches a Companion for picked URIs and a skipped gate that holds the prefix. The gate calls
 * back into the static INSTANCE through handleRequest and dispatchResult, which forward to
 * checkAndRequest and handleResult. Companion styles the AdCloseListener it launches with
 * buildOptions, reached through getOptions.
 */
package app.image.glide.permission;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.ads.listener.AdCloseListener;
import app.engine.core.ui.callback.UriCallback;
import app.engine.core.ui.flow.DialogRequest;
import app.engine.core.ui.flow.PurchaseFlowKt;
import app.engine.core.ui.listener.DenialCallback;
import app.engine.core.ui.listener.EffectFragment;
import app.engine.core.ui.listener.ResultCallback;
import app.engine.core.ui.model.MediaItem;
import app.engine.core.ui.view.ActivityTabbedBinding;
import app.engine.core.ui.view.AdContainer;
import app.engine.core.ui.view.DialogConfig;
import app.engine.core.ui.view.TextStyle;
import app.engine.core.ui.view.ViewOptions;
import app.image.dialog.request.helper.PermissionHelper;
import app.camera.ui.StringHelper;
import common.util.text.TextUtils2;
import app.cache.strings.AppSdk;

/**
 * Builds the picker dialog configuration and handles its permission requests.
 */
public final class PermissionItem {

    /**
     * The single shared instance is created in the static initializer and used by Companion and by
     * the skipped gate.
     */
    public static final PermissionItem INSTANCE;

    static {
        StringHelper.transform("");
        INSTANCE = new PermissionItem();
    }

    /**
     * This static bridge lets skipped reach checkAndRequest on the given instance without holding
     * a reference of its own.
     */
    public static final void handleRequest(PermissionItem INSTANCE, String PREFIX, Fragment fragment, String[] ps, EffectFragment effectFragment) {
        INSTANCE.checkAndRequest(PREFIX, fragment, ps, effectFragment);
    }

    /**
     * Opens the selected source and destination URIs with the shared options.
     */
    public static final class Companion implements UriCallback {
        @Override
        public void onResult(Fragment context, Uri collection, Uri preview, ArrayList<String> urls, int screen) {
            // The options are rebuilt for every result, so changes in buildOptions apply to the
            // next launch.
            AdCloseListener.Callback2 callback2 = PermissionItem.getOptions(PermissionItem.INSTANCE);
            AdCloseListener closeListener = AdCloseListener.create(collection, preview);
            closeListener.setOptions(callback2);
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity at the time of the result.
            closeListener.launch(context.requireActivity(), context, screen);
        }
    }

    public static final AdCloseListener.Callback2 getOptions(PermissionItem INSTANCE) {
        return INSTANCE.buildOptions();
    }

    public static final boolean dispatchResult(PermissionItem INSTANCE, String[] ps, Fragment fragment) {
        return INSTANCE.handleResult(ps, fragment);
    }

    /**
     * The dialog is not full screen, is animated, dims the background and keeps a 9:16 aspect
     * ratio. The title and background share one color resource, and the text uses another. Colors
     * resolve against AppSdk's context rather than a caller's, because Companion reaches this
     * through the static getOptions.
     */
    public final AdCloseListener.Callback2 buildOptions() {
        AdCloseListener.Callback2 options = new AdCloseListener.Callback2();
        options.setFullScreen(false);
        options.setAnimated(true);
        options.setDimBackground(true);
        options.setAspectRatio(9.0f, 16.0f);
        options.setTitleColor(ContextCompat.getColor(AppSdk.getContext(), 2131100207));
        options.setBackgroundColor(ContextCompat.getColor(AppSdk.getContext(), 2131100207));
        options.setTextColor(ContextCompat.getColor(AppSdk.getContext(), 2131100215));
        return options;
    }

    /**
     * Builds three style groups, view options, an ad container and text style, plus tab styling,
     * each from color resources resolved against the given context.
     */
    public final DialogConfig buildConfig(Context context) {
        DialogConfig config = new DialogConfig();
        ViewOptions viewOptions = new ViewOptions();
        viewOptions.setLayoutRes(2130772037);
        viewOptions.setThemeRes(2130772027);
        config.setViewOptions(viewOptions);
        AdContainer node = new AdContainer();
        node.setBackgroundColor(ContextCompat.getColor(context, 2131100215));
        node.setVisible(true);
        node.setIconRes(2131231569);
        node.setLogoRes(2131232148);
        node.setTitleColor(ContextCompat.getColor(context, 2131100194));
        node.setSubtitleColor(ContextCompat.getColor(context, 2131100181));
        node.setClickable(true);
        TextStyle textStyle = new TextStyle();
        textStyle.setColor(Color.parseColor(StringHelper.transform("")));
        textStyle.setHighlightColor(ContextCompat.getColor(context, 2131100181));
        textStyle.setStrokeColor(ContextCompat.getColor(context, 2131100187));
        textStyle.setHighlightColor(ContextCompat.getColor(context, 2131100203));
        textStyle.setBold(false);
        textStyle.setShadowColor(ContextCompat.getColor(context, 2131100181));
        textStyle.setUnderlineColor(ContextCompat.getColor(context, 2131100181));
        ActivityTabbedBinding tabs = new ActivityTabbedBinding();
        tabs.setSelectedTabColor(ContextCompat.getColor(context, 2131100215));
        tabs.setScrollable(true);
        tabs.setIndicatorColor(ContextCompat.getColor(context, 2131100187));
        tabs.setTabTextColor(ContextCompat.getColor(context, 2131100203));
        tabs.setDividerColor(ContextCompat.getColor(context, 2131100215));
        // The sub-objects are attached only after each one is fully set, so the config holds their
        // finished state.
        config.setAdContainer(node);
        config.setTextStyle(textStyle);
        config.setTabs(tabs);
        return config;
    }

    /**
     * The config is built from the activity first, and the dialog is then set up step by step
     * before show() is called last.
     */
    public final void request(Activity activity, String PREFIX, ResultCallback<MediaItem> callback) {
        DialogConfig config = buildConfig(activity);
        // The request code is 1.
        DialogRequest dialog = PurchaseFlowKt.get(activity).setRequestCode(1);
        dialog.setContainer(PermissionCallback.getNode());
        dialog.setStyle(3);
        dialog.setDialogConfig(config);
        dialog.setPosition(1);
        dialog.setCancelable(true);
        dialog.setShowCloseButton(true);
        dialog.setCallback(new Companion());
        // The gate keeps PREFIX, so permission requests raised by the dialog go through
        // checkAndRequest with this same prefix.
        dialog.setPermissionGate(new skipped(PREFIX));
        // onPermissionDenied has an empty body, so a rejection leads to no action from this class.
        dialog.setOnRejected(PermissionItem::onPermissionDenied);
        // The callback passed in receives the final MediaItem result.
        dialog.show(callback);
    }

    /**
     * The branch is chosen by ps[0] alone. If it matches either of the first two strings,
     * requestPermissionWithDialog is called with true. A third match calls requestPermission with
     * false. A fourth match calls requestPermissionWithDialog, but only on API 33 or higher. A
     * null fragment passes a null activity.
     */
    public final void checkAndRequest(String PREFIX, Fragment fragment, String[] ps, EffectFragment effectFragment) {
        boolean handled = false;
        if (ps != null && ps.length != 0) {
            boolean isFirstType = TextUtils2.areEqual(ps[0], StringHelper.transform(""));
            if (!isFirstType && !TextUtils2.areEqual(ps[0], StringHelper.transform(""))) {
                if (TextUtils2.areEqual(ps[0], StringHelper.transform(""))) {
                    handled = new PermissionHelper().requestPermission(fragment != null ? fragment.getActivity() : null, PREFIX, false);
                } else if (Build.VERSION.SDK_INT >= 33 && TextUtils2.areEqual(ps[0], StringHelper.transform(""))) {
                    handled = new PermissionHelper().requestPermissionWithDialog(fragment != null ? fragment.getActivity() : null, PREFIX, true);
                }
            } else {
                handled = new PermissionHelper().requestPermissionWithDialog(fragment != null ? fragment.getActivity() : null, PREFIX, true);
            }
        }
        // effectFragment is told !handled. So a null or empty ps, or no match, leaves handled
        // false and reports true. For example, with ps empty, onResult(ps, true) is called.
        if (effectFragment != null) {
            effectFragment.onResult(ps, !handled);
        }
    }

    /**
     * The result is true only when ps[0] equals the helper's rationale string and openSettings
     * returns true. A match with the second string shows the rationale and returns false. A null
     * or empty array, or any other first entry, also gives false.
     */
    public final boolean handleResult(String[] ps, Fragment fragment) {
        if (ps != null && ps.length != 0) {
            String str = ps[0];
            PermissionHelper permissionHelper = new PermissionHelper();
            if (TextUtils2.areEqual(str, permissionHelper.getRationale())) {
                PermissionHelper permissionHelper2 = new PermissionHelper();
                FragmentActivity activity = null;
                if (fragment != null) {
                    activity = fragment.getActivity();
                }
                return permissionHelper2.openSettings(activity);
            }
            if (TextUtils2.areEqual(str, StringHelper.transform(""))) {
                PermissionHelper permissionHelper3 = new PermissionHelper();
                FragmentActivity activity2 = null;
                if (fragment != null) {
                    activity2 = fragment.getActivity();
                }
                permissionHelper3.showRationale(activity2);
                return false;
            }
        }
        return false;
    }

    public static final void onPermissionDenied(Fragment fragment, String[] permissions, int requestCode, DenialCallback callback) {}
}
