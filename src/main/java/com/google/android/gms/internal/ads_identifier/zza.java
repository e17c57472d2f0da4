/*
 * Makes synchronous binder calls. zza() starts a request parcel stamped with the stored
 * descriptor, the caller writes arguments into it, and zzb sends it under a transaction code and
 * returns the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder zza;
    private final String zzb;

    protected final Parcel zza() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.zzb);
        return obtain;
    }

    protected final Parcel zzb(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.zza.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            // The request parcel is recycled on every path, so callers must not reuse it, while
            // the returned reply is theirs to recycle.
            parcel.recycle();
        }
    }

    protected zza(IBinder iBinder, String str) {
        this.zza = iBinder;
        this.zzb = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.zza;
    }
}
