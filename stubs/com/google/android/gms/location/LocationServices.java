// Stand-in for Google Play services' com.google.android.gms.location.LocationServices
// (play-services-location needs Google Play services): entry point for the fused location client.
// a(Context) is the obfuscated getFusedLocationProviderClient the callers use.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    /** getFusedLocationProviderClient. */
    public static FusedLocationProviderClient a(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
