// Stand-in for the account SDK's sign-in screen (org.n.account, sign-in service not present here):
// starting it opens nothing.
package org.n.account.core.ui;

import android.content.Context;

public final class BaseLoginActivity {
    private BaseLoginActivity() {
    }

    public static void start(Context context) {
    }
}
