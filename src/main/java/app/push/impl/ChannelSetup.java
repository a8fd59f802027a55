package app.push.impl;

import android.content.Context;
import android.widget.TextView;

import app.account.login.LoginListenerHolder;
import app.core.ui.agreement.AgreementText;
import app.core.push.support.ActivityRegistrar;

public final class ChannelSetup {
    public static final ChannelSetup INSTANCE = new ChannelSetup();

    /**
     * Sets the login listener for this context; dialogs get the agreement text shown in their text
     * view.
     */
    public final void registerChannels(final Context context) {
        LoginListenerHolder.setListener(context, new LoginListenerHolder.LoginListener() {
            @Override
            public void onDialogShown(Context context, TextView tv) {
                AgreementText.instance.show(context, tv);
            }

            @Override
            public void onStatusChanged(int status) {
                // The status value is ignored: any change enables the registrar.
                ActivityRegistrar.INSTANCE.setEnabled(true);
            }
        });
    }
}
