/*
 * Binder client for a remote identifier service. asInterface wraps a binder in Proxy2 unless it
 * exposes a matching local implementation, and Proxy2.getOpenId sends three strings in one
 * transaction and reads back one string.
 */
package app.openid.aidl.service.client.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {
    abstract class Stub extends Binder implements OpenIdInterface {
        public static class Proxy2 implements OpenIdInterface {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The token and the three strings are written in a fixed order that forms the wire
             * format. Transaction code 1 selects this call, and flag 0 makes it block until the
             * reply arrives.
             */
            public String getOpenId(String callerPkg, String callerName, String authKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    _data.writeString(callerPkg);
                    _data.writeString(callerName);
                    _data.writeString(authKey);
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote, before the result is read.
                    _reply.readException();
                    String openId = _reply.readString();
                    return openId;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static OpenIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            // A same-process object whose descriptor matches is returned directly, which skips
            // marshalling.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenIdInterface)) {
                return new Proxy2(iBinder);
            }
            return (OpenIdInterface) queryLocalInterface;
        }
    }
}
