/*
 * Fills a Bundle for the BaseAuthHook base class with the authentication flag from AppSdk and the
 * VIP flag from VipStatusManager, handing the Bundle to BundleDispatcher.dispatch once before
 * those two flags are written and once after.
 */
package app.feature.core.bridge;

import android.content.Context;
import android.os.Bundle;

import com.ai.app.CameraApp;

import app.account.login.VipStatusManager;
import platform.auth.hook.base.BaseAuthHook;
import app.bundle.BundleDispatcher;
import app.cache.strings.AppSdk;

public class AuthCheckHook extends BaseAuthHook {

    public static final AuthCheckHook INSTANCE = new AuthCheckHook();

    public final void dispatchBundle(Context context, Bundle bundle) {
        BundleDispatcher.dispatch(bundle);
    }

    @Override
    public void populateBundle(Bundle bundle) {
        dispatchBundle(CameraApp.getGlobalContext(), bundle);
        addExtras(CameraApp.getGlobalContext(), bundle);
        // Both flags are read fresh on every call, and only the dispatch below sees this call's
        // values, since the first dispatch runs before they are put.
        bundle.putBoolean("auth_check_status_b",AppSdk.isAuthenticated());
        bundle.putBoolean("VIPUser_b", VipStatusManager.INSTANCE.isVip());
        BundleDispatcher.dispatch(bundle);
    }

    public final void addExtras(Context context, Bundle bundle) {
        // Intentionally adds nothing.
    }
}
