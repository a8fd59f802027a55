/*
 * Builds the settings screen: the `Companion.newInstance` factory packs a back-button flag, a
 * toolbar title and a form source into the arguments bundle, and `initView` reads them back,
 * inflates the layout and runs `initViews`. `initViews` sets up the toolbar, binds the row fields
 * with `findView`, then sets row visibility and click listeners. Which rows show depends on
 * `SplashScreen.instance.isEnabled()`, `ActivityRegistrar.shouldShowUpdate` and the login state
 * from `VipStatusManager`. Each row's click passes `ClickThrottle` first, then opens a screen, web
 * page or dialog and logs a typed event. Logout needs a confirmation dialog and an available
 * network before `VipStatusManager.logout` runs, and its callback refreshes the login-dependent
 * rows.
 */
package app.main.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.openadsdk.R;

import java.util.LinkedHashMap;
import java.util.Map;

import painter.AboutActivity;
import painter.SettingItemView;
import painter.ThirdLoginActivity;
import painter.WithdrawAccountActivity;

import app.account.login.ResultCallback;
import app.account.login.VipStatusManager;
import app.analytics.events.EventLoggerKt;
import core.main.analytics.events.SplashEventsKt;
import app.ui.base.BaseViewFragment;
import app.main.common.ActivityRegistrar;
import app.share.ui.SplashScreen;
import app.Companion.webpage.launcher.AgreementText;
import app.ui.copydialog.CopyTextDialog;
import app.ad.dialog.ClickThrottle;
import app.ad.dialog.ToastUtil;
import app.update.ActivityLauncher;
import app.location.wifi.NetworkFacade;

public final class SettingsFragment extends BaseViewFragment {

    /**
     * Row views stay null until `initSettingItems` assigns them. `updateSettingItemVisibility` and
     * `updateLogoutText` dereference them without null checks, so they must run only after
     * binding.
     */
    public SettingItemView contactItem;
    public TextView logoutText;
    public SettingItemView updateItem;
    public SettingItemView aboutUsItem;
    public SettingItemView userAgreementItem;
    public SettingItemView privacyTextItem;
    public SettingItemView personalInfoItem;
    public SettingItemView thirdPartyItem;
    public SettingItemView withdrawAccountItem;

    /**
     * Holds the dialog made by the latest `showLogoutDialog` call; each call replaces it. The
     * logout callback's `onFinish` reads it to dismiss the dialog.
     */
    public LogoutDialogFragment logoutDialog;
    /**
     * Taken from the arguments in `initView`, and null when the fragment has no arguments. Passed
     * to the page-view event.
     */
    public String formSource;

    /**
     * These keys are shared by `newInstance`, which writes them, and `initView`/`initToolbar`,
     * which read them. Renaming one side alone silently drops that value.
     */
    private static final String ARG_SHOW_BACK_BUTTON = "extra_arg1";
    private static final String ARG_TOOLBAR_TITLE = "extra_arg2";
    private static final String ARG_FORM_SOURCE = "form_source";
    /**
     * Tag under which the logout dialog is added to the activity's fragment manager.
     */
    private static final String LOGOUT_DIALOG_TAG = "LogoutAccountBottomDialogFragment";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}

        /**
         * The values go into the arguments bundle so they come back when the system recreates the
         * fragment; the keys must match the ones read in initView and initToolbar.
         */
        public final SettingsFragment newInstance(boolean showBackButton, String title, String formSource) {
            SettingsFragment fragment = new SettingsFragment();
            Bundle args = new Bundle();
            args.putBoolean(ARG_SHOW_BACK_BUTTON, showBackButton);
            args.putString(ARG_TOOLBAR_TITLE, title);
            args.putString(ARG_FORM_SOURCE, formSource);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be inflated before any `findView` call in `initViews` can find the
        // toolbar or rows.
        inflateRootView(2131559120);
        formSource = getArguments() != null ? getArguments().getString(ARG_FORM_SOURCE) : null;

        // The page-view event is logged only after the whole screen is set up, with the form
        // source read just above.
        initViews();
        SplashEventsKt.logPageView("Settings", formSource);
    }

    // ========== Initialization ==========
    public void initViews() {
        // Order matters: `initSettingItems` assigns the fields that `updateSettingItemVisibility`
        // then uses.
        initToolbar();
        initSettingItems();
        updateSettingItemVisibility();
    }

    private void initToolbar() {
        Bundle args = getArguments();
        // With no arguments the toolbar keeps its layout defaults: no title text and no back
        // button.
        if (args == null) return;

        String title = args.getString(ARG_TOOLBAR_TITLE);
        // A null title leaves the layout's text in place. A non-null title is shown in white.
        if (title != null) {
            TextView titleView = (TextView) findView(2131363634);
            titleView.setText(title);
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.white));
        }

        // `getBoolean` returns false when the key is absent, so a missing flag means no navigation
        // icon.
        boolean showBackButton = args.getBoolean(ARG_SHOW_BACK_BUTTON);
        if (showBackButton) {
            Toolbar toolbar = (Toolbar) findView(2131363629);
            if (toolbar != null) {
                toolbar.setNavigationIcon(2131231573);
                // Back finishes the whole host activity rather than popping this fragment.
                toolbar.setNavigationOnClickListener(v -> {
                    Activity activity = getActivity();
                    if (activity != null) activity.finish();
                });
            }
        }
    }

    private void initSettingItems() {
        contactItem = (SettingItemView) findView(2131363227);
        logoutText = (TextView) findView(2131363750);
        updateItem = (SettingItemView) findView(2131363231);
        aboutUsItem = (SettingItemView) findView(2131363226);
        userAgreementItem = (SettingItemView) findView(2131363232);
        privacyTextItem = (SettingItemView) findView(2131363229);
        personalInfoItem = (SettingItemView) findView(2131363228);
        thirdPartyItem = (SettingItemView) findView(2131363230);
        withdrawAccountItem = (SettingItemView) findView(2131363233);
    }

    private void updateSettingItemVisibility() {
        // The contact row and the login/logout text are shown only when
        // `SplashScreen.instance.isEnabled()` is true; otherwise they are GONE.
        contactItem.setVisibility(SplashScreen.instance.isEnabled() ? View.VISIBLE : View.GONE);
        logoutText.setVisibility(SplashScreen.instance.isEnabled() ? View.VISIBLE : View.GONE);

        // The right-side label is the fixed version string prefixed with "V".
        updateItem.setRightDesc("V" + "1.0.2.101.1001");
        updateItem.setOnClickListener(v -> onUpdateClick());
        // If the fragment has no context, the update row keeps the visibility the layout gave it.
        Context context = getContext();
        if (context != null) {
            if (ActivityRegistrar.INSTANCE.shouldShowUpdate(context)) {
                updateItem.setVisibility(View.VISIBLE);
            } else {
                updateItem.setVisibility(View.GONE);
            }
        }
        aboutUsItem.setOnClickListener(v -> onAboutUsClick());
        userAgreementItem.setOnClickListener(v -> onUserAgreementClick());
        privacyTextItem.setOnClickListener(v -> onPrivacyClick());
        personalInfoItem.setOnClickListener(v -> onPersonalInfoClick());
        thirdPartyItem.setOnClickListener(v -> onThirdPartyShareClick());
        contactItem.setOnClickListener(v -> onContactClick());
        logoutText.setOnClickListener(v -> onLogoutOrLoginClick());
        withdrawAccountItem.setOnClickListener(v -> onWithdrawAccountClick());

        logoutText.setVisibility(SplashScreen.instance.isEnabled() ? View.VISIBLE : View.GONE);

        // Runs last so the logout label and withdraw row match the current login state before the
        // screen is shown.
        updateLogoutText();
    }

    /**
     * When logged in, the text uses the first string resource and the withdraw-account row is
     * visible. When logged out, it switches to the other string and hides that row. Called on
     * creation, on every resume and after a successful logout.
     */
    public void updateLogoutText() {
        if (VipStatusManager.INSTANCE.isLoggedIn()) {
            logoutText.setText(2131887030);
            withdrawAccountItem.setVisibility(View.VISIBLE);
        } else {
            logoutText.setText(2131887029);
            withdrawAccountItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes login-dependent rows after returning from the login or withdraw screens, which
        // may have changed the login state.
        updateLogoutText();
    }

    // ========== Click listeners ==========
    private void onUpdateClick() {
        // Each handler continues only when `ClickThrottle.isFastClick()` returns true.
        if (!ClickThrottle.isFastClick()) return;
        Context context = getContext();
        if (context != null) {
            ActivityLauncher.checkUpdate(context);
        }
        // Unlike the other handlers, this event is logged even when the context is null and no
        // update check ran.
        EventLoggerKt.logTypedEvent("UpdateCheck", "Settings", null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null);
    }

    private void onAboutUsClick() {
        if (!ClickThrottle.isFastClick()) return;
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
            EventLoggerKt.logTypedEvent("AboutUs", "Settings", null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
        }
    }

    private void onUserAgreementClick() {
        if (!ClickThrottle.isFastClick()) return;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Opens a fixed policy page through `AgreementText.open` with a null second argument;
            // the next three handlers follow the same pattern with different pages and event
            // names.
            AgreementText.open(activity, null,
                    "https://policy.example/policy/app/user_privacy.html");
            EventLoggerKt.logTypedEvent("UserPrivacy", "Settings", null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
        }
    }

    private void onPrivacyClick() {
        if (!ClickThrottle.isFastClick()) return;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AgreementText.open(activity, null,
                    "https://policy.example/policy/app/privacy.html");
            EventLoggerKt.logTypedEvent("Privacy", "Settings", null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
        }
    }

    private void onPersonalInfoClick() {
        if (!ClickThrottle.isFastClick()) return;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AgreementText.open(activity, null,
                    "https://policy.example/policy/app/Personal-information-description-list.html");
            EventLoggerKt.logTypedEvent("PersonalList", "Settings", null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
        }
    }

    private void onThirdPartyShareClick() {
        if (!ClickThrottle.isFastClick()) return;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AgreementText.open(activity, null,
                    "https://policy.example/policy/app/Third-party-information-sharing-list.html");
            EventLoggerKt.logTypedEvent("ShareList", "Settings", null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
        }
    }

    private void onContactClick() {
        if (!ClickThrottle.isFastClick()) return;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // Each click creates a new copy-text dialog and shows it under the tag
            // "CallServiceBottomDialog".
            CopyTextDialog.Companion.newInstance().show(manager, "CallServiceBottomDialog");
            EventLoggerKt.logTypedEvent("ContactSupport", "Settings", null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null);
        }
    }

    private void onLogoutOrLoginClick() {
        if (!ClickThrottle.isFastClick()) return;
        // Logged in: a confirmation dialog is shown before anything is logged out. Logged out: the
        // same text starts the login activity with source "Settings".
        if (VipStatusManager.INSTANCE.isLoggedIn()) {
            showLogoutDialog();
            EventLoggerKt.logTypedEvent("LogoutClick", "Settings", null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ThirdLoginActivity.Companion.startActivity(activity, "Settings", null);
                EventLoggerKt.logTypedEvent("Login", "Settings", null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null);
            }
        }
    }

    private void onWithdrawAccountClick() {
        if (!ClickThrottle.isFastClick()) return;
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, WithdrawAccountActivity.class));
            EventLoggerKt.logTypedEvent("Withdraw", "Settings", null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
        }
    }

    // ========== Logout dialog ==========
    public void showLogoutDialog() {
        // A fresh dialog is built on every call, and its listeners are attached before `show`.
        logoutDialog = LogoutDialogFragment.Companion.newInstance();

        if (null != logoutDialog) {
            logoutDialog.setOnCancelClickListener(SettingsFragment::onEmptyClick);
        }

        if (null != logoutDialog) {
            logoutDialog.setOnConfirmClickListener(v -> {
                Activity activity = getActivity();
                if (activity != null) {
                    // With no network, a toast is shown and the dialog stays open. Only with a
                    // network does `performLogout` run.
                    if (!NetworkFacade.isNetworkAvailable(activity)) {
                        ToastUtil.showToast(activity, activity.getString(2131886596));
                    } else {
                        performLogout();
                    }
                }
            });
        }

        FragmentActivity activity = getActivity();
        // Showing is skipped when there is no activity or it is finishing, so no dialog is
        // committed to a closing activity.
        if (activity != null && !activity.isFinishing()) {
            if (null != logoutDialog) logoutDialog.show(activity.getSupportFragmentManager(), LOGOUT_DIALOG_TAG);
        }
    }

    /**
     * With no context nothing happens and the dialog stays open. Otherwise
     * `VipStatusManager.logout` reports back through the callback below.
     */
    public void performLogout() {
        Context context = getContext();
        if (context != null) {
            VipStatusManager.INSTANCE.logout(context, new ResultCallback() {
                @Override
                public void onStart() {}

                @Override
                public void onSuccess(String message) {
                    // After a successful logout, `updateLogoutText` switches the label to its
                    // logged-out text and hides the withdraw row.
                    updateLogoutText();
                    setLoggingOut(false);
                }

                @Override
                public void onFinish() {
                    // Dismisses the dialog shown by `showLogoutDialog`; the null check covers a
                    // logout started without that dialog.
                    if (logoutDialog != null) logoutDialog.dismiss();
                    setLoggingOut(false);
                }
            });
        }
    }

    /**
     * These accessors only swap the field. A view set after `updateSettingItemVisibility` has run
     * gets no click listener or visibility from this fragment.
     */
    public void setThirdPartyItem(SettingItemView thirdPartyItem) {
        this.thirdPartyItem = thirdPartyItem;
    }

    public void setAboutUsItem(SettingItemView aboutUsItem) {
        this.aboutUsItem = aboutUsItem;
    }

    public void setPrivacyTextItem(SettingItemView privacyTextItem) {
        this.privacyTextItem = privacyTextItem;
    }

    public void setPersonalInfoItem(SettingItemView personalInfoItem) {
        this.personalInfoItem = personalInfoItem;
    }

    public SettingItemView getWithdrawAccountItem() {
        return withdrawAccountItem;
    }

    public void setWithdrawAccountItem(SettingItemView withdrawAccountItem) {
        this.withdrawAccountItem = withdrawAccountItem;
    }

    public SettingItemView getPrivacyTextItem() {
        return privacyTextItem;
    }

    public SettingItemView getThirdPartyItem() {
        return thirdPartyItem;
    }

    public SettingItemView getPersonalInfoItem() {
        return personalInfoItem;
    }

    public SettingItemView getUpdateItem() {
        return updateItem;
    }

    public void setUpdateItem(SettingItemView updateItem) {
        this.updateItem = updateItem;
    }

    public SettingItemView getContactItem() {
        return contactItem;
    }

    public void setContactItem(SettingItemView contactItem) {
        this.contactItem = contactItem;
    }

    public TextView getLogoutText() {
        return logoutText;
    }

    public void setLogoutText(TextView logoutText) {
        this.logoutText = logoutText;
    }

    public SettingItemView getAboutUsItem() {
        return aboutUsItem;
    }

    public SettingItemView getUserAgreementItem() {
        return userAgreementItem;
    }

    public void setUserAgreementItem(SettingItemView userAgreementItem) {
        this.userAgreementItem = userAgreementItem;
    }

    public void setLoggingOut(boolean loggingOut) {
    }

    // Cancel button of the logout dialog does nothing beyond closing it
    public static void onEmptyClick(View view) {

    }

    // Cache of views looked up by id
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        // `super` runs first, then the cache is emptied so it holds no views from the destroyed
        // hierarchy.
        super.onDestroyView();
        clearFindViewCache();
    }

    /**
     * Clears entries but keeps the same map instance, so later lookups can refill it after the
     * view is recreated.
     */
    public void clearFindViewCache() {
        viewCache.clear();
    }
}
