/*
 * Carries one call, setClientAidlVersion, across processes over a Binder. A client turns the
 * service's IBinder into this interface with Stub.asInterface. In the same process it gets the
 * service object itself; otherwise it gets a Proxy that writes the version into a Parcel and sends
 * it. The service extends Stub, whose onTransact checks the interface token, reads the int in the
 * order the Proxy wrote it, and calls the service's implementation.
 */
package com.briledor.android.launcher.services;

/**
 * The tablet launcher's sharing service (BriledorTabletLauncherSharingService), as its AIDL makes
 * it: the client tells the service which AIDL version it speaks.
 */
public interface IBriledorLauncherSharingService extends android.os.IInterface {
    String DESCRIPTOR = "com.briledor.android.launcher.services.IBriledorLauncherSharingService";

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements IBriledorLauncherSharingService {
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // callers in the same process skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IBriledorLauncherSharingService interface, generating a
         * proxy if needed.
         */
        public static IBriledorLauncherSharingService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            // Non-null only when obj is a Binder in this process registered under DESCRIPTOR.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (((iin != null) && (iin instanceof IBriledorLauncherSharingService))) {
                return ((IBriledorLauncherSharingService) iin);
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

            // For call codes, enforceInterface reads the token that the Proxy wrote with
            // writeInterfaceToken and throws a SecurityException when it names another interface.
            if ((code >= android.os.IBinder.FIRST_CALL_TRANSACTION) && (code <= android.os.IBinder.LAST_CALL_TRANSACTION)) {
                data.enforceInterface(descriptor);
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);

                return true;
            }

            switch (code) {
                case TRANSACTION_setClientAidlVersion: {
                    this.setClientAidlVersion(data.readInt());
                    // Writing "no exception" lets the Proxy's readException return normally.
                    reply.writeNoException();

                    break;
                }
                default: {
                    // Codes that this interface does not define are left to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }

            return true;
        }

        /**
         * The first and only call code. The Proxy sends it and onTransact dispatches on it, so
         * both sides must agree on its value.
         */
        static final int TRANSACTION_setClientAidlVersion = (FIRST_CALL_TRANSACTION + 0);

        /**
         * Proxy implementation for the IBriledorLauncherSharingService interface.
         */
        private static class Proxy implements IBriledorLauncherSharingService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setClientAidlVersion(int version) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(version);
                    // Flags 0 make this a blocking two-way call that waits for the reply.
                    this.mRemote.transact(Stub.TRANSACTION_setClientAidlVersion, _data, _reply, 0);
                    // Rethrows on this side any exception the service wrote into the reply.
                    _reply.readException();

                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void setClientAidlVersion(int version) throws android.os.RemoteException;
}
