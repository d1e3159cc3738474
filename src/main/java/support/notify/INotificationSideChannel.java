/*
 * Binder interface for sending one notification to another process. Stub.Proxy writes the call
 * into a Parcel in a fixed order, sends it as transaction 1 and recycles the parcel. mRemote must
 * be set before notify or asBinder is used, since Proxy does not assign it itself.
 */
package support.notify;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface INotificationSideChannel extends IInterface {
    void notify(String pkg, int id, String tag, Notification notif) throws RemoteException;

    abstract class Stub extends Binder implements INotificationSideChannel {
        public static final int INITIAL_VALUE;

        static {
            INITIAL_VALUE = 0;
        }

        public static final class Proxy implements INotificationSideChannel {
            public IBinder mRemote;

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final void notify(String pkg, int id, String tag, Notification notif) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeInt(id);
                    _data.writeString(tag);
                    // A leading int marks whether a Notification follows: 1 means the flattened
                    // Notification comes next, and 0 means null, so the reader knows whether to
                    // unflatten one.
                    if (notif != null) {
                        _data.writeInt(1);
                        notif.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // one-way call with transaction code 1
                    mRemote.transact(1, _data, null, 1);
                } finally {
                    // finally returns the parcel to the pool even when transact throws
                    // RemoteException.
                    _data.recycle();
                }
            }
        }
    }

    static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
