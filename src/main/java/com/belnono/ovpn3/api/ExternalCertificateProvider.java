package com.belnono.ovpn3.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.util.StringDecoder;

public interface ExternalCertificateProvider extends IInterface {
    byte[] sign(String str, byte[] bArr) throws RemoteException;

    byte[] signWithExtras(String str, byte[] bArr, Bundle bundle) throws RemoteException;

    public abstract class Stub extends Binder implements ExternalCertificateProvider {
        public static final String DESCRIPTOR = StringDecoder.decode("", "");

        public static class Proxy implements ExternalCertificateProvider {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.belnono.ovpn3.api.ExternalCertificateProvider
            public byte[] sign(String str, byte[] bArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("", ""));
                    obtain.writeString(str);
                    obtain.writeByteArray(bArr);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belnono.ovpn3.api.ExternalCertificateProvider
            public byte[] signWithExtras(String str, byte[] bArr, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("", ""));
                    obtain.writeString(str);
                    obtain.writeByteArray(bArr);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
