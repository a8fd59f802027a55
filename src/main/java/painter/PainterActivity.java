/*
 * Hosts a VIP purchase screen. onCreate copies intent extras into fields, then builds one of two
 * VipPurchaseFragment subclasses chosen by the alternate flag. It hands that fragment those values
 * plus two callbacks and places it in the container view. The pay callback logs an event with the
 * source id, tag and payment type before closing, and the finish callback reports a positive
 * result to the caller. readIntentExtras has to run before the fragment is built, since every
 * setter reads the fields it fills.
 */
package painter;

import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;

import kotlin.Unit;
import runtime.internal.support.CropFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.camera.ui.StringHelper;
import app.analytics.events.EventLoggerKt;
import app.camera.page.vip.result.AnalyticsTracker;
import app.camera.page.vip.result.PermissionItem;
import app.camera.page.vip.result.VipPurchaseFragment;
import app.camera.base.BaseActivity;
import painter.StatusBarConfig;

import app.config6.Cache2;

public final class PainterActivity extends BaseActivity {
    /**
     * These fields are filled by readIntentExtras; extras absent from the intent leave the strings
     * null and the flags false.
     */
    public boolean payEnabled;
    public String sourceId;
    public String extraTag;
    public boolean useAlternate;
    public boolean autoClose;
    public String fromPage;
    /**
     * Stays null until onCreate builds it, and it is read again by onBackPressed.
     */
    public VipPurchaseFragment contentFragment;

    public PainterActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Static accessor so the local PayCallback class can read useAlternate through the outer
     * instance.
     */
    public static final boolean isAlternate(PainterActivity $this){
        return $this.useAlternate;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    public void initStatusBar() {
        StatusBarConfig cfg = StatusBarConfig.of(this);
        cfg.setDarkMode(false);
        cfg.apply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 5001 closes this screen too, whatever the result code; other
        // codes only reach the superclass.
        if (5001 == requestCode) {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the fragment's handleBack instead of the default handling; with no
        // fragment the press is consumed and nothing happens, because super is not called.
        if (this.contentFragment != null) {
            VipPurchaseFragment fragment = this.contentFragment;
            if (fragment != null) {
                fragment.handleBack();
                return;
            }
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before fragment creation, since the setters below pass on the fields this
        // fills.
        this.readIntentExtras();

        // A new fragment is built and wired only when none is held; the container replace below
        // still runs for an existing one.
        if (this.contentFragment == null) {

            // True selects PermissionItem and false selects AnalyticsTracker; both are then
            // handled only through the VipPurchaseFragment type.
            if (this.useAlternate) {
                this.contentFragment = new PermissionItem();
            } else {
                this.contentFragment = new AnalyticsTracker();
            }

            if (this.contentFragment != null) {
                this.contentFragment.setFromPage(this.fromPage);
            }

            if (this.contentFragment != null) {
                this.contentFragment.setUseAlternate(this.useAlternate);
            }

            if (this.contentFragment != null) {
                this.contentFragment.setAutoClose(this.autoClose);
            }

            VipPurchaseFragment current;
            if (this.contentFragment != null) {

                // Logs the chosen payment and closes the screen
                final class PayCallback extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object payTypeArg) {
                        this.onPay((String) payTypeArg);
                        return Unit.INSTANCE;
                    }

                    public final void onPay(String payType) {
                        String middleMode = StringHelper.transform(PainterActivity.isAlternate(PainterActivity.this) ? "" : "");
                        String fromId = (PainterActivity.this).getSourceId();
                        String popupTag = (PainterActivity.this).getExtraTag();
                        String combined = Cache2.INSTANCE.combine(StringHelper.transform(""), StringHelper.transform(""));
                        // Only the source id, middle mode, payment type, combined cache value and
                        // popup tag are filled in; every other positional slot is passed as null.
                        EventLoggerKt.logTypedEvent(StringHelper.transform(""),null, null, null,fromId, middleMode,payType, null,  null, combined, null, popupTag, null, null, null, null, null);
                        PainterActivity.this.finish();
                    }

                    public PayCallback() {
                        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument, the
                        // payment type string.
                        super(1);
                    }
                }

                current = this.contentFragment;
                if (current != null) {
                    current.setOnPay(new PayCallback());
                }
            }

            if (this.contentFragment != null) {
               // Returns a positive result to the caller and closes the screen
               final class FinishCallback extends Lambda implements Function0 {

                    @Override
                    public Object invoke() {
                        this.onFinish();
                        return Unit.INSTANCE;
                    }

                    public final void onFinish() {
                        Intent intent = new Intent();
                        intent.putExtra(StringHelper.transform(""), true);
                        // -1 is Activity.RESULT_OK, so the caller's onActivityResult sees success
                        // along with the boolean extra set to true.
                        PainterActivity.this.setResult(-1, intent);
                        PainterActivity.this.finish();
                    }

                    public FinishCallback() {
                        // Arity 0 matches Function0, whose invoke takes no arguments.
                        super(0);
                    }
                }

                current = this.contentFragment;
                if (current != null)
                {
                    current.setOnFinish(new FinishCallback());
                }
            }
        }

        // Source id, tag and pay flag are applied on every onCreate, including when the fragment
        // already existed.
        VipPurchaseFragment fragment = this.contentFragment;
        if (fragment != null) {
            fragment.setSourceId(this.getSourceId());
            fragment.setExtraTag(this.getExtraTag());
            fragment.setPayEnabled(this.payEnabled);
            // replace swaps out whatever fragment is in fl_container, and commitAllowingStateLoss
            // lets the transaction run even after state was saved, at the cost of losing it on
            // restore.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, CropFragment.tagFor(PainterActivity.class).tagName()).commitAllowingStateLoss();
        }
    }

    public final void readIntentExtras() {
        Intent intent = this.getIntent();
        // getIntent is checked before each read; when it returns null the string extras fall back
        // to null and the flags to false instead of throwing.
        this.sourceId = intent == null ? null : intent.getStringExtra(StringHelper.transform(""));
        intent = this.getIntent();
        this.extraTag = intent == null ? null : intent.getStringExtra(StringHelper.transform(""));
        intent = this.getIntent();
        this.payEnabled = intent == null ? false : intent.getBooleanExtra(StringHelper.transform(""), false);
        intent = this.getIntent();
        this.useAlternate = intent == null ? false : intent.getBooleanExtra(StringHelper.transform(""), false);
        intent = this.getIntent();
        this.autoClose = intent == null ? false : intent.getBooleanExtra(StringHelper.transform(""), false);
        intent = this.getIntent();
        this.fromPage = intent == null ? null : intent.getStringExtra(StringHelper.transform(""));
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final String getExtraTag() {
        return this.extraTag;
    }
}
