/*
 * Declares a preference store addressed by file name. It offers typed puts, and typed gets that
 * take a caller default. It also offers bulk writes from a Map or a Bundle, a full dump of a file
 * as a CursorWindow, and registration of RemotePrefs watchers. Stub ties itself to DESCRIPTOR when
 * it is built, which is what lets asInterface find it again through queryLocalInterface.
 * asInterface gives null for a null binder and for any binder whose local interface is not a
 * CacheService.
 */
package app.cache.ipc;

import android.database.CursorWindow;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * The preference store that RemotePrefsService serves as a binder: named preference files read, written and
 * watched through one interface. Stub serves it in the process that holds it (no cross-process marshalling).
 */
public interface CacheService extends IInterface {
    /**
     * The key that ties a Stub to its binder; asInterface matches on this exact text.
     */
    String DESCRIPTOR = "app.cache.ipc.CacheService";

    void clear(String name) throws RemoteException;

    void remove(String name, String key) throws RemoteException;

    void putLong(String name, String key, long val) throws RemoteException;

    void putFloat(String name, String key, float val) throws RemoteException;

    void putInt(String name, String key, int val) throws RemoteException;

    void putBoolean(String name, String key, boolean val) throws RemoteException;

    void putString(String name, String key, String val) throws RemoteException;

    void putStringSet(String name, String key, List<String> val) throws RemoteException;

    void putAll(String name, Map vals) throws RemoteException;

    void putBundle(String name, Bundle bundle) throws RemoteException;

    long getLong(String name, String key, long defValue) throws RemoteException;

    float getFloat(String name, String key, float defValue) throws RemoteException;

    int getInt(String name, String key, int defValue) throws RemoteException;

    boolean getBoolean(String name, String key, boolean defValue) throws RemoteException;

    String getString(String name, String key, String defValue) throws RemoteException;

    /**
     * Unlike the other getters, this takes no default and returns a List rather than a Set.
     */
    List<String> getStringSet(String name, String key) throws RemoteException;

    CursorWindow getAll(String name) throws RemoteException;

    /**
     * Watchers can be registered for a single key of a file or, in the overload below, for the
     * whole file.
     */
    void registerListener(String name, String key, RemotePrefs p) throws RemoteException;

    void registerListener(String name, RemotePrefs p) throws RemoteException;

    void registerObserver(String name, String key, RemotePrefs p) throws RemoteException;

    /**
     * Removal takes only the file name and the watcher, with no key.
     */
    void unregisterListener(String name, RemotePrefs p) throws RemoteException;

    boolean contains(String prefsName, String key) throws RemoteException;

    abstract class Stub extends Binder implements CacheService {
        public Stub() {
            // Without this call queryLocalInterface would return null, so asInterface would give
            // null even for a Stub in this process.
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder of this process, or null. */
        public static CacheService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check turns a local interface of another type into null instead of a
            // failed cast.
            return local instanceof CacheService ? (CacheService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
