package painter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.binder.BinderWrapper;
import app.camera.ui.StringHelper;
import app.service.ServiceFetcher;
import app.service.ServiceRegistry;

/**
 * Hands the service registry's binder to ServiceFetcher through ContentResolver.call, so a binder
 * is had at once, before BinderService is bound.
 */
public class BinderProvider extends ContentProvider {

    /** The authority this provider is declared under: the package name with ".binder". */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".binder";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        ServiceRegistry.LocalServiceProvider binder = ServiceRegistry.getProvider(getContext().getApplicationContext());
        // Stored under the key that ServiceFetcher reads, as a binder or wrapped where Bundle lacks putBinder.
        if (ServiceFetcher.supportsBinderBundle()) {
            bundle.putBinder(StringHelper.transform(""), binder);
        } else {
            bundle.putParcelable(StringHelper.transform(""), new BinderWrapper(binder));
        }
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
