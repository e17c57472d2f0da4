/*
 * Builds a local Binder that enforces DESCRIPTOR and replies with id plus the transaction code,
 * hands it to an anonymous subclass of zza, and expects id 1 back from zzb with code 1.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class zzaTest {
    static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Test
    public void aCallIsHeadedByTheDescriptorTheServiceChecks() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws a SecurityException unless the parcel is headed by
                // DESCRIPTOR, so id 1 arrives only when the request carries that exact string.
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeString("id " + code);
                return true;
            }
        };
        zza proxy = new zza(service, DESCRIPTOR) {
        };
        Parcel reply = proxy.zzb(1, proxy.zza());
        assertEquals("id 1", reply.readString());
        reply.recycle();
    }
}
