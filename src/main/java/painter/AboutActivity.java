/*
 * Shows an about screen with a fixed version string and three tappable text links. Two of the
 * links open web pages, and the third, the disclaimer, does nothing either way. onCreate binds the
 * four text views before it attaches listeners or changes paint flags, because until initViews
 * runs the fields are null. Every link handler first checks ActivityTabbedBinding.enabled() and
 * ignores the tap when that returns false.
 */
package painter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.R;

import app.Companion.util.ActivityTabbedBinding;
import app.Companion.webpage.launcher.AgreementText;
import app.Companion.base.PermissionItem;
import app.ui.Companion.BrilaTra;

public class AboutActivity extends PermissionItem {
    public TextView disclaimerView;
    public TextView titleView;
    public TextView userAgreementView;
    public TextView versionView;

    @Override
    public int getLayoutId() {
        return 2131558428;
    }

    /**
     * Styles the system bars through one BrilaTra instance; every setter is called on it before
     * init() ends the chain.
     */
    @Override
    public void initStatusBar() {
        BrilaTra brilaTra = BrilaTra.with(this);
        brilaTra.transparent(true);
        brilaTra.statusBarColor(2131100307);
        brilaTra.darkFont(false);
        brilaTra.navigationBarColor(R.color.white);
        brilaTra.init();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        setListeners();
        TextView textView = this.versionView;
        textView.setText("1.0.2.101.1001");
        // Gives all three link views the same paint flag value so they look alike; it depends on
        // initViews having filled the fields.
        this.titleView.getPaint().setFlags(8);
        this.userAgreementView.getPaint().setFlags(8);
        this.disclaimerView.getPaint().setFlags(8);
    }

    public final void initViews() {
        this.versionView = (TextView) findViewById(2131363818);
        this.titleView = (TextView) findViewById(2131363768);
        this.userAgreementView = (TextView) findViewById(2131363789);
        this.disclaimerView = (TextView) findViewById(2131363701);
    }

    public final void setListeners() {
        this.titleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AboutActivity.this.openPrivacyPolicy();
            }
        });
        this.disclaimerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AboutActivity.this.onDisclaimerClick();
            }
        });
        this.userAgreementView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AboutActivity.this.onUserAgreementClick();
            }
        });
    }

    /**
     * Passes a null title argument to AgreementText.showUrl; the title view's listener routes here
     * rather than to the user agreement.
     */
    public void openPrivacyPolicy() {
        if (ActivityTabbedBinding.enabled()) {
            AgreementText.showUrl(this, (String) null, "https://policy.example/policy/app/privacy.html");
        }
    }

    public void openUserAgreement() {
        if (ActivityTabbedBinding.enabled()) {
            AgreementText.showUrl(this, (String) null, "https://policy.example/policy/app/user_privacy.html");
        }
    }

    public void onDisclaimerClick() {
        if (ActivityTabbedBinding.enabled()) {
        }
    }

    /**
     * The user-agreement view takes this extra hop, so its enabled() check lives in
     * openUserAgreement.
     */
    public void onUserAgreementClick() {
        openUserAgreement();
    }
}
