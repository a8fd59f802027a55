/*
 * Wraps another ContentProvider and forwards each data operation to it, but attaches the wrapped
 * provider to this provider's context and ProviderInfo only on the first forwarded call.
 * attachInfo records the ProviderInfo, and onCreate does no work. Each forwarding method first
 * calls ensureInitialized, whose double-checked locking on the delegate makes the attach happen
 * once even under concurrent calls. shutdown reaches the delegate only after that attach.
 */
package app.feature.core.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.RequiresApi;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import kotlin.Unit;
import lang.internal.check.TextUtils2;

public abstract class DelegatingProvider extends ContentProvider {
    public final ContentProvider delegate;
    /**
     * Volatile so that a thread reading true on the unlocked fast path also sees the effects of
     * the attach that happened before the write.
     */
    public volatile boolean initialized;

    /**
     * Recorded by attachInfo; it must be set before any forwarded call, because ensureInitialized
     * hands it to the delegate.
     */
    public ProviderInfo providerInfo;
    public DelegatingProvider(ContentProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ensureInitialized();
        return delegate.applyBatch(operations);
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // The super call runs first so getContext() returns this provider's context, which
        // attachDelegate later passes to the delegate.
        super.attachInfo(context, info);
        providerInfo=info;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        ensureInitialized();
        return delegate.bulkInsert(uri, values);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ensureInitialized();
        return delegate.call(method, arg, extras);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ensureInitialized();
        return delegate.delete(uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        ensureInitialized();
        return delegate.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ensureInitialized();
        return delegate.insert(uri, values);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        ensureInitialized();
        return delegate.openAssetFile(uri, mode);
    }

    @Override
    @RequiresApi(api = 19)
    public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        ensureInitialized();
        return delegate.openAssetFile(uri, mode, signal);
    }

    @Override
    public boolean onCreate() {
        // Returns true without touching the delegate; since ContentProvider.attachInfo calls
        // onCreate, the delegate's own onCreate runs only inside attachDelegate on first use.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ensureInitialized();
        return delegate.openFile(uri, mode);
    }

    @Override
    @RequiresApi(api = 19)
    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        ensureInitialized();
        return delegate.openFile(uri, mode, signal);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ensureInitialized();
        return delegate.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal signal) {
        ensureInitialized();
        return delegate.query(uri, projection, selection, selectionArgs, sortOrder, signal);
    }

    @Override
    @RequiresApi(api = 26)
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        ensureInitialized();
        return delegate.query(uri, projection, queryArgs, cancellationSignal);
    }

    @Override
    public void shutdown() {
        // A delegate that was never attached is not shut down.
        if (initialized) {
            delegate.shutdown();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ensureInitialized();
        return delegate.update(uri, values, selection, selectionArgs);
    }

    // Attaches the delegate lazily on first use.
    public final void ensureInitialized() {
        // Fast path: once attached, calls skip the lock entirely.
        if (initialized) return;

        // Locks on the final delegate so every thread using this wrapper contends on the same
        // monitor.
        synchronized (delegate) {
            // Checked again because another thread may have finished the attach while this one
            // waited for the lock.
            if (!initialized) {
                ProviderInfo info=providerInfo;
                TextUtils2.checkNotNull(info);
                attachDelegate(info);
                // Set only after attachDelegate returns, so if it throws the flag stays false and
                // the next forwarded call tries again.
                initialized = true;
            }
            Unit ignored = Unit.INSTANCE;
        }
    }

    public final void attachDelegate(ProviderInfo info) {
        // Gives the delegate this wrapper's context and the recorded ProviderInfo, which also runs
        // the delegate's onCreate.
        delegate.attachInfo(getContext(), info);
    }
}
