/*
 * Shows a non-cancelable unlock prompt whose buttons (VIP unlock, watch ad, share, continue,
 * close) are switched on or off by a RewardConfig, and forwards each tap to a callback the caller
 * installs. Every show() rebuilds the views from the config, records which buttons are visible in
 * logBuilder, and logs one event. When the last time reported by ActivityResolver is newer than
 * the config's minimum button interval, the ad and share buttons are replaced by countdown panels.
 * A main-looper Handler then re-runs updateCountdown every 500 ms until the interval has passed.
 * Dismissing the dialog runs onDismiss and stops the ticks.
 */
package ui.unlock;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.camera.ui.StringHelper;
import app.camera.ui.IdRes2;
import app.ad.dialog.ClickThrottle;
import app.ad.dialog.ActivityResolver;
import app.core.ads.AdLoader;
import app.core.ads.AnalyticsTracker;
import app.analytics.events.EventLoggerKt;
import app.ai.bean.RewardConfig;
import app.ui.dialog.widget.FullScreenDialog;

/**
 * All state lives in public fields that the static handle* helpers read directly. Set config and
 * the listeners before show(), because the views and listeners are wired only in updateViews().
 */
public final class UnlockDialog extends FullScreenDialog {
    /**
     * Set to true by updateViews() when either countdown panel is visible, and read by both
     * logging calls to choose a countdown tag.
     */
    public boolean countdownActive;
    /**
     * Created lazily by scheduleCountdown() and set back to null by cancelCountdown(), so a later
     * countdown gets a fresh handler.
     */
    public Handler handler;
    public Function0<Unit> onAdClick;
    public Function0<Unit> onCloseClick;
    public Function0<Unit> onContinueClick;
    public Function0<Unit> onDismiss;
    public Function0<Unit> onShareClick;
    public Function0<Unit> onVipUnlock;
    /**
     * While this is null, updateViews() skips all content and logging and only attaches the click
     * listeners.
     */
    public RewardConfig config;
    /**
     * Copied from the config on each show, so what is shown and logged follows the config at the
     * moment of showing.
     */
    public int leftTimes;
    /**
     * Base time for the countdown: remaining time is startTime + btnMinInterval - now.
     */
    public long startTime;
    /**
     * Holds the visible-button list built in updateViews(); logClick() reuses it, so click events
     * carry the same list as the show event.
     */
    public final StringBuilder logBuilder;
    /**
     * The Message.what code for countdown ticks, used both to post and to remove pending ticks.
     */
    public final int countdownMessage = 1001;
    public String pageName;

    public UnlockDialog(Context context, String pageName) {
        super(context);
        setContentView(2131559073);
        this.pageName = pageName;
        // Back presses and, below, outside touches do not close the dialog, so it closes only
        // through dismiss() in the button handlers.
        setCancelable(false);
        logBuilder = new StringBuilder();
        setCanceledOnTouchOutside(false);
    }

    public final void setConfig(RewardConfig config) {
        this.config = config;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public final void setOnAdClick(Function0<Unit> listener) {
        this.onAdClick = listener;
    }

    public final void setOnCloseClick(Function0<Unit> listener) {
        this.onCloseClick = listener;
    }

    public final void setOnContinueClick(Function0<Unit> listener) {
        this.onContinueClick = listener;
    }

    public final void setOnDismiss(Function0<Unit> listener) {
        this.onDismiss = listener;
    }

    public final void setOnShareClick(Function0<Unit> listener) {
        this.onShareClick = listener;
    }

    public final void setOnVipUnlock(Function0<Unit> listener) {
        this.onVipUnlock = listener;
    }

    public final boolean isCountdownActive() {
        return countdownActive;
    }

    public final void setCountdownActive(boolean active) {
        countdownActive = active;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long time) {
        startTime = time;
    }

    public final int getLeftTimes() {
        return leftTimes;
    }

    public final void setLeftTimes(int times) {
        leftTimes = times;
    }

    public final String getPageName() {
        return pageName;
    }

    public final StringBuilder getLogBuilder() {
        return logBuilder;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so that the inflated views exist when they are filled in;
        // showing the same instance again refreshes it from the current config.
        updateViews();
    }

    public final void updateViews() {
        if (config != null) {
            String dialogTitle = config.getDialogTitle();
            // An empty title leaves the layout's own text in place; the description below follows
            // the same rule for both of its text views.
            if (dialogTitle.length() > 0) {
                ((TextView) findViewById(IdRes2.tv_title)).setText(config.getDialogTitle());
            }
            String dialogDes = config.getDialogDes();
            if (dialogDes.length() > 0) {
                ((TextView) findViewById(IdRes2.tv_dialog_des)).setText(config.getDialogDes());
                ((TextView) findViewById(IdRes2.tv_no_left_times_des)).setText(config.getDialogDes());
            }
            // Each showing logs its own set of buttons.
            getLogBuilder().setLength(0);
            setLeftTimes(config.getLeftTimes());
            // A count of 0 or less hides the remaining-times row and shows the alternate
            // description instead; for example, 3 shows "3" in the row.
            if (1 <= getLeftTimes()) {
                ((TextView) findViewById(IdRes2.tv_left_times)).setText(String.valueOf(getLeftTimes()));
                ((LinearLayout) findViewById(IdRes2.ll_layout_left_time_des)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(IdRes2.tv_no_left_times_des)).setVisibility(View.GONE);
                ((TextView) findViewById(IdRes2.tv_dialog_des)).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) findViewById(IdRes2.ll_layout_left_time_des)).setVisibility(View.GONE);
                ((TextView) findViewById(IdRes2.tv_no_left_times_des)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(IdRes2.tv_dialog_des)).setVisibility(View.GONE);
            }
            ((FrameLayout) findViewById(IdRes2.fl_unlock_vip)).setVisibility(
                    (config.isVipBtn() ? View.VISIBLE : View.GONE));
            if (config.isAdBtn()) {
                setStartTime(ActivityResolver.INSTANCE.getLastAddTime());
                // Example: btnMinInterval 30000 with the last time 10000 ms ago gives 10000 <
                // 30000, so the countdown panel replaces the ad button and updateCountdown()
                // starts the ticks.
                if (System.currentTimeMillis() - getStartTime() < config.getBtnMinInterval()) {
                    ((FrameLayout) findViewById(IdRes2.fl_countdown_ad)).setVisibility(View.VISIBLE);
                    ((FrameLayout) findViewById(IdRes2.fl_ad)).setVisibility(View.GONE);
                    updateCountdown();
                } else {
                    ((FrameLayout) findViewById(IdRes2.fl_countdown_ad)).setVisibility(View.GONE);
                    ((FrameLayout) findViewById(IdRes2.fl_ad)).setVisibility(View.VISIBLE);
                }
                // The ad is requested whenever the ad button is enabled, even while its countdown
                // is running, so it may be ready when the button appears.
                AdLoader.INSTANCE.load(AnalyticsTracker.INSTANCE.getAdUnit(),
                              AnalyticsTracker.INSTANCE.getAdPlacement(), null, null);
            } else {
                ((FrameLayout) findViewById(IdRes2.fl_ad)).setVisibility(View.GONE);
            }
            if (config.isShareBtn()) {
                // Reads the same timestamp as the ad branch, so when both buttons are enabled they
                // share one countdown; a second updateCountdown() call only re-posts the single
                // pending tick.
                setStartTime(ActivityResolver.INSTANCE.getLastAddTime());
                if (System.currentTimeMillis() - getStartTime() < config.getBtnMinInterval()) {
                    ((FrameLayout) findViewById(IdRes2.fl_countdown_share)).setVisibility(View.VISIBLE);
                    ((FrameLayout) findViewById(IdRes2.fl_share)).setVisibility(View.GONE);
                    updateCountdown();
                } else {
                    ((FrameLayout) findViewById(IdRes2.fl_countdown_share)).setVisibility(View.GONE);
                    ((FrameLayout) findViewById(IdRes2.fl_share)).setVisibility(View.VISIBLE);
                }
            } else {
                ((FrameLayout) findViewById(IdRes2.fl_share)).setVisibility(View.GONE);
            }
            ((FrameLayout) findViewById(IdRes2.fl_continue)).setVisibility(
                    (config.isContinueBtn() ? View.VISIBLE : View.GONE));
            // Parts are appended in a fixed order (VIP, ad, share, continue), and a countdown
            // panel counts as its button being present.
            if (((FrameLayout) findViewById(IdRes2.fl_unlock_vip)).getVisibility() == View.VISIBLE) {
                getLogBuilder().append(StringHelper.decode(""));
            }
            if (((FrameLayout) findViewById(IdRes2.fl_ad)).getVisibility() == View.VISIBLE ||
                ((FrameLayout) findViewById(IdRes2.fl_countdown_ad)).getVisibility() == View.VISIBLE) {
                getLogBuilder().append(StringHelper.decode(""));
            }
            if (((FrameLayout) findViewById(IdRes2.fl_share)).getVisibility() == View.VISIBLE ||
                ((FrameLayout) findViewById(IdRes2.fl_countdown_share)).getVisibility() == View.VISIBLE) {
                getLogBuilder().append(StringHelper.decode(""));
            }
            if (((FrameLayout) findViewById(IdRes2.fl_continue)).getVisibility() == View.VISIBLE) {
                getLogBuilder().append(StringHelper.decode(""));
            }
            // Drop the trailing separator
            if (StringsKt.endsWith(getLogBuilder(), StringHelper.decode(""), false)) {
                // Trims by the separator's own length, so only the final separator goes and the
                // inner ones remain.
                getLogBuilder().setLength(getLogBuilder().length() - StringHelper.decode("").length());
            }
            // Checked after both branches, so a countdown on either button marks the dialog as
            // counting down for the show event and for later click events.
            if (((FrameLayout) findViewById(IdRes2.fl_countdown_ad)).getVisibility() == View.VISIBLE||((FrameLayout) findViewById(IdRes2.fl_countdown_share)).getVisibility() == View.VISIBLE) {
                setCountdownActive(true);
            }
            // One show event per showing: the page name, countdown tag, visible-button list and
            // remaining count fill fixed argument positions of logTypedEvent.
            EventLoggerKt.logTypedEvent(StringHelper.decode(""), getPageName(), isCountdownActive() ? StringHelper.decode("") : "", null, null, getLogBuilder().toString(), null, String.valueOf(getLeftTimes()), null, null, null, null, null, null, null, null, null);
        }
        ((ImageView) findViewById(IdRes2.close_btn)).setOnClickListener(v -> {
            handleCloseClick(this, v);
        });
        ((FrameLayout) findViewById(IdRes2.fl_continue)).setOnClickListener(v -> {
            handleContinueClick(this, v);
        });
        ((FrameLayout) findViewById(IdRes2.fl_unlock_vip)).setOnClickListener(v -> {
            handleUnlockVipClick(this, v);
        });
        ((FrameLayout) findViewById(IdRes2.fl_share)).setOnClickListener(v -> {
            handleShareClick(this, v);
        });
        ((FrameLayout) findViewById(IdRes2.fl_ad)).setOnClickListener(v -> {
            handleAdClick(this, v);
        });
        // Any dismissal, by a button or by other code, ends up in handleDismiss().
        setOnDismissListener(dialog -> {
            handleDismiss(this, dialog);
        });
    }

    public final void logClick(String action) {
        // Sends the same page, countdown tag, button list and count as the show event, but in
        // different argument positions and with the tapped action added.
        String logText = logBuilder.toString();
        String leftTimesText = String.valueOf(leftTimes);
        String countdownTag = countdownActive ? StringHelper.decode("") : "";
        String page = pageName;
        EventLoggerKt.logTypedEvent(StringHelper.decode(""), page, null, countdownTag, null, null, logText, null, null, null, leftTimesText, null, null, null, null, action, null);
    }

    public static final void handleCloseClick(UnlockDialog dialog, View view) {
        // Logs before dismissing, while the state fields still hold this showing's values; the
        // continue and VIP handlers use the same order.
        dialog.logClick(StringHelper.decode(""));
        dialog.dismiss();
        Function0<Unit> callback = dialog.onCloseClick;
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void handleContinueClick(UnlockDialog dialog, View view) {
        dialog.logClick(StringHelper.decode(""));
        dialog.dismiss();
        Function0<Unit> callback = dialog.onContinueClick;
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void handleUnlockVipClick(UnlockDialog dialog, View view) {
        dialog.logClick(StringHelper.decode(""));
        dialog.dismiss();
        Function0<Unit> callback = dialog.onVipUnlock;
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Unlike close, continue and VIP, sharing leaves the dialog open, so the user can still choose
     * another button after the callback.
     */
    public static final void handleShareClick(UnlockDialog dialog, View view) {
        dialog.logClick(StringHelper.decode(""));
        Function0<Unit> callback = dialog.onShareClick;
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void handleAdClick(UnlockDialog dialog, View view) {
        // The handler returns before logging or calling back unless ClickThrottle.isFastClick()
        // returns true, so taps it rejects have no effect.
        if (!ClickThrottle.isFastClick()) {
            return;
        }
        dialog.logClick(StringHelper.decode(""));
        // The dialog stays open here too; closing it after the ad is up to the onAdClick callback.
        Function0<Unit> callback = dialog.onAdClick;
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void handleDismiss(UnlockDialog dialog, DialogInterface d) {
        Function0<Unit> callback = dialog.onDismiss;
        if (callback != null) {
            callback.invoke();
        }
        // Removes pending ticks so that no countdown update runs against a dismissed dialog.
        dialog.cancelCountdown();
    }

    // Used by the countdown handler
    public static final int getCountdownMessage(UnlockDialog dialog) {
        return dialog.countdownMessage;
    }

    // Used by the countdown handler
    public static final void refreshCountdown(UnlockDialog dialog) {
        dialog.updateCountdown();
    }

    /**
     * Called once from updateViews() and then from each handler tick; each call either re-posts
     * itself or ends the countdown.
     */
    public final void updateCountdown() {
        if (this.config != null) {
            // Example: with 30000 interval and 12300 ms elapsed, both labels get the formatted
            // 17700 ms, and another tick is posted.
            if (System.currentTimeMillis() - getStartTime() < this.config.getBtnMinInterval()) {
                TextView adCountdownView = (TextView) findViewById(IdRes2.tv_countdown_ad);
                if (adCountdownView != null) {
                    // Both labels use the same remaining time, each inside its own format string
                    // resource.
                    adCountdownView.setText(String.format(
                            getContext() == null ? null : getContext().getString(2131887091),
                            new Object[]{formatCountdown((this.config.getBtnMinInterval() + getStartTime()) - System.currentTimeMillis())}));
                }
                TextView shareCountdownView = (TextView) findViewById(IdRes2.tv_countdown_share);
                if (shareCountdownView != null) {
                    shareCountdownView.setText(String.format(
                            getContext() == null ? null : getContext().getString(2131887092),
                            new Object[]{formatCountdown((this.config.getBtnMinInterval() + getStartTime()) - System.currentTimeMillis())}));
                }
                // Keeps the countdown alive; it stops only when the else branch runs or
                // cancelCountdown() removes the pending message.
                scheduleCountdown();
            } else {
                // After the interval has passed, each enabled button is swapped back from its
                // countdown panel; no further tick is posted.
                if (this.config.isAdBtn()) {
                    FrameLayout adCountdownLayout = (FrameLayout) findViewById(IdRes2.fl_countdown_ad);
                    if (adCountdownLayout != null) {
                        adCountdownLayout.setVisibility(View.GONE);
                    }
                    ((FrameLayout) findViewById(IdRes2.fl_ad)).setVisibility(View.VISIBLE);
                }
                if (this.config.isShareBtn()) {
                    FrameLayout shareCountdownLayout = (FrameLayout) findViewById(IdRes2.fl_countdown_share);
                    if (shareCountdownLayout != null) {
                        shareCountdownLayout.setVisibility(View.GONE);
                    }
                    FrameLayout shareLayout = (FrameLayout) findViewById(IdRes2.fl_share);
                    if (shareLayout != null) {
                        shareLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public final void scheduleCountdown() {
        Handler handler = this.handler;
        if (handler == null) {
            // Bound to the main looper, so the view updates in refreshCountdown() run on the UI
            // thread whichever thread called this.
            this.handler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    if (message.what == UnlockDialog.getCountdownMessage(UnlockDialog.this)) {
                        UnlockDialog.refreshCountdown(UnlockDialog.this);
                    }
                }
            };
        }
        handler = this.handler;
        if (handler != null) {
            // Clearing any pending tick before posting keeps at most one tick queued, even when
            // both the ad and share branches start the countdown.
            handler.removeMessages(this.countdownMessage);
        }
        handler = this.handler;
        if (handler != null) {
            // Polling every 500 ms keeps the shown seconds within half a second of the real
            // remaining time.
            handler.sendEmptyMessageDelayed(this.countdownMessage, 500);
        }
    }

    public final void cancelCountdown() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(this.countdownMessage);
        }
        // Setting the handler to null makes a later scheduleCountdown() build a new one instead of
        // reusing this one.
        this.handler = null;
    }

    // Formats the remaining milliseconds as minutes and seconds
    public final String formatCountdown(long ms) {
        // Integer division truncates, so 1999 ms shows as 1 second; a negative input, possible if
        // the interval passes between checks, yields negative parts.
        long totalSeconds = ms / 1000;
        // Example: 75500 ms gives 75 s, which is 1 minute and 15 seconds; the % 60 drops whole
        // hours, so 3700000 ms shows as 1 minute 40 seconds.
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        DecimalFormat format = new DecimalFormat(StringHelper.decode(""));
        // Both parts go through the same DecimalFormat pattern and are joined with ":" and a
        // trailing space.
        return format.format(minutes) + ":" + format.format(seconds) + " ";
    }
}
