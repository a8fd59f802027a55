/*
 * Registers a login listener rather than any channel. The listener binds agreement text to a
 * TextView and switches ActivityRegistrar on once a login result arrives.
 */
package app.push.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import app.account.login.LoginListenerHolder;
import app.core.ui.agreement.AgreementText;
import app.core.push.support.ActivityRegistrar;

public final class ChannelSetup {
    public static final ChannelSetup INSTANCE = new ChannelSetup();

    public final void registerChannels(final Context context) {
        LoginListenerHolder.setListener(new LoginListenerHolder.Listener() {
            @Override
            public void bindAgreement(Activity context, TextView tv) {
                AgreementText.instance.showAgreement(context, tv, 1);
            }

            @Override
            public void notifyLogin(int status) {
                // Hands off to onLoginResult, so both callbacks end in the same state.
                onLoginResult(status);
            }

            @Override
            public void onLoginResult(int status) {
                // The status is never read, so every result code, success or not, turns
                // ActivityRegistrar on.
                ActivityRegistrar.INSTANCE.setEnabled(true);
            }
        });
    }
}
