/*
 * Tests ExternalCertificateProvider.Stub.Proxy against an in-process Binder. The fake provider
 * echoes the transaction code and the arguments in the order the proxy wrote them, so each
 * expected string pins down how the proxy marshals its call.
 */
package com.belnono.ovpn3.api;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalCertificateProviderTest {
    // Plays the provider app: answers "code:alias:data[:extras]" from what it was sent.
    static class Provider extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The call fails unless the proxy wrote the Stub's interface token first.
            data.enforceInterface(ExternalCertificateProvider.Stub.DESCRIPTOR);
            String answer = code + ":" + data.readString() + ":" + new String(data.createByteArray());
            // For code 4 a flag of 1 means a Bundle follows. With null extras the flag read here
            // is not 1, so the answer carries no extras.
            if (code == 4 && data.readInt() == 1) {
                answer += ":" + Bundle.CREATOR.createFromParcel(data).getString("k");
            }
            // The proxy reads the exception header before the byte array, so it must be written
            // first.
            reply.writeNoException();
            reply.writeByteArray(answer.getBytes());
            return true;
        }
    }

    final ExternalCertificateProvider provider = new ExternalCertificateProvider.Stub.Proxy(new Provider());

    @Test
    public void sign() throws Exception {
        assertEquals("1:alias:data", new String(provider.sign("alias", "data".getBytes())));
    }

    @Test
    public void signWithExtras() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        assertEquals("4:alias:data:v", new String(provider.signWithExtras("alias", "data".getBytes(), extras)));
        assertEquals("4:alias:data", new String(provider.signWithExtras("alias", "data".getBytes(), null)));
    }
}
