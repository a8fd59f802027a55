/*
 * Declares a Binder interface with a single call that returns a device id string, plus a stub
 * whose asInterface hands back either an in-process implementation or a proxy that forwards the
 * call across Binder. The proxy writes the interface token, sends transaction code 1, rethrows any
 * remote exception carried in the reply, then reads the string result.
 */
package app.cache.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {

    String getDeviceId() throws RemoteException;

    public abstract class DeviceIdServiceStub extends Binder implements IDeviceIdService {

        public static IDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // A local object is found only when the binder lives in this process under this
                // exact descriptor; otherwise the binder is wrapped in a proxy.
                IInterface iInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                return (IDeviceIdService) (iInterface != null && iInterface instanceof IDeviceIdService ? (IDeviceIdService) iInterface : new DeviceIdServiceProxy(binder));
            }
        }

        public static class DeviceIdServiceProxy implements IDeviceIdService {

            public IBinder remote;

            public DeviceIdServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // Flag 0 makes the call synchronous, so reply is filled by the time transact
                    // returns.
                    this.remote.transact(1, data, reply, 0);
                    // Must come before readString because a remote exception is written ahead of
                    // the result.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
