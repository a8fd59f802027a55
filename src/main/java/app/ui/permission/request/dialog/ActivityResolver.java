/*
 * Shows a dialog that lists permission items, marks each one as granted or not, and lets the user
 * request one row at a time or all items through the done button. The caller passes data with
 * setData before the fragment attaches. onAttach logs the page, subscribes to events and writes a
 * one-day freeze time. onViewCreated builds the rows, hides the content, then rebinds it and fades
 * it in. Every state change (row grant, event code 1, request result) rechecks permissions through
 * PermissionHelper. When every required item is granted, the code calls dismissListener with a
 * null dialog and leaves dismissing the fragment itself to that listener.
 */
package app.ui.permission.request.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.dialog.ClickThrottle;
import app.ad.dialog.ToastUtil;
import app.ui.common.util.BitmapUtils;
import app.ad.dialog.ErrorUtils;
import app.storage.util.EventHelper;
import app.ui.common.animation.EmptyAnimationListener;
import app.ui.common.prefs.PrefsUtils;
import app.ui.dialog.widget.BaseDialogFragment;
import com.events.annotation.EventSubscriber;
import com.runtime.request.Companion;
import com.runtime.request.PermissionHelper;

public class ActivityResolver extends BaseDialogFragment implements View.OnClickListener, EventHelper.Listener2 {

    /**
     * activity, items and pageName are set only through setData and are read from onAttach onward,
     * so setData must run before the fragment is shown.
     */
    public Activity activity;
    public List<PermissionItem> items;
    /**
     * Set by setupButtons: true unless some item marked required is not granted. onClick reads it
     * to choose between finishing and starting a request.
     */
    public boolean allGranted = false;
    public View.OnClickListener exitListener;
    public View.OnClickListener cachedListener;
    public DismissListener dismissListener;
    public View hintContainer;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout permissionList;
    public TextView doneButton;
    public TextView exitButton;
    /**
     * Keyed by PermissionItem, so the key type's equals and hashCode decide matching. Two equal
     * items in the list would both get a row, but only the later row stays in the map and is
     * rebound.
     */
    public Map<PermissionItem, View> itemViews;
    public String pageName;

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // pageName comes from setData and is null if setData has not been called.
        AnalyticsTracker.getInstance().track("access_permission", pageName);
        EventHelper.register(this);
        // This writes a freeze time only when none is active. As a result, isFrozen normally
        // returns true for the rest of this fragment's life, which sends onViewCreated into
        // refreshPermissions and startRequest's denial path to the exit listener.
        if (!isFrozen()) {
            freezeForOneDay();
        }
    }

    @Override
    public void onClick(View v) {
        // The click goes on only when isFastClick(2000L) returns true, and any other result drops
        // it.
        if (ClickThrottle.isFastClick(2000L) == false) {
            return;
        }
        // bindItem sets this fragment as each row's listener and stores the row's PermissionItem
        // as the tag, so a row click is recognised here by its id.
        if (v.getId() == Ids.permission_item_view) {
            final PermissionItem item = (PermissionItem) v.getTag();
            PermissionRequester.requestItem(pageName, activity, item, new PermissionCallback() {
                @Override
                public void onGranted(String[] grantedPerms) {
                    // Only a grant updates the screen: it repaints this one row and recomputes the
                    // done button. A denial leaves everything as it was.
                    bindItem(item, v);
                    setupButtons();
                }

                @Override
                public void onDenied(String[] deniedPerms) {
                }
            });
            // Assumes every item lists at least one permission, because only the first one is
            // reported.
            trackPermission(item.permissions[0]);
        } else if (allGranted) {
            AnalyticsTracker.getInstance().trackEvent("access_permission_done", pageName);
            if (dismissListener != null) {
                // Passes a null dialog, so DismissListener implementations must accept null.
                dismissListener.onDismiss(null);
            }
        } else {
            AnalyticsTracker.getInstance().trackEvent("access_permission_start", pageName);
            startRequest(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cachedListener != null) {
            cachedListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventHelper.unregister(this);
    }

    @Override
    public void onDismiss(@androidx.annotation.NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // Forwards the real dialog, unlike the null passed from onClick and updateItems.
            dismissListener.onDismiss(dialog);
        }
    }

    @EventSubscriber
    public void onEventMainThread(EventHelper.Message2 message) {
        // Only message code 1 triggers a recheck. Null messages and other codes are ignored.
        if (message == null || message.getCode() != 1) {
            return;
        }
        updateItems(null);
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // INVISIBLE rather than GONE keeps each view's space in the layout, so the later fade-ins
        // do not make the layout jump.
        hideAll();

        if (isFrozen()) {
            refreshPermissions(null);
        }
    }

    @Override
    public void show(@androidx.annotation.NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * Rebinds every row from a fresh permission check, recomputes the done button, then starts the
     * staggered fade-in.
     */
    public final void refreshPermissions(String[] permissions) {
        // Refresh UI
        for (Map.Entry<PermissionItem, View> entry : itemViews.entrySet()) {
            bindItem(entry.getKey(), entry.getValue());
        }
        setupButtons();
        playEntranceAnimation();
    }

    public final boolean isFrozen() {
        // With no stored value the default is -1, so any current time is later and the dialog
        // counts as not frozen.
        long nextTime = PrefsUtils.getLong("req_permission_freeze", getContext(), "next_available_time", -1L);
        long now = System.currentTimeMillis();
        return now < nextTime;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Must run after the content view exists. It clears existing rows and replaces the map, so
     * calling it again rebuilds the list without duplicating rows.
     */
    public final void initViews() {
        titleView = getContentView().findViewById(Ids.tv_title);
        subtitleView = getContentView().findViewById(Ids.tv_title_sub);
        permissionList = getContentView().findViewById(Ids.layout_permission_list);
        doneButton = getContentView().findViewById(Ids.tv_done_btn);
        exitButton = getContentView().findViewById(Ids.tv_exit_btn);
        LinearLayout bottom = getContentView().findViewById(Ids.rootView);

        permissionList.removeAllViews();
        itemViews = new HashMap<>();
        if (items != null) {
            for (PermissionItem item : items) {
                View v = getLayoutInflater().inflate(Checks.permission_list_item, null);
                itemViews.put(item, v);
                bindItem(item, v);
                permissionList.addView(v);
            }
        }

        setupButtons();
        showHints();
    }

    public void setExitListener(View.OnClickListener exitListener) {
        this.exitListener = exitListener;
    }

    public final boolean isItemGranted(PermissionItem item) {
        // A null item, or a fragment without a context (not attached), counts as not granted
        // rather than failing.
        Context context = getContext();
        if (item == null || context == null) {
            return false;
        }
        Companion ret = PermissionHelper.getInstance(context).checkPermission(item.permissions);
        return ret == Companion.GRANTED;
    }

    public final void freezeForOneDay() {
        long now = System.currentTimeMillis();
        // 24 * 3600 * 1000 = 86,400,000 ms. That fits in an int, so the product does not overflow
        // before it is added to the long.
        long next = now + 24 * 3600 * 1000;
        PrefsUtils.putLong("req_permission_freeze", getContext(), "next_available_time", next);
    }

    /**
     * Paints one row for the current grant state of all of its item's permissions.
     */
    public final void bindItem(PermissionItem item, View view) {
        FrameLayout iconContainer = view.findViewById(Ids.fl_icon_container);
        ImageView iconView = view.findViewById(Ids.iv_icon);
        ImageView iconStatusView = view.findViewById(Ids.iv_icon_status);
        // This local shadows the dialog-level titleView field and refers to the row's own title.
        TextView titleView = view.findViewById(Ids.tv_title);
        TextView subView = view.findViewById(Ids.tv_title_sub);
        View containerView = view.findViewById(Ids.permission_item_view);

        Companion ret = PermissionHelper.getInstance(getContext()).checkPermission(item.permissions);
        titleView.setText(item.titleRes);
        subView.setText(item.subtitleRes);
        // A granted row gets the selected icon, a status check and accent colours. Otherwise the
        // plain icon is tinted with titleColor and drawn in the common colours.
        if (ret == Companion.GRANTED) {
            iconView.setImageResource(item.selectedIconRes);
            iconStatusView.setImageResource(Drawables.ic_permission_selected);
            iconContainer.setBackgroundResource(Drawables.permission_authority_icon_bg);
            titleView.setTextColor(item.titleTextColor);
            subView.setTextColor(item.subtitleTextColor);
            ((GradientDrawable) containerView.getBackground()).setColor(item.accentColor);
        }
        else {
            iconView.setImageBitmap(BitmapUtils.getBitmap(view.getContext(), item.iconRes, item.titleColor));
            iconContainer.setBackgroundResource(Drawables.permission_icon_bg);
            iconStatusView.setImageResource(Drawables.ic_permission_un_selected);
            titleView.setTextColor(item.titleColor);
            subView.setTextColor(item.subtitleColor);
            ((GradientDrawable) containerView.getBackground()).setColor(item.commonColor);
        }
        // The tag and listener are set in both branches, so onClick can always recover the item
        // from any bound row.
        view.setTag(item);
        view.setOnClickListener(this);
    }

    public void setData(Activity activity, List<PermissionItem> items, String pageName) {
        this.activity = activity;
        this.items = items;
        this.pageName = pageName;
    }

    public final void hideAll() {
        titleView.setVisibility(View.INVISIBLE);
        subtitleView.setVisibility(View.INVISIBLE);
        permissionList.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
        exitButton.setVisibility(View.INVISIBLE);
    }

    public final void setupButtons() {
        // Starts at true, so a null or empty item list leaves allGranted true and the done button
        // acts as finish.
        allGranted = true;
        if (items != null) {
            for (PermissionItem item : items) {
                Companion ret = PermissionHelper.getInstance(getContext()).checkPermission(item.permissions);
                if (item.required && ret != Companion.GRANTED) {
                    allGranted  = false;
                }
            }
        }
        doneButton.setOnClickListener(this);
        // The exit button is wired only to exitListener, so its clicks never reach onClick.
        exitButton.setOnClickListener(exitListener);
        doneButton.setBackgroundResource(Drawables.rectangle_ff27cd_gradient_26dp);
        if (allGranted) {
            doneButton.setText(Strings.start_at_once);
        } else {
            doneButton.setText(Strings.start_at_once);
        }
    }

    @Override
    public int getLayoutId() {
        return Checks.permission_list_dialog;
    }

    public final void startRequest(final boolean userInitiated) {
        List<PermissionItem> permissions = items;
        // A null item list makes the done button do nothing.
        if (permissions == null) {
            return;
        }

        PermissionRequester.requestItems(pageName, activity, permissions, context -> {
            // The done button passes false, so if PermissionRequester invokes this callback the
            // user is sent to the settings screen with request code 1100.
            if (userInitiated == false) {
                AnalyticsTracker.getInstance().trackEvent("access_permission_done", "settings");
                PermissionHelper.getInstance(context)
                    .openSettings(context, 1100);
            }
        }, new PermissionCallback() {
            @Override
            public void onGranted(String[] grantedPerms) {
                updateItems(grantedPerms);
            }
            @Override
            public void onDenied(String[] deniedPerms) {
                // While the freeze window is active, which onAttach normally ensures, a denial
                // hands control to exitListener, so that listener must be set. Outside the window
                // the screen is rebound and animated again.
                if (!isFrozen()) {
                    refreshPermissions(deniedPerms);
                } else {
                    exitListener.onClick(getView());
                }
            }
        });
    }

    public final void trackPermission(String permission) {
        String trackName = null;
        // Maps the permission string to an analytics event. For example, READ_EXTERNAL_STORAGE
        // gives permission_storage_btn, and a permission not listed here sends no event.
        switch (permission) {
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_EXTERNAL_STORAGE": {
                trackName = "permission_storage_btn";
            } break;
            case "android.permission.READ_PHONE_STATE": {
                trackName = "permission_state_btn";
            } break;
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION": {
                trackName = "permission_location_btn";
            } break;
            case "android.permission.CAMERA": {
                trackName = "permission_camera_btn";
            } break;
        }

        if (trackName != null) {
            AnalyticsTracker.getInstance().trackEvent(trackName, pageName);
        }
    }

    /**
     * Rebinds every row, but only required items decide the outcome. If none are missing, for
     * example when all required items are granted or the map is empty, the dismiss listener is
     * called. Otherwise only the done button is refreshed.
     */
    public final void updateItems(String[] permissions) {
        boolean requiredGranted = true;
        for (Map.Entry<PermissionItem, View> entry : itemViews.entrySet()) {
            PermissionItem item = entry.getKey();
            if (item.required) {
                Companion ret = PermissionHelper.getInstance(getContext()).checkPermission(item.permissions);
                if (ret != Companion.GRANTED) {
                    requiredGranted = false;
                }
            }
            bindItem(item, entry.getValue());
        }

        if (requiredGranted) {
            if (dismissListener != null) {
                dismissListener.onDismiss(null);
            }
        } else {
            setupButtons();
        }
    }

    public final void playEntranceAnimation() {
        // hintContainer is assigned in showHints, so initViews must have run before this.
        hintContainer.setVisibility(View.GONE);
        // title animation
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                titleView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        titleView.clearAnimation();
        titleView.startAnimation(alphaAnimation);

        // subtitle animation
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        // The title, subtitle, list and buttons start at 0, 150, 300 and 450 ms, each fading for
        // 300 ms, so the sequence ends at 750 ms.
        alphaAnimation2.setStartOffset(150);
        alphaAnimation2.setDuration(300);
        alphaAnimation2.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                subtitleView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        subtitleView.clearAnimation();
        subtitleView.startAnimation(alphaAnimation2);

        // list animation
        AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation3.setStartOffset(300);
        alphaAnimation3.setDuration(300);
        alphaAnimation3.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                permissionList.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        permissionList.clearAnimation();
        permissionList.startAnimation(alphaAnimation3);

        // button animation
        AlphaAnimation alphaAnimation4 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation4.setStartOffset(450);
        alphaAnimation4.setDuration(300);
        alphaAnimation4.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                doneButton.setVisibility(View.VISIBLE);
                // The exit button has no animation of its own and is shown together with the done
                // button.
                exitButton.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The tip toast appears only after the last fade, on the done button, has
                // finished.
                ToastUtil.showToast(ActivityResolver.this.getContext(), Strings.permission_dialog_tip);
            }
        });
        doneButton.clearAnimation();
        doneButton.startAnimation(alphaAnimation4);
    }

    public final void showHints() {
        hintContainer = getContentView().findViewById(Ids.fl_permission_hint);
        TextView hintView = getContentView().findViewById(Ids.tv_hint2);
        LinearLayout tip = getContentView().findViewById(Ids.tip);

        hintContainer.setVisibility(View.VISIBLE);
        hintView.setText(Strings.welcome_use);
        // Adds one line for each item that is not yet granted. Only camera and storage items get
        // text, and any other missing item adds an empty, padded line.
        if (items != null) {
            for (PermissionItem item : items) {
                if (isItemGranted(item) == false) {
                    TextView tv = new TextView(tip.getContext());
                    tv.setTextColor(Color.parseColor("#b2131313"));
                    tv.setTextSize(14);
                    // Converts 8 dp with the activity from setData, so that activity must be set
                    // by now.
                    tv.setPadding(0, ErrorUtils.dp2px(activity, 8.0f), 0, 0);
                    if (item.titleRes == Strings.permission_camera_title) {
                        tv.setText(Strings.welcome_use_camera_permission);
                    } else if (item.titleRes == Strings.permission_storage_title) {
                        tv.setText(Strings.welcome_use_storage_permission);
                    }
                    tip.addView(tv);
                }
            }
        }
    }
}
