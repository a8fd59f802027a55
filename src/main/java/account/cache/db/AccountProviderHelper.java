package account.cache.db;

import android.content.Context;

/**
 * Keeps the account provider's current account text in the app's preferences.
 */
public final class AccountProviderHelper {
    public static void setString(Context context, String value) {
        context.getApplicationContext().getSharedPreferences("account_provider", Context.MODE_PRIVATE)
                .edit().putString("account", value).apply();
    }
}
