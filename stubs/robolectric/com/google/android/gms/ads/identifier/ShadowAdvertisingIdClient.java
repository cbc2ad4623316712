// Stand-in for Google Play services' advertising id, written for this project: Play services is a host program
// that Robolectric can't bind to, so this Robolectric shadow gives the app one id per run, as a device would.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {
    private static final String ID = UUID.randomUUID().toString();

    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(ID, false);
    }
}
