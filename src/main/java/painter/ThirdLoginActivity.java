/*
 * Runs a third-party login screen where the user must tick an agreement box before a sign-in
 * starts through a LoginManager. onCreate binds the click handlers, reads the form_source and
 * form_flag extras, logs a page event and hides the phone-login entry. A login click passes
 * through handleWechatLogin, which first checks agreement, then checks that the client app is
 * installed, then reuses or creates the manager, gives it a fresh callback and calls login. The
 * callback shows and dismisses a shared loading dialog, logs the result and finishes the screen on
 * success. The Companion builds launch intents with the same two extras, and onDestroy releases
 * the manager.
 */
package painter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import app.account.analytics.events.AnalyticsTracker;
import app.account.login.LoginListenerHolder;
import app.account.login.R;
import app.account.login.ToastHelper;
import app.account.ui.dialog.ActivityTabbedBinding;
import app.account.ui.loading.AdContainer;
import app.RequestFilter.util.ToastUtil;
import app.screen.core.ActivityBinder;
import app.login.core.LoginCallback;
import app.login.core.LoginHandler;
import app.sdk.auth.login.model.Record;
import app.cache.db.PageCache;
import sdk.login.core.manager.LoginManager;
import widget.common.base.dialog.PageResult;

public final class ThirdLoginActivity extends AppCompatActivity {
    /**
     * Created once in the static block; the static startActivity methods below only delegate to
     * it.
     */
    public static final Companion Companion;
    /**
     * Stays null until the first click that passes both gates, so onDestroy releases it only if a
     * sign-in was attempted.
     */
    public LoginManager loginManager;
    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so the next
     * showLoading builds a new dialog.
     */
    public AdContainer loadingDialog;
    /**
     * Flipped by the checkbox icon or set true by the dialog's confirm button; handleWechatLogin
     * will not start a login while it is false.
     */
    public boolean agreed;
    /**
     * Starts as "" but onCreate overwrites it with getStringExtra, which returns null when the
     * extra is absent; that value then goes to analytics and to the phone-login intent.
     */
    public java.lang.String formSource;
    public java.lang.String formFlag;
    /**
     * Keyed by view id; filled by findCachedView.
     */
    public Map<java.lang.Integer, View> viewCache;

    public ThirdLoginActivity() {
        this.formSource = "";
        this.formFlag = "";
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void finish() {
        super.finish();
        // The fade is applied after super.finish so that closing uses the same fade the Companion
        // uses when opening.
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward the result to the login handler held by the phone login screen
        LoginHandler handler = PhoneLoginActivity.loginManager;
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_third_login);
        ActivityBinder binder = ActivityBinder.bind(this);
        binder.setCancelable(false);
        binder.refresh();
        this.bindClicks();
        // The agreement text is bound only when a listener is registered; without one the TextView
        // keeps its layout content.
        if (LoginListenerHolder.getListener() != null) {
            LoginListenerHolder.getListener().bindAgreement(this, (TextView)this.findCachedView(R.id.agree_tv));
        }

        ((TextView)this.findCachedView(R.id.wechat_login)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                ThirdLoginActivity.onWechatLoginClick(ThirdLoginActivity.this, it);
            }
        });
        this.formSource = this.getIntent().getStringExtra("form_source");
        this.formFlag = this.getIntent().getStringExtra("form_flag");
        // Logs the page view with source and flag, leaving the remaining arguments at their
        // defaults.
        AnalyticsTracker.logPageEvent$default("Login", this.formSource, null, null, null, null, null, null, this.formFlag, null, null, 1788, null);
        ((TextView)this.findCachedView(R.id.phone_login)).setVisibility(View.GONE);
        this.bindPhoneLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.loginManager != null) {
            LoginManager manager = this.loginManager;
            manager.release();
        }

        // Also dismisses the dialog if the screen is destroyed while a sign-in is still loading.
        this.dismissLoading();
    }

    public final void dismissLoading() {
        ActivityTabbedBinding.dismiss(this.loadingDialog);
        // Clearing the reference after dismissing is what makes showLoading create a fresh dialog
        // next time.
        this.loadingDialog = null;
    }

    public final void handleWechatLogin() {
        // The sign-in may start only after agreement; otherwise a dialog asks for it first.
        if (!this.agreed) {
            PageResult dialog = new PageResult(this);
            dialog.setTitle(this.getString(R.string.tip));
            dialog.setContent(this.getString(R.string.tip_privacy_read));
            dialog.setCancelText(this.getString(R.string.cancel));
            dialog.setConfirmText(this.getString(R.string.agree_and_continue));
            // Cancelling only closes the dialog; agreed stays false and no login starts.
            dialog.setCancelListener(() -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            });
            // The confirm button ticks the box, sets agreed and re-enters this method. agreed must
            // be set before the recursive call, or the dialog would open again instead of moving
            // on to login.
            dialog.setConfirmListener(() -> {
                ((ImageView)ThirdLoginActivity.this.findCachedView(R.id.iv_select_status)).setImageResource(R.drawable.common_icon_checkbox_s_green);
                ThirdLoginActivity.this.agreed = true;
                ThirdLoginActivity.this.handleWechatLogin();
                dialog.dismiss();
                return Unit.INSTANCE;
            });
            dialog.show();
        } else if (!this.isPackageInstalled("com.tencent.mm")) {
            // WeChat client is not installed
            ToastUtil.showCenterToast(this, R.string.not_install_app);
        } else {
            // The click is logged only after both the agreement check and the install check have
            // passed.
            AnalyticsTracker.logClickEvent$default("LoginClick", this.formSource, null, null, null, null, null, null, null, this.formFlag, null, null, null, null, null, null, null, 130556, null);
            // One manager is kept for the activity's life and reused on later clicks. Each click
            // replaces its callback through setCallback and then starts the sign-in.
            if (this.loginManager == null) {
                this.loginManager = new LoginManager(this);
            }

            LoginManager manager = this.loginManager;
            manager.setCallback(new LoginCallback() {
                @Override
                public void onLoginFailed(int type, String s) {
                    // On failure the loading dialog is closed, a toast is shown and the failure is
                    // logged; type becomes text through string concatenation, so type 3 is logged
                    // as "3".
                    ThirdLoginActivity.this.dismissLoading();
                    ToastHelper.showToast(ThirdLoginActivity.this, ThirdLoginActivity.this.getString(R.string.wx_login_fail), Toast.LENGTH_SHORT);
                    AnalyticsTracker.logResultEvent$default("LoginResult", ThirdLoginActivity.this.formSource, null, null, null, s, null, null, "" + type, null, null, null, null, null, null, ThirdLoginActivity.this.formFlag, null, 98012, null);
                }

                @Override
                public void onLoginSuccess(Record account) {
                    // Reads the stored record from PageCache and ignores the account argument. The
                    // listener is notified only when that record exists and has a non-empty token.
                    Record rd = PageCache.getRecord(ThirdLoginActivity.this);
                    if (rd != null && !TextUtils.isEmpty(rd.token) && LoginListenerHolder.getListener() != null) {
                        LoginListenerHolder.getListener().notifyLogin(2);
                    }

                    AnalyticsTracker.logResultEvent$default("LoginResult", ThirdLoginActivity.this.formSource, null, null, null, null, null, null, "Succeed", null, null, null, null, null, null, ThirdLoginActivity.this.formFlag, null, 98044, null);
                    ThirdLoginActivity.this.dismissLoading();
                    // Closes the screen with the fade transition from finish.
                    ThirdLoginActivity.this.finish();
                }

                @Override
                public void onPreLogin(int type) {
                }

                @Override
                public void onPrePrepare(int type) {
                    ThirdLoginActivity activity = ThirdLoginActivity.this;
                    activity.showLoading(activity, "");
                }

                @Override
                public void onPrepareFinish() {
                }
            });
            // Called after setCallback, so this click's callback receives the events.
            manager.login();
        }
    }

    public final void showLoading(Activity activity, String content) {
        // The activity argument is used only when the dialog is first created; later calls change
        // the message of the existing dialog and show it again.
        if (this.loadingDialog == null) {
            this.loadingDialog = new AdContainer(activity);
        }

        AdContainer dialog = this.loadingDialog;
        dialog.setMessage(content);
        ActivityTabbedBinding.show(this.loadingDialog);
    }

    public final void bindClicks() {
        ((ImageView)this.findCachedView(R.id.iv_select_status)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                ThirdLoginActivity.onAgreeClick(ThirdLoginActivity.this, it);
            }
        });
        ((ImageView)this.findCachedView(R.id.iv_back)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                ThirdLoginActivity.onBackClick(ThirdLoginActivity.this, it);
            }
        });
    }

    /**
     * Returns false for a null or empty name without querying. A NameNotFoundException is printed
     * and also gives false; a non-null PackageInfo gives true.
     */
    public final boolean isPackageInstalled(String packageName) {
        boolean installed = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = this.getPackageManager().getPackageInfo(packageName, 0);
                if (info != null) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return installed;
    }

    public final void bindPhoneLogin() {
        ((TextView)this.findCachedView(R.id.phone_login)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                ThirdLoginActivity.onPhoneLoginClick(ThirdLoginActivity.this, it);
            }
        });
    }

    public static final void onPhoneLoginClick(ThirdLoginActivity activity, View it) {
        // Passes on only form_source, not form_flag, then finishes this screen so it is removed
        // from the back stack.
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra("form_source", activity.formSource);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The clicked view is unused; these static helpers only route clicks to the activity.
     */
    public static final void onWechatLoginClick(ThirdLoginActivity activity, View it) {
        activity.handleWechatLogin();
    }

    public static final void onAgreeClick(ThirdLoginActivity activity, View it) {
        // The compound XOR flips agreed and tests the new value: false becomes true and shows the
        // green icon, true becomes false and shows the empty icon.
        if (activity.agreed ^= true) {
            ((ImageView)activity.findCachedView(R.id.iv_select_status)).setImageResource(R.drawable.common_icon_checkbox_s_green);
        } else {
            ((ImageView)activity.findCachedView(R.id.iv_select_status)).setImageResource(R.drawable.common_icon_checkbox_n);
        }

    }

    public static final void onBackClick(ThirdLoginActivity activity, View it) {
        activity.finish();
    }

    /**
     * Static entry points that forward to the Companion with the same arguments.
     */
    public static final void startActivity(Context context, String formSource, String formFlag) {
        Companion.startActivity(context, formSource, formFlag);
    }

    public static final void startActivityForResult(Activity activity, String formSource, String formFlag, int requestCode) {
        Companion.startActivityForResult(activity, formSource, formFlag, requestCode);
    }

    // Looks up a view by id, caching it for later calls
    public View findCachedView(int id) {
        Map<java.lang.Integer, View> map = this.viewCache;
        View view = map.get(id);
        // A missing view is not cached, so later calls look it up again and null is returned until
        // it exists.
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }
        return view;
    }

    static {
        Companion = new Companion();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Accepts any Context. The fade transition is applied only when the context is an
         * Activity, because plain Context has no overridePendingTransition.
         */
        public final void startActivity(Context context, String formSource, String formFlag) {
            Intent intent = new Intent(context, ThirdLoginActivity.class);
            intent.putExtra("form_source", formSource);
            intent.putExtra("form_flag", formFlag);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

        }

        public final void startActivityForResult(Activity context, String formSource, String formFlag, int requestCode) {
            Intent intent = new Intent(context, ThirdLoginActivity.class);
            intent.putExtra("form_source", formSource);
            intent.putExtra("form_flag", formFlag);
            // The caller receives requestCode back in its own onActivityResult when this screen
            // closes.
            context.startActivityForResult(intent, requestCode);
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
