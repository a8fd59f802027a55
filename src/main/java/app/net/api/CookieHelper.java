package app.net.api;

import android.content.Context;

import app.net.api.request.PermissionRequester;
import kotlin.jvm.functions.Function1;

/**
 * The Cookie header of uploads: the one PermissionRequester's cookie provider gives for the
 * signature pair, or an empty header when there is no provider or it gives none.
 */
public final class CookieHelper {
    private static final CookieHelper INSTANCE = new CookieHelper();

    public static CookieHelper getInstance() {
        return INSTANCE;
    }

    public String getCookie(Context context, String signaturePair) {
        Function1<? super String, String> provider = PermissionRequester.cookieProvider;
        String cookie = provider == null ? null : provider.invoke(signaturePair);
        return cookie == null ? "" : cookie;
    }
}
