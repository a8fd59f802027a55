/*
 * Shows a dialog that guides the user to the system setting that allows installing apps from
 * unknown sources. It has no title, a transparent background and a half-strength dim, and it
 * closes on an outside tap or on OK. The switch title is read from the settings app's own
 * resources when possible and otherwise falls back to this app's strings.
 */
package app.install.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import okhttp3.internal.BannerImageView;

import update.core.CaptionDelegate;
import update.core.PageResult;
import update.core.PermissionRequester;

public class UnknownSourceGuideDialog extends Dialog {

    public String switchTitle;
    public String switchSummary;

    public UnknownSourceGuideDialog(Context context) {
        super(context);
    }

    public static String getSettingsString(Resources settingsResources, String key) {
        // When the key is absent, getIdentifier returns 0 and getString then throws
        // Resources.NotFoundException. loadSwitchTexts catches that exception.
        return settingsResources.getString(settingsResources.getIdentifier(key,
            "string", "com.android.settings"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        if (window != null) {
            // requestFeature must come before setContentView, which is why it runs first here.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.5f);
        }

        setCanceledOnTouchOutside(true);

        setContentView(PageResult.nox_unknown_source_guide);
        View okView = findViewById(CaptionDelegate.app_update_guide_ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This must run before the content text is formatted, because switchTitle is the format
        // argument used there.
        loadSwitchTexts();

        TextView contentView = findViewById(CaptionDelegate.guide_dialog_content);
        String contentString = getContext().getResources().getString(PermissionRequester.nox_guide_text_content, switchTitle);
        contentView.setText(contentString);

        BannerImageView bivBanner = findViewById(CaptionDelegate.guide_banner);
        bivBanner.showSwitch(switchTitle, switchSummary);
    }

    public final void loadSwitchTexts() {
        Context context = getContext();
        switchTitle = context.getString(PermissionRequester.app_update_guide_switch_title);
        // From Android O onward the summary is not set here, so showSwitch gets whatever
        // switchSummary already holds, null unless it was assigned from outside.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            switchSummary = context.getString(PermissionRequester.app_update_guide_switch_summary);
        }

        try {
            PackageManager pm = context.getPackageManager();
            Resources resources = pm
                .getResourcesForApplication("com.android.settings");

            // Android O and later name the switch "external_source_switch_title", while older
            // versions use "install_applications".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                switchTitle = getSettingsString(resources, "external_source_switch_title");
            } else {
                switchTitle = getSettingsString(resources, "install_applications");
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
