/*
 * Binder IPC contract with two calls, a yes/no update check and a list of update strings, in the
 * standard AIDL shape. Stub is subclassed by the serving side and turns each incoming transaction
 * code into a call on itself, writing the result into the reply parcel. Proxy is the client side:
 * it packs each call into a parcel and sends it through the remote binder. asInterface picks
 * between a local object and a Proxy, and Default gives fixed answers without any binder.
 */
package com.briledor.android.store.services;

public interface ICheckUpdatesAidlInterface extends android.os.IInterface {
    /**
     * Proxy writes this as the interface token and Stub enforces it, so both sides must carry the
     * same string.
     */
    String DESCRIPTOR = "com.briledor.android.store.services.ICheckUpdatesAidlInterface";

    /**
     * Default implementation for ICheckUpdatesAidlInterface.
     */
    public static class Default implements ICheckUpdatesAidlInterface {
        @Override
        public boolean checkUpdates() throws android.os.RemoteException {
            return false;
        }

        @Override
        public String[] checkUpdatesList() throws android.os.RemoteException {
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements ICheckUpdatesAidlInterface {
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering under the descriptor lets queryLocalInterface find this object, so
            // callers in the same process get it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.briledor.android.store.services.ICheckUpdatesAidlInterface interface,
         * generating a proxy if needed.
         */
        public static ICheckUpdatesAidlInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            // In the same process the object is returned as is and calls are plain method calls;
            // otherwise a Proxy routes them through transact.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (((iin != null) && (iin instanceof ICheckUpdatesAidlInterface))) {
                return ((ICheckUpdatesAidlInterface) iin);
            }

            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;

            if ((code >= android.os.IBinder.FIRST_CALL_TRANSACTION) && (code <= android.os.IBinder.LAST_CALL_TRANSACTION)) {
                // For user call codes, a parcel whose token does not match the descriptor is
                // rejected before any method runs.
                data.enforceInterface(descriptor);
            }

            // The interface query is answered with the descriptor alone.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);

                return true;
            }

            switch (code) {
                case TRANSACTION_checkUpdates: {
                    boolean _result = this.checkUpdates();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, and Proxy treats any nonzero value as
                    // true.
                    reply.writeInt(_result ? 1 : 0);

                    break;
                }
                case TRANSACTION_checkUpdatesList: {
                    String[] _result = this.checkUpdatesList();
                    reply.writeNoException();
                    // A null array survives the trip as null, because createStringArray on the
                    // client returns null for it.
                    reply.writeStringArray(_result);

                    break;
                }
                default: {
                    // Unknown codes go to Binder's default handling, which reports them as not
                    // handled.
                    return super.onTransact(code, data, reply, flags);
                }
            }

            return true;
        }

        /**
         * Each call is identified only by its offset from FIRST_CALL_TRANSACTION, so these numbers
         * must match on both sides.
         */
        static final int TRANSACTION_checkUpdates = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_checkUpdatesList = (FIRST_CALL_TRANSACTION + 1);

        /**
         * Proxy implementation for the ICheckUpdatesAidlInterface interface.
         */
        private static class Proxy implements ICheckUpdatesAidlInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean checkUpdates() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                boolean _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_checkUpdates, _data, _reply, 0);
                    // This rethrows an exception the server wrote in place of writeNoException,
                    // before the result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());

                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String[] checkUpdatesList() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                String[] _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_checkUpdatesList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArray();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

    boolean checkUpdates() throws android.os.RemoteException;

    String[] checkUpdatesList() throws android.os.RemoteException;
}
