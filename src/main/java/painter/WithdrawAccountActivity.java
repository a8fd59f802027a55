package painter;

import android.os.Bundle;

import app.Companion.base.PermissionItem;
import app.ui.Companion.BrilaTra;

/**
 * Account withdrawal page opened from the settings. It shows the page with a back button; the
 * withdrawal request itself is not part of the app's code here.
 */
public class WithdrawAccountActivity extends PermissionItem {

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    public void initStatusBar() {
        BrilaTra brilaTra = BrilaTra.with(this);
        brilaTra.statusBarColor(R.color.page_bar_dark);
        brilaTra.darkFont(false);
        brilaTra.navigationBarColor(R.color.white);
        brilaTra.init();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        findViewById(R.id.withdraw_back).setOnClickListener(v -> finish());
    }
}
