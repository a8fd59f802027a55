package app.cache.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A watcher of a preference file served by RemotePrefsService: told the file and key of each change.
 */
public interface RemotePrefs extends IInterface {
    void onChanged(String name, String key) throws RemoteException;

    /** A watcher in this process. */
    abstract class Stub extends Binder implements RemotePrefs {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
