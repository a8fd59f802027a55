package app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.camera.ui.StringHelper;

public interface IService extends IInterface {

    void registerService(String serviceName) throws RemoteException;

    IBinder getService(String serviceName) throws RemoteException;

    abstract class IServiceStub extends Binder implements IService {

        public IServiceStub() {
            this.attachInterface(this, StringHelper.transform(""));
        }

        public static IService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringHelper.transform(""));
            if (iin != null && iin instanceof IService) {
                return (IService) iin;
            }
            return new IServiceProxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringHelper.transform("");
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_registerService: {
                    data.enforceInterface(descriptor);
                    this.registerService(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getService: {
                    data.enforceInterface(descriptor);
                    IBinder handle = this.getService(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(handle);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        static final int TRANSACTION_registerService = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getService = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public static final class IServiceProxy implements IService {
            public IBinder remote;

            public IServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public final void registerService(String serviceName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringHelper.transform(""));
                    _data.writeString(serviceName);
                    this.remote.transact(IServiceStub.TRANSACTION_registerService, _data, _reply, 0);
                    _reply.readException();
                    return;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public final IBinder getService(String serviceName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(StringHelper.transform(""));
                    _data.writeString(serviceName);
                    this.remote.transact(IServiceStub.TRANSACTION_getService, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public final IBinder asBinder() {
                return remote;
            }
        }
    }

}
