/*
 * Binder IPC contract with one call, transmit, carrying an int, long, boolean, float, double and
 * String to another component. A caller turns an IBinder into this interface through
 * Stub.asInterface. A same-process object is returned directly; otherwise a Proxy writes the
 * arguments into a Parcel and sends them, and the receiving Stub.onTransact reads them back in the
 * same order and calls its own transmit. A process-wide default implementation, kept on Proxy,
 * runs only when the remote transact reports the call unhandled.
 */
package app.equipment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface EquipmentAidl extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements EquipmentAidl {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact,
         * so both ends must use the identical string.
         */
        private static final String DESCRIPTOR = "net.dradetor.equipment.IMyAidlInterface";
        static final int TRANSACTION_transmit = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // when the binder lives in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an EquipmentAidl interface,
         * generating a proxy if needed.
         */
        public static EquipmentAidl asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder belongs to this process, so calls go straight to
            // the object with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof EquipmentAidl))) {
                return ((EquipmentAidl) iin);
            }
            return new Proxy(obj);
        }

        public static boolean setDefaultImpl(EquipmentAidl impl) {
            // Only the first non-null implementation is kept; later calls return false and leave
            // it in place.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static EquipmentAidl getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
            }
            switch (code) {
                case TRANSACTION_transmit: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    // Reads follow exactly the write order in Proxy.transmit (int, long, boolean
                    // as int, float, double, String); reordering either side shifts every later
                    // value.
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // Any non-zero int decodes to true, matching the 1/0 encoding on the sending
                    // side.
                    _arg2 = (0 != data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    String _arg5;
                    _arg5 = data.readString();
                    this.transmit(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements EquipmentAidl {
            public static EquipmentAidl sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void transmit(int set_id, long set_time, boolean set_switch, float set_rate, double set_flow, String set_name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(set_id);
                    data.writeLong(set_time);
                    data.writeInt(((set_switch) ? (1) : (0)));
                    data.writeFloat(set_rate);
                    data.writeDouble(set_flow);
                    data.writeString(set_name);
                    // Flags 0 makes this a two-way call, so the thread waits for the reply; a
                    // false status means the call was not handled, and the default implementation,
                    // if set, takes over instead of readException.
                    boolean _status = remote.transact(Stub.TRANSACTION_transmit, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().transmit(set_id, set_time, set_switch, set_rate, set_flow, set_name);
                        return;
                    }
                    reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including a thrown RemoteException
                    // and the early return after the default implementation.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    void transmit(int set_id, long set_time, boolean set_switch, float set_rate, double set_flow, String set_name) throws RemoteException;

    class DefaultImpl implements EquipmentAidl {
        @Override
        public void transmit(int set_id, long set_time, boolean set_switch, float set_rate, double set_flow, String set_name) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
