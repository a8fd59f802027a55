package app.Companion.webpage.launcher;

import android.content.Context;

/**
 * Opens a policy page; hands on to app.core.ui.agreement.AgreementText.openPage.
 */
public final class AgreementText {

    private AgreementText() {
    }

    /**
     * Shows url in the system browser or the in-app web page, as openPage decides; title may be
     * null.
     */
    public static void showUrl(Context context, String title, String url) {
        app.core.ui.agreement.AgreementText.openPage(context, title, url);
    }

    /**
     * Same as showUrl, under the name the settings use.
     */
    public static void open(Context context, String title, String url) {
        showUrl(context, title, url);
    }
}
